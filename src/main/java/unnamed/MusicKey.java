package unnamed;

/** Media keys the themed buttons send to the music source. */
public enum MusicKey {
    MUSIC_KEY_PREVIOUS,
    MUSIC_KEY_PLAY_PAUSE,
    MUSIC_KEY_NEXT
}
