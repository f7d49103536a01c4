package unnamed;

import com.kongzue.dialogx.dialogs.MessageDialog;

/**
 * Texts and custom content of a BaseDialogBuilder's message dialog (the builder's params).
 */
public final class DialogImpl {
    public final BaseDialogBuilder builder;

    public DialogImpl(BaseDialogBuilder builder) {
        this.builder = builder;
    }

    public void setTitleText(CharSequence title) {
        ((MessageDialog) builder.dialog).setTitle(title);
    }

    /** Also replaces the message of a dialog that already shows. */
    public void setMessageText(CharSequence message) {
        ((MessageDialog) builder.dialog).setMessage(message);
    }

    /** A view shown under the message, above the buttons. */
    public void setContent(MessageDialogContent content) {
        ((MessageDialog) builder.dialog).setCustomView(content);
    }
}
