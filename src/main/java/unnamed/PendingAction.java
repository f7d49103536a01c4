package unnamed;

/**
 * A deferred action handed to a task runner; the runner calls {@link #execute()}, which runs it.
 */
public interface PendingAction extends Runnable {

    default void execute() {
        run();
    }
}
