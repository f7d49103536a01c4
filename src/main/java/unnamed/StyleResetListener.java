/*
 * Button handler for a style edit dialog. reload either closes the colour dialog, saves the edited
 * style, or asks for confirmation before a reset. The confirmation's sure button uses an instance
 * with action 3, whose onClick performs the actual reset on the owner's visualizer.
 */
package unnamed;

import android.content.Context;

import com.ixveza.R;

/**
 * action selects what reload() does. Instances with action 3 serve as the reset confirmation button.
 */
public final class StyleResetListener implements Reloadable, DialogButtonListener {
    public final byte action;

    public final VisualizeEditDialog owner;

    public StyleResetListener(VisualizeEditDialog owner, byte action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public boolean onClick(BaseDialogBuilder dialog) {
        BaseDialogBuilder dialogBuilder = dialog;
        VisualizeEditDialog owner = this.owner;
        if (owner.colorDialog != null) {
            owner.colorDialog.dismiss();
        }
        owner.visualizer.resetVisualizeInfo();
        return false;
    }

    @Override
    public void reload() {
        VisualizeEditDialog owner = this.owner;
        // Only 0 and 1 have their own cases, so every other action value, including 3, opens the
        // confirmation dialog.
        switch (action) {
            case 0:
                if (owner.colorDialog != null) {
                    owner.colorDialog.dismiss();
                }
                return;
            case 1:
                // Saves the owner's edited info first, then closes the colour dialog and shows a
                // success toast.
                owner.visualizer.saveVisualizeInfo(owner.info);
                if (owner.colorDialog != null) {
                    owner.colorDialog.dismiss();
                }
                ToastUtils.show(owner.context, R.string.msg_save_success, 3);
                return;
            default:
                Context context = owner.visualizer.getContext();
                BaseDialogBuilder dialog = new ItemFactory(context);
                dialog.setTitle(R.string.msg_tips);
                dialog.setMessage(R.string.msg_reset_default_style);
                // The OK slot is labelled cancel and has no listener. The other slot is labelled
                // sure and carries a new action-3 listener, so the reset happens only on that
                // button.
                dialog.setOkButton(R.string.msg_cancel, null).setOtherButton(R.string.msg_sure, new StyleResetListener(owner, (byte) 3)).show();
                return;
        }
    }
}
