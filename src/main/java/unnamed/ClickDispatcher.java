package unnamed;

import android.os.Message;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

/**
 * One listener shared by many views. kind picks how target is cast and what runs, so kind must
 * match the target's type or onClick throws ClassCastException.
 */
public final class ClickDispatcher implements View.OnClickListener {

    public final byte kind;
    public final Object target;

    public ClickDispatcher(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        // Kind 4 and kinds 5 to 10 and above 11 (custom dialog and navigation menu items, list
        // reloads, pop-menu and pop-tip buttons, track selection) served left-out library copies;
        // they do nothing here.
        switch (kind) {
            case 0:
                ((TpmsPageBase) target).invalidateOptions();
                return;
            case 1:
                ((android.widget.PopupWindow) target).dismiss();
                return;
            case 2:
                AlertDialogButtons dialogs = (AlertDialogButtons) target;
                Message m = null;
                if (view == dialogs.positiveView && dialogs.positiveMessage != null) {
                    // Message.obtain copies the stored message, so the original can be sent again
                    // on later clicks.
                    m = Message.obtain(dialogs.positiveMessage);
                } else if (view == dialogs.negativeView && dialogs.negativeMessage != null) {
                    m = Message.obtain(dialogs.negativeMessage);
                } else if (view == dialogs.neutralView && dialogs.neutralMessage != null) {
                    m = Message.obtain(dialogs.neutralMessage);
                }

                if (m != null) {
                    m.sendToTarget();
                }

                // Notify the dialog's handler once the button message has been sent
                dialogs.handler.obtainMessage(1, dialogs.result).sendToTarget();
                return;
            case 3:
                ((ButtonHolder) target).button.performClick();
                return;
            case 11:
                Toolbar toolbar = (Toolbar) target;
                // With no expanded item, the click does nothing.
                toolbar.collapseActionView();
                return;
            default:
                break;
        }
    }
}
