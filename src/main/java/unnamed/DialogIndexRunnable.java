package unnamed;

import com.ruffian.library.widget.RView;

/** Kind 0: the repair keypad's dot at index has shrunk away after a delete and becomes empty again. */
public final class DialogIndexRunnable implements Runnable {
    public final RepairModeDialog dialog;
    public final int index;
    public final byte kind;

    public DialogIndexRunnable(RepairModeDialog dialog, int index, byte kind) {
        this.dialog = dialog;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public final void run() {
        RView dot = (RView) dialog.dotViews.get(index);
        dot.setScaleX(1.0F);
        dot.setScaleY(1.0F);
        dot.getHelper().setBackgroundColorNormal(0);
    }
}
