package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.ixveza.R;

/**
 * Rounded outline for CornerRadiusHelper: the radius in pixels is the view's corner_radius_helper
 * tag (a Float from setCornerRadius or an Integer from readCornerRadius); no tag gives square
 * corners.
 */
public final class CornerOutlineProvider extends ViewOutlineProvider {
    @Override
    public void getOutline(View view, Outline outline) {
        Object tag = view.getTag(R.id.corner_radius_helper);
        float radius = tag instanceof Number ? ((Number) tag).floatValue() : 0f;
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
