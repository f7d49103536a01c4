package unnamed;

import android.view.View;

import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;

/**
 * The content of the app's CustomDialogs: the view each dialog builds beforehand (its kind says
 * which dialog) goes in as it is, so binding has nothing left to do.
 */
public final class CustomDialogContent extends OnBindView<CustomDialog> {
    public final byte kind;

    public CustomDialogContent(View view, byte kind) {
        super(view);
        this.kind = kind;
    }

    @Override
    public void onBind(CustomDialog dialog, View v) {
    }
}
