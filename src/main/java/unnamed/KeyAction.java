package unnamed;

/**
 * A music control key. The order is the one AppConfig2.handleMediaKey reads: play/pause, previous,
 * next.
 */
public enum KeyAction {
    MUSIC_KEY_PLAY_PAUSE,
    MUSIC_KEY_PREVIOUS,
    MUSIC_KEY_NEXT
}
