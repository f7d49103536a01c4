package unnamed;

/**
 * The failure of a completed task, thrown in place of its result.
 */
public final class ExecutionException extends RuntimeException {
    public ExecutionException(Throwable cause) {
        super(cause);
    }
}
