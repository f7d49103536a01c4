package unnamed;

import com.ixveza.widget.view.EmbedView;

/**
 * Dialog button actions, chosen by kind. Kind 24: the embedded-apps view's "restart needed"
 * dialog was declined, so its windows are set up now instead of after a restart.
 */
public final class DialogCancelListener implements DialogButtonListener {
    public final Object target;
    public final byte kind;

    public DialogCancelListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onClick(BaseDialogBuilder dialog) {
        if (kind == 24) {
            ((EmbedView) target).setupViews();
        }
        return false;
    }
}
