package unnamed;

import android.content.Context;

import com.kongzue.dialogx.dialogs.MessageDialog;

/** The mode popup: a message dialog that DialogAction kind 1 closes on the main thread. */
public class PopupDialog extends MessageDialog {

    /** The app's message dialog builder around a PopupDialog. */
    public static final class Builder extends BaseDialogBuilder {
        public Builder(Context context) {
            super(context);
        }

        @Override
        public MessageDialog createImpl() {
            return new PopupDialog();
        }
    }
}
