package unnamed;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import j$.util.Objects;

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
        com.kongzue.dialogx.interfaces.Q e = dialog.builder;

        Activity activity = this.activity;

        // Forwards the event to the first other non-overlay dialog on the same activity with the
        // same w and a non-null F(), and consumes it.
        for (com.kongzue.dialogx.interfaces.Q baseDialog : com.kongzue.dialogx.interfaces.Q.X()) {
            if (baseDialog.H() == activity && baseDialog != e && baseDialog.w == e.w && !(baseDialog instanceof OverlayDialog) && baseDialog.F() != null) {
                baseDialog.toString();
                Objects.toString(e);

                baseDialog.F().dispatchTouchEvent(event);
                return true;
            }
        }
        // If no dialog matches, an overlay passes the event to the activity; otherwise returning
        // false leaves the event unconsumed.
        if (e instanceof OverlayDialog) {
            return activity.dispatchTouchEvent(event);
        }
        return false;
    }
}
