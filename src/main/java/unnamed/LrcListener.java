package unnamed;

/**
 * A lyric view as its LrcLineController sees it.
 */
public interface LrcListener {
    /** The lines were dropped or replaced: show the start. */
    void reset();

    /** New lines are loaded: lay them out and show the first. */
    void refreshLayout();
}
