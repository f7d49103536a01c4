package unnamed;

import android.media.session.MediaController;

/**
 * A media session's controller with the callback registered on it, kept so the callback can be
 * unregistered when the session goes away.
 */
public final class ControllerCallbackHolder {
    public final MediaController controller;
    public final MediaControllerCallback callback;

    public ControllerCallbackHolder(MediaController controller, MediaControllerCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }
}
