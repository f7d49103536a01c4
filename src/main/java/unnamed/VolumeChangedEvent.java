package unnamed;

/**
 * The head unit reports a new volume (0-40).
 */
public final class VolumeChangedEvent {
    public final int volume;

    public VolumeChangedEvent(int volume) {
        this.volume = volume;
    }
}
