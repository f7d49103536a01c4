package unnamed;

import android.view.View;

import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;

/**
 * Hands an already built view to a DialogX dialog as its content (kind 1: the store dialog's
 * container).
 */
public final class LayoutProvider extends OnBindView<CustomDialog> {
    public final byte kind;

    public LayoutProvider(View view, byte kind) {
        super(view);
        this.kind = kind;
    }

    @Override
    public void onBind(CustomDialog dialog, View v) {
    }
}
