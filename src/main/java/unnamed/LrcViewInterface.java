package unnamed;

/**
 * A view or service that follows the music state: EventBusManager keeps a list of these and passes
 * each change of the playing track to all of them.
 */
public interface LrcViewInterface {
    /** Playing (true) or paused/stopped (false). */
    void setActive(boolean active);

    /** Cover art of the track: a URI String, a Bitmap, or null. */
    void onBind(Object artwork);

    void onTrackChanged(String title, String artist);

    /** Package name of the player that is the music source now. */
    void onSourceChanged(String packageName);

    /** Position in ms within a track of the given length in ms. */
    void onProgressUpdate(long duration, long position);

    /** The lyric line that is current now. */
    void onTagChanged(String line);
}
