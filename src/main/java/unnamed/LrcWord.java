package unnamed;

/**
 * A character that the old and the new lyric line share: its index in each, so the single-line
 * lyric view can slide it from one place to the other.
 */
public final class LrcWord {
    public int sourceIndex;
    public int targetIndex;
}
