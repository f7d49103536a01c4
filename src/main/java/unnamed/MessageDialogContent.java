package unnamed;

import android.view.View;

import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.OnBindView;

/** A ready-made view as the custom content of a message dialog. */
public class MessageDialogContent extends OnBindView<MessageDialog> {

    public MessageDialogContent(View view) {
        super(view);
    }

    @Override
    public void onBind(MessageDialog dialog, View view) {
    }
}
