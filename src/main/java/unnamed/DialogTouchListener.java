/*
 * Forwards a touch on a full-screen dialog to the first running dialog that meets four conditions:
 * its H() is the stored activity, it shares the dialog's w, it is not an OverlayDialog, and its
 * F() is non-null. That F() receives the event, and the event is consumed.
 */
package unnamed;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import java.util.Objects;
import com.kongzue.dialogx.interfaces.BaseDialog;

//敞开式弹窗手势穿透代理器
public final class DialogTouchListener implements View.OnTouchListener{
    public final FullScreenDialogFragment dialog;

    public final Activity activity;

    public DialogTouchListener(FullScreenDialogFragment s,Activity activity){
        this.dialog = s;
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        BaseDialog e = dialog.builder;

        Activity activity = this.activity;

        for (BaseDialog baseDialog : BaseDialog.getRunningDialogList()) {
            if (baseDialog.H() == activity && baseDialog != e && baseDialog.w == e.w && !(baseDialog instanceof OverlayDialog) && baseDialog.F() != null) {
                baseDialog.toString();
                Objects.toString(e);

                baseDialog.F().dispatchTouchEvent(event);
                return true;
            }
        }
        // With no match, an overlay dialog hands the event to the activity; otherwise the event
        // stays unconsumed.
        if (e instanceof OverlayDialog) {
            return activity.dispatchTouchEvent(event);
        }
        return false;
    }
}
