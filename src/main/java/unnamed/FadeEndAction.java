package unnamed;

import android.view.View;

/**
 * End action of a view animation, one kind a caller. Kind 3 (LightController's yellow-light fade)
 * puts the faded view back to full alpha, so the light blinks once per update.
 */
public final class FadeEndAction implements Runnable {
    public final View view;
    public final byte kind;

    public FadeEndAction(View view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            view.setAlpha(1.0f);
        }
    }
}
