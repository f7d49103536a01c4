/*
 * Dialog fragment that returns a preset dialog when one is set. Otherwise it builds one empty
 * AlertDialog once and caches it. Cancel events go to an optional listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class CustomDialogFragment extends BaseDialogFragment {
    public Dialog dialog;
    public DialogInterface.OnCancelListener cancelListener;
    public AlertDialog alertDialog;

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        DialogInterface.OnCancelListener onCancelListener = this.cancelListener;
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialogInterface);
        }
    }

    @Override
    public final Dialog getDialog() {
        Dialog dialog2 = this.dialog;
        if (dialog2 != null) {
            return dialog2;
        }
        // showsDialog is cleared on every call that finds no preset dialog, including calls that
        // return the cached alert.
        showsDialog = false;
        AlertDialog alertDialog = this.alertDialog;
        if (alertDialog != null) {
            return alertDialog;
        }
        Context context = getContext();
        // The fragment must have a context here, or the check fails before the builder runs.
        Checks.checkNotNull(context);
        AlertDialog create = new AlertDialog.Builder(context).create();
        this.alertDialog = create;
        return create;
    }
}
