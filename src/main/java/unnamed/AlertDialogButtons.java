package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * The buttons of an alert dialog: each button view with the message it sends when clicked, and
 * the handler that is then told (with result) to close the dialog.
 */
public final class AlertDialogButtons {
    public View positiveView;
    public View negativeView;
    public View neutralView;
    public Message positiveMessage;
    public Message negativeMessage;
    public Message neutralMessage;
    public final Handler handler;
    public final Object result;

    public AlertDialogButtons(Handler handler, Object result) {
        this.handler = handler;
        this.result = result;
    }
}
