package unnamed;

import android.view.View;
import android.widget.EditText;

import com.kongzue.dialogx.dialogs.MessageDialog;

/**
 * Dialog content built around an input field. Kind 1 is the share-code input: when the dialog
 * binds it, the field takes the focus with the cursor after any pre-filled code.
 */
public final class ShareInputContent extends ContentHolder {
    public final byte kind;
    public final EditText input;

    public ShareInputContent(View root, EditText input, byte kind) {
        this.kind = kind;
        this.input = input;
        this.content = new MessageDialogContent(root) {
            @Override
            public void onBind(MessageDialog dialog, View view) {
                if (ShareInputContent.this.kind == 1 && input != null) {
                    input.requestFocus();
                    input.setSelection(input.length());
                }
            }
        };
    }
}
