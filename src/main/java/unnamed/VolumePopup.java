/*
 * Small non-cancelable dialog that wraps a volume view and places it beside an anchor view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixveza.dialog.DialogVolume;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.ixveza.widget.lview.EventView;


public final class VolumePopup extends CustomDialog {
    public final short styleId = 2888;
    public final TaggedRunnable2 dismissTask = new TaggedRunnable2(this, (byte) 6);

    public VolumePopup(EventView eventView, Context context) {
        View dialogVolume$VolumeView = new DialogVolume.VolumeView(this, context);
        // -2 is WRAP_CONTENT, so the view sizes itself to its content.
        dialogVolume$VolumeView.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
        int[] screenSize = AppUtils.getScreenSize(eventView.getContext());
        int[] locationOnScreen = eventView.getLocationOnScreen();
        // 48 and 80 are Gravity TOP and BOTTOM, and 8388611 and 8388613 are START and END; an
        // anchor at (900, 1800) on a 1080 × 2400 screen gets TOP|START.
        int i = locationOnScreen[1] > screenSize[1] / 2 ? 48 : 80;
        int i2 = locationOnScreen[0] > screenSize[0] / 2 ? 8388611 : 8388613;
        setBaseViewMargin(10, 10, 10, 10);
        // The anchor is held weakly by the dialog, so the popup does not keep it alive.
        setAlignBaseViewGravity(eventView, i | i2);
        setCancelable(false);
        setWidth(-2);
        setHeight(-2);
        setCustomView(new CustomDialogContent(dialogVolume$VolumeView, (byte) 4));
    }
}
