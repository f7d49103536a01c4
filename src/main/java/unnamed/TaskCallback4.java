package unnamed;

/**
 * General-purpose callback with a single no-argument method.
 */
public interface TaskCallback4 {
    /**
     * Called when the task completes.
     */
    void onCompleted();
}
