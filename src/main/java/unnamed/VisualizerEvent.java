package unnamed;

/**
 * Posted when the music visualizer is hidden (true) or shown again (false).
 */
public final class VisualizerEvent {
    public final boolean hidden;

    public VisualizerEvent(boolean hidden) {
        this.hidden = hidden;
    }
}
