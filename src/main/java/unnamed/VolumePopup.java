package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixveza.dialog.DialogVolume;
import com.ixveza.widget.lview.EventView;

import java.lang.ref.WeakReference;

public final class VolumePopup extends ColorDialogBuilder<VolumePopup> {
    public final short styleId = 2888;
    public final TaggedRunnable2 dismissTask = new TaggedRunnable2(this, (byte) 6);

    public VolumePopup(EventView eventView, Context context) {
        View dialogVolume$VolumeView = new DialogVolume.VolumeView(this, context);
        dialogVolume$VolumeView.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
        int[] screenSize = AppUtils.getScreenSize(eventView.getContext());
        int[] locationOnScreen = eventView.getLocationOnScreen();
        // Opens away from the anchor. An anchor in the lower half gets TOP (48), otherwise BOTTOM
        // (80). An anchor in the right half gets START, otherwise END.
        int i = locationOnScreen[1] > screenSize[1] / 2 ? 48 : 80;
        int i2 = locationOnScreen[0] > screenSize[0] / 2 ? 8388611 : 8388613;
        int[] iArr = new int[4];
        iArr[0] = 10;
        iArr[1] = 10;
        iArr[2] = 10;
        iArr[3] = 10;
        this.padding = iArr;
        // Called after each field change so that every setting takes effect.
        updateLayoutParams();
        // A weak reference stops the popup from keeping the anchor view alive.
        this.anchorRef = new WeakReference<>(eventView);
        this.gravity = i | i2;
        int[] iArr2 = new int[4];
        this.anchorLocation = iArr2;
        eventView.getLocationInWindow(iArr2);
        this.outsideCancelable = false;
        updateLayoutParams();
        this.width = -2;
        updateLayoutParams();
        this.height = -2;
        updateLayoutParams();
        attachContent(new ViewAttachTask(dialogVolume$VolumeView, (byte) 4));
    }
}
