package unnamed;

import android.view.View;

import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.OnBindView;

/**
 * A message dialog's custom body. Kind 1 shows a view its owner has already inflated and bound
 * (the widget editor's rows), so binding adds nothing.
 */
public final class DialogListener extends OnBindView<MessageDialog> {
    public final byte kind;

    public DialogListener(View view, byte kind) {
        super(view);
        this.kind = kind;
    }

    @Override
    public void onBind(MessageDialog dialog, View view) {
    }
}
