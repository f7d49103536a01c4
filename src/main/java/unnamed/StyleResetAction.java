/*
 * One action class for an LrcEditDialog, picked by a mode byte: 0 closes the color picker, 1 saves
 * the current info, closes the picker and shows a toast, and any other mode asks for confirmation
 * before a reset. The confirm button gets a new instance, and that instance's onClick does the
 * reset.
 */
package unnamed;

import android.content.Context;

import com.ixveza.R;
import com.kongzue.dialogx.dialogs.CustomDialog;

public final class StyleResetAction implements Reloadable, DialogButtonListener {
    public final byte mode;
    public final LrcEditDialog panel;

    public StyleResetAction(LrcEditDialog panel, byte b) {
        this.mode = b;
        this.panel = panel;
    }

    @Override // unnamed.Reloadable
    public void reload() {
        byte b = this.mode;
        LrcEditDialog lrcEditDialog = this.panel;
        switch (b) {
            case 0:
                CustomDialog colorDialogBuilder = lrcEditDialog.colorPicker;
                if (colorDialogBuilder != null) {
                    colorDialogBuilder.dismiss();
                    break;
                }
                break;
            case 1:
                lrcEditDialog.host.saveInfo(lrcEditDialog.info);
                CustomDialog colorDialogBuilder2 = lrcEditDialog.colorPicker;
                if (colorDialogBuilder2 != null) {
                    colorDialogBuilder2.dismiss();
                }
                ToastHelper.showToast(lrcEditDialog.context, R.string.msg_save_success, 3);
                break;
            // Every mode other than 0 or 1 ends up here, including 3 if reload is ever
            // called with it.
            case 2:
            default:
                Context context2 = lrcEditDialog.host.getContext();
                // The cancel label sits on the OK button with no listener, so it only closes; the
                // sure label gets a mode 3 instance that resets on click.
                BaseDialogBuilder dialogBuilder = new ItemFactory(context2);
                dialogBuilder.setTitle(R.string.msg_tips);
                dialogBuilder.setMessage(R.string.msg_reset_default_style);
                ((ItemFactory) ((ItemFactory) dialogBuilder.setOkButton(R.string.msg_cancel, null)).setOtherButton(R.string.msg_sure, new StyleResetAction(lrcEditDialog, (byte) 3))).show();
                break;
        }
    }

    @Override // unnamed.DialogButtonListener
    public boolean onClick(BaseDialogBuilder baseDialogBuilder) {
        LrcEditDialog lrcEditDialog = this.panel;
        CustomDialog colorDialogBuilder = lrcEditDialog.colorPicker;
        if (colorDialogBuilder != null) {
            colorDialogBuilder.dismiss();
        }
        lrcEditDialog.host.resetToDefault();
        return false;
    }
}
