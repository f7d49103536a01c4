package unnamed;

import com.ixveza.utils.enums.MusicEvent;

/** Music event switch table and whether the player rules have been loaded. */
public final class MusicState {
    /** Maps a MusicEvent ordinal to its switch case (1-based). */
    public static final int[] STATES;
    /** Set once the player rules are loaded; the empty-rule tip is then not shown. */
    public static volatile boolean rulesLoaded;

    static {
        MusicEvent[] values = MusicEvent.values();
        STATES = new int[values.length];
        for (int i = 0; i < values.length; i++) {
            STATES[i] = i + 1;
        }
    }

    private MusicState() {
    }
}
