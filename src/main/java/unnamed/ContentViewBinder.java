package unnamed;

import android.view.View;

import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;

/**
 * Puts an already built content view into a dialog. Kind 2: the lyric style dialog, whose views
 * LrcEditDialog has bound before the dialog is made.
 */
public final class ContentViewBinder extends OnBindView<CustomDialog> {
    public final byte kind;

    public ContentViewBinder(View content, byte kind) {
        super(content);
        this.kind = kind;
    }

    @Override
    public void onBind(CustomDialog dialog, View v) {
    }
}
