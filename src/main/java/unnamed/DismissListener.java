package unnamed;

import android.widget.PopupWindow;

public final class DismissListener implements PopupWindow.OnDismissListener {
    public final PopupHost owner;

    public DismissListener(PopupHost owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        // Every dismissal of the popup is passed to the owner's dismiss.
        this.owner.dismiss();
    }
}
