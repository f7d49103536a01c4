package unnamed;

/**
 * Looks up the lyrics of a new song off the main thread: the cached or local LRC file, else the
 * lyrics server. The song key (title and artist) names the cache file and tells the answers for
 * this song from those of an older one.
 */
public final class LyricsLoadTask implements Runnable {
    public final LyricsManager manager;
    public final String title;
    public final String artist;
    public final boolean checkLocal;
    public final String player;
    public final long duration;

    public LyricsLoadTask(LyricsManager manager, String title, String artist, boolean checkLocal, String player, long duration) {
        this.manager = manager;
        this.title = title;
        this.artist = artist;
        this.checkLocal = checkLocal;
        this.player = player;
        this.duration = duration;
    }

    /** "title-artist" with the characters a file name can't hold replaced by '_'. */
    public static String songKey(String title, String artist) {
        return (title + "-" + artist).replaceAll("[\\\\/:*?\"<>|\\r\\n]", "_");
    }

    @Override
    public void run() {
        String key = songKey(title, artist);
        if (key.equals(manager.currentSong)) {
            return;
        }
        manager.currentSong = key;
        try {
            // false: a lyric rule is saved, so the lyrics come from the request it describes.
            if (!manager.tryLoadLyricsOrRequest(player, title, artist, key, duration, checkLocal)) {
                manager.requestByRule(title, artist, key);
            }
        } catch (Exception e) {
            manager.notifyError(2, key);
        }
    }
}
