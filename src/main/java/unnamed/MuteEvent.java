package unnamed;

/**
 * Posted when the video wallpaper's sound is switched off (true) or on (false).
 */
public final class MuteEvent {
    public final boolean muted;

    public MuteEvent(boolean muted) {
        this.muted = muted;
    }
}
