package unnamed;

/**
 * A task was completed twice; the message tells the first outcome.
 */
public final class CompletionException extends IllegalStateException {
    public CompletionException(String message, Throwable cause) {
        super(message, cause);
    }
}
