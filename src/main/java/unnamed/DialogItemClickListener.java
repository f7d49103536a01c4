/*
 * Callback for an item click that receives the dialog and the clicked view.
 */
package unnamed;

import android.view.View;
import com.kongzue.dialogx.interfaces.BaseDialog;

public interface DialogItemClickListener extends ClickListenerBase {
    boolean onItemClick(BaseDialog baseDialog, View view);
}
