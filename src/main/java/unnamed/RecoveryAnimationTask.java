package unnamed;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.ixveza.widget.lview.AnimView;

/**
 * Runs the recovery screen's animation on the loading binding's AnimView (RecoveryHelper's
 * tertiary): shown and playing while running is set, stopped and hidden otherwise. The text
 * describes the current step.
 */
public final class RecoveryAnimationTask implements Runnable {
    public final RecoveryHelper helper;
    public final String text;
    public final boolean running;

    public RecoveryAnimationTask(RecoveryHelper helper, String text, boolean running) {
        this.helper = helper;
        this.text = text;
        this.running = running;
    }

    @Override
    public void run() {
        AnimView view = (AnimView) helper.tertiary;
        if (view == null) {
            return;
        }
        view.setContentDescription(text);
        view.setVisibility(running ? View.VISIBLE : View.GONE);
        Drawable drawable = view.getDrawable();
        if (drawable instanceof Animatable) {
            if (running) {
                ((Animatable) drawable).start();
            } else {
                ((Animatable) drawable).stop();
            }
        }
    }
}
