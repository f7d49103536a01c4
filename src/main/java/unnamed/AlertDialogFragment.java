/*
 * Supplies the dialog this fragment shows and forwards cancel events to an optional listener.
 * onCreateDialog prefers a caller-set Dialog, then a caller-set AlertDialog, then an empty
 * AlertDialog built from the host activity. The public fields are read on each call, so they take
 * effect only if set before the framework asks for the dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

public class AlertDialogFragment extends DialogFragment {
    public AlertDialog alertDialog;
    public Dialog dialog;
    public DialogInterface.OnCancelListener cancelListener;

    public AlertDialogFragment() {
    }

    public AlertDialogFragment(int i) {
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog result = this.dialog;
        if (result == null) {
            // This is reached only when no Dialog was set. The fragment is switched off from
            // showing its dialog, yet the AlertDialog found below is still returned.
            setShowsDialog(false);
            result = this.alertDialog;
            if (result == null) {
                // Falls back to an empty alert dialog built once and then reused.
                Activity activity = getActivity();
                // getActivity returns null while the fragment is detached; the check stops here
                // instead of handing a null context to the builder.
                Preconditions3.checkNotNull(activity);
                AlertDialog created = new AlertDialog.Builder(activity).create();
                result = created;
                this.alertDialog = created;
            }
        }
        return result;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        DialogInterface.OnCancelListener onCancelListener = this.cancelListener;
        // With no listener set, a cancel has no further effect.
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialogInterface);
        }
    }
}
