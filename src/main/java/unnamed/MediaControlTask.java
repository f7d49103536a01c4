package unnamed;

import com.ixveza.App;

/**
 * Kind 19: sends a music control again, once the media listener has been asked to bind.
 */
public final class MediaControlTask implements Runnable {
    public final KeyAction control;
    public final byte kind;

    public MediaControlTask(KeyAction control, byte kind) {
        this.control = control;
        this.kind = kind;
    }

    @Override
    public void run() {
        AppConfig2.handleMediaKey(App.instance, control);
    }
}
