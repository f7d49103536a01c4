package unnamed;

import com.ixveza.widget3.base.BaseWidgetChild;
import com.ixveza.widget3.base.WidgetMoveControlView;

/**
 * Kind 1 shows a new move pad once it has its size: centred over its widget, kept inside the
 * container, growing from 0.88x to full size while fading in.
 */
public final class ScaleInRunnable implements Runnable {
    public final WidgetMoveControlView panel;
    public final byte kind;

    public ScaleInRunnable(WidgetMoveControlView panel, byte kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 1) {
            return;
        }
        BaseWidgetChild child = panel.child;
        panel.setClampedPosition(child.getX() + (child.getWidth() - panel.getWidth()) / 2f,
                child.getY() + (child.getHeight() - panel.getHeight()) / 2f);
        panel.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(160L)
                .setInterpolator(Interpolators.decelerate).start();
    }
}
