package unnamed;

/**
 * The Kuwo car player as the music keys see it: whether its media-key session is up and the
 * track it last announced, and its controls (1 previous, 2 next, 3 play/pause, 4 play from the
 * start) sent as Kuwo media-key broadcasts.
 */
public final class KuwoPlayerControl {
    public static volatile KuwoPlayerControl instance;
    public boolean connected;
    public String trackName;
    public String trackArtist;

    public static KuwoPlayerControl getInstance() {
        if (instance == null) {
            synchronized (KuwoPlayerControl.class) {
                if (instance == null) {
                    instance = new KuwoPlayerControl();
                }
            }
        }
        return instance;
    }

    public void sendControl(int code) {
        MediaButtonSender sender = MediaButtonSender.getInstance();
        connected = sender.initialized;
        sender.sendMediaKey(code);
    }
}
