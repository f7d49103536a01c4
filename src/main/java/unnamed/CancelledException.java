package unnamed;

/**
 * A task that was cancelled: TransitionTask's task role rethrows it as it is instead of wrapping it.
 */
public class CancelledException extends Exception {
}
