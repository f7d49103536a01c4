/*
 * Gives views an outline, in most cases a rounded rectangle whose corner radius comes from the
 * target object. The type code decides which owner class target is cast to. Any type value outside
 * 0 to 6 falls to the WaitDialogController case.
 */
package unnamed;

import android.graphics.Outline;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;
import com.kongzue.dialogx.util.views.BlurView;

public final class ShapeOutlineProvider extends ViewOutlineProvider {

    /**
     * Selects both how target is cast and how the outline is built.
     */
    public final byte type;

    public final Object target;

    public ShapeOutlineProvider(Object obj, byte b) {
        this.type = b;
        this.target = obj;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        byte b = this.type;
        Object obj = this.target;
        switch (b) {
            case 0:
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), ((BlurView) obj).G);
                return;
            case 1:
                int width = view.getWidth();
                float height = view.getHeight();
                float radius = ((DialogOwner) obj).dialogConfig.cornerRadius;
                // Adding the radius to the height pushes the bottom corners below the view's
                // bottom edge, so only the top corners fall inside the view.
                outline.setRoundRect(0, 0, width, (int) (height + radius), radius);
                return;
            case 2:
                mr drawable = ((Chip) obj).H;
                // Without a drawable the outline is made fully transparent.
                if (drawable != null) {
                    drawable.getOutline(outline);
                    return;
                } else {
                    outline.setAlpha(0.0f);
                    return;
                }
            case 3:
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), ((DialogViewBinder) obj).config.cornerRadius);
                return;
            case 4:
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), ((o42) ((ConditionPair) obj).target).c);
                return;
            case 5:
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), ((RoundedPopup) ((PopupViewBinder) obj).dialog).cornerRadius);
                return;
            case 6:
                OutlineClipState holder = (OutlineClipState) obj;
                // Leaves the outline untouched unless a canvas holder exists and the bounds are
                // non-empty; the float edges of the bounds are truncated to ints.
                if (((CanvasHolder) holder.canvasHolder) != null && !((RectF) holder.bounds).isEmpty()) {
                    RectF rect = (RectF) holder.bounds;
                    outline.setRoundRect((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom, holder.cornerRadius);
                    return;
                }
                return;
            default:
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), ((WaitDialogController) obj).settings.cornerRadius);
                return;
        }
    }
}
