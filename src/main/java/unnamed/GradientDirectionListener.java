/*
 * Writes the gradient direction picked in a radio group into the VisualizeInfo held by the owning
 * dialog: the vertical button sets VERTICAL and the horizontal one sets HORIZONTAL.
 */
package unnamed;

import android.widget.RadioGroup;

import com.ixveza.R;
import com.ixveza.widget3.model.VisualizeInfo;

public final class GradientDirectionListener implements RadioGroup.OnCheckedChangeListener {
    public final VisualizeEditDialog owner;

    public GradientDirectionListener(VisualizeEditDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        VisualizeInfo info = this.owner.info;
        // Any other checked id, including -1 when the group is cleared, leaves the direction
        // unchanged.
        if (checkedId == R.id.gradient_direction_vertical) {
            info.setGradientDirection(VisualizeInfo.GradientDirection.VERTICAL);
        }

        if (checkedId == R.id.gradient_direction_horizontal) {
            info.setGradientDirection(VisualizeInfo.GradientDirection.HORIZONTAL);
        }

    }
}
