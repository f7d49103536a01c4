package unnamed;

import android.view.View;

public interface DialogItemClickListener extends ClickListenerBase {
    /**
     * Receives the dialog and the clicked view; the boolean result goes back to the caller.
     */
    boolean onItemClick(com.kongzue.dialogx.interfaces.Q baseDialog, View view);
}
