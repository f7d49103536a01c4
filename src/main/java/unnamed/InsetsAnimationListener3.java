/*
 * Holds a view in place on screen while its layout moves, then lets an animation move it. setMenu
 * must run first to record the view's on-screen top. applyWindowInsets then offsets the view back
 * to that top, onApplyInsets recomputes the offset from the first animation whose flags include 8,
 * and setToolbar clears it.
 */
package unnamed;

import android.view.View;

import java.util.List;
import androidx.core.view.WindowInsetsCompat;

public final class InsetsAnimationListener3 extends TpmsPageBase {

    public final View view;

    public final int[] location;

    public int startTop;

    public int translation;

    public InsetsAnimationListener3(View view) {
        super(0);
        this.location = new int[2];
        this.view = view;
    }

    @Override
    public final ExtractorOutput2 applyWindowInsets(RevealState animation, ExtractorOutput2 insets) {
        view.getLocationOnScreen(location);
        // With startTop 800 and a new top of 500, translation is 300, so the view is drawn 300 px
        // lower, at its old spot.
        translation = startTop - location[1];
        view.setTranslationY(translation);
        return insets;
    }

    @Override
    public final void setToolbar(RevealState animation) {
        view.setTranslationY(0);
    }

    @Override
    public final WindowInsetsCompat onApplyInsets(
            WindowInsetsCompat insets, List animations) {
        for (final RevealState animation : ((List<RevealState>) animations)) {
            if ((animation.info.getFlags()
                    & 8) != 0) {
                float translationY = MathUtils.lerp(
                        translation,
                        animation.info.getValue(),
                        0
                );
                view.setTranslationY(translationY);
                break;
            }
        }
        return insets;
    }

    @Override
    public final void setMenu(RevealState animation) {
        view.getLocationOnScreen(location);
        startTop = location[1];
    }
}
