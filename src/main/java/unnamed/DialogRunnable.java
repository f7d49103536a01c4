/*
 * Runs one of three dialog tasks, chosen by a type code fixed at construction, on a shared
 * DialogOwner. Type 0 hides the root layout (8 is View.GONE) and passes the dialog view to
 * BaseDialog. Type 1 makes sure the dialog has an AnimationOwner callback, attaches it, and looks
 * at the first custom view. Any other type builds a fresh MenuBinder for the dialog and stores it
 * on the owner.
 */
package unnamed;

import android.view.View;

import com.kongzue.dialogx.util.views.DialogXBaseRelativeLayout;

import java.util.Collection;
import java.util.Iterator;
import com.kongzue.dialogx.interfaces.BaseDialog;

public final class DialogRunnable implements Runnable {
    public final byte type;
    public final DialogOwner owner;

    public DialogRunnable(DialogOwner dialogOwner, byte b) {
        this.type = b;
        this.owner = dialogOwner;
    }

    @Override
    public final void run() {
        byte b = this.type;
        DialogOwner dialogOwner = this.owner;
        switch (b) {
            case 0:
                DialogXBaseRelativeLayout dialogXBaseRelativeLayout = dialogOwner.rootLayout;
                if (dialogXBaseRelativeLayout != null) {
                    dialogXBaseRelativeLayout.setVisibility(8);
                }
                BaseDialog.I(dialogOwner.dialog.getDialogView());
                return;
            case 1:
                AnimationOwner animationOwner = dialogOwner.dialog.callback;
                // The callback is created lazily and stored on the dialog, so later runs reuse the
                // same AnimationOwner instead of creating another.
                if (animationOwner == null) {
                    animationOwner = new AnimationOwner(dialogOwner, (byte) 0);
                    dialogOwner.dialog.callback = animationOwner;
                }
                animationOwner.attach(dialogOwner.dialog);
                dialogOwner.dialog.config.getClass();
                Collection collection = dialogOwner.customViews;
                if (collection != null) {
                    Iterator it = collection.iterator();
                    // Only the first custom view is inspected; the method returns after it,
                    // whatever else the collection holds.
                    if (it.hasNext()) {
                        View view = (View) it.next();
                        if (view == null) {
                            dialogOwner.dialog.getClass();
                            throw null;
                        }
                        PlayerAdapter.notifyChanged();
                        return;
                    }
                    return;
                }
                return;
            default:
                BottomMenuDialog bottomMenuDialog = dialogOwner.dialog;
                BottomMenuDialog bottomMenuDialog2 = bottomMenuDialog.self;
                DialogOwner dialogOwner2 = bottomMenuDialog.viewHolder;
                MenuBinder menuBinder = new MenuBinder();
                // The binder starts inactive and is bound to the dialog's self reference and view
                // holder before the owner keeps it.
                menuBinder.active = false;
                menuBinder.bind(bottomMenuDialog2, dialogOwner2);
                dialogOwner.menuBinder = menuBinder;
                return;
        }
    }
}
