package unnamed;

/**
 * Asks the open activities to apply the stored full-screen state again.
 */
public final class FullscreenEvent {
}
