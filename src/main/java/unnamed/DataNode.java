package unnamed;

import android.view.View;

import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.OnBindView;

/** A ready-made view as the custom content of a message dialog. */
public class DataNode extends OnBindView<MessageDialog> {

    public DataNode(View view) {
        super(view);
    }

    @Override
    public void onBind(MessageDialog dialog, View view) {
    }
}
