package unnamed;

import com.kongzue.dialogx.dialogs.MessageDialog;

/**
 * Title and message of a message-type dialog builder, set through its DialogX dialog.
 */
public final class DialogParams {
    public final BaseDialogBuilder builder;

    public DialogParams(BaseDialogBuilder builder) {
        this.builder = builder;
    }

    public void setTitle(CharSequence title) {
        ((MessageDialog) builder.dialog).setTitle(title);
    }

    public void setMessage(CharSequence message) {
        ((MessageDialog) builder.dialog).setMessage(message);
    }
}
