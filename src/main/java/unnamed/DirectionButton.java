package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.ixveza.widget3.base.WidgetMoveControlView;
import com.ruffian.library.widget.RFrameLayout;

/**
 * An arrow of the move pad. A press steps the widget one cell in its direction; holding it keeps
 * stepping, faster after the first steps, until the finger lifts or the widget reaches the edge.
 */
public final class DirectionButton implements View.OnTouchListener, Runnable {
    public final WidgetMoveControlView panel;
    public final RFrameLayout view;
    public final int dx;
    public final int dy;
    public boolean pressed;
    public int repeats;

    public DirectionButton(WidgetMoveControlView panel, RFrameLayout view, int dx, int dy) {
        this.panel = panel;
        this.view = view;
        this.dx = dx;
        this.dy = dy;
        view.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                repeats = 0;
                if (panel.moveChild(dx, dy, false)) {
                    view.postDelayed(this, 400L);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                return true;
            default:
                return true;
        }
    }

    /** One repeated step while the arrow is held: every 120 ms, then every 60 ms after 5 steps. */
    @Override
    public void run() {
        if (!pressed) {
            return;
        }
        repeats++;
        boolean fast = repeats > 5;
        if (panel.moveChild(dx, dy, fast)) {
            view.postDelayed(this, fast ? 60L : 120L);
        }
    }

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
        view.setPressed(pressed);
        WidgetMoveControlView.setPressedScale(view, pressed);
        if (!pressed) {
            view.removeCallbacks(this);
        }
    }
}
