package unnamed;

import com.ixveza.App;

/**
 * Shows a failure message of its owner's task (the theme file download) as a warning toast; post
 * it to the main thread.
 */
public final class ToastMessage implements Runnable {
    public final Object owner;
    public final String message;

    public ToastMessage(Object owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        ToastUtils.showToast(App.instance, message, 2);
    }
}
