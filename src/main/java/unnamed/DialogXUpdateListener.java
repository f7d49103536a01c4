/*
 * Forwards each animated Float from a ValueAnimator to W on the dialog's root layer, reached by
 * casting the host controller's dialog to DialogLayerHolder.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.kongzue.dialogx.util.views.DialogXBaseRelativeLayout;

public final class DialogXUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final DialogController host;
    public final byte type;

    public DialogXUpdateListener(DialogController host, byte type) {
        this.type = type;
        this.host = host;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        byte animType = type;
        DialogController controller = host;

        // Both branches make the identical call, so the type value does not change the result; the
        // animator must produce Float values or the cast throws ClassCastException.
        switch (animType) {
            default:
                ((DialogXBaseRelativeLayout) ((DialogLayerHolder) controller.dialog).rootLayer)
                        .W((Float) animation.getAnimatedValue());
                break;
            case 0:
                ((DialogXBaseRelativeLayout) ((DialogLayerHolder) controller.dialog).rootLayer)
                        .W((Float) animation.getAnimatedValue());
                break;
        }
    }
}
