/*
 * Projects carousel layout and masking onto one axis of a CarouselLayoutManager: every method
 * branches on the orientation byte, with 0 taking one branch and any other value the other. The
 * edge getters read the manager's F and G and the results of d(), f(), h(), a() and e1().
 * layoutChild places a view through n, the RectF methods build a mask and trim it against bounds,
 * and offsetChild shifts a placed view. The fields never change after construction.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselLayoutHelper extends CarouselAxisHelper {
    public final byte orientation;
    public final CarouselLayoutManager layoutManager;

    public CarouselLayoutHelper(CarouselLayoutManager layoutManager, byte orientation) {
        // The base receives 0 when orientation is 1 and 1 for any other value, so for 0 and 1 it
        // always gets the opposite of the stored orientation.
        super(orientation == (byte) 1 ? 0 : 1);
        this.orientation = orientation;
        this.layoutManager = layoutManager;
    }

    @Override
    public final int getLeftEdge() {
        // Orientation 0 insets the horizontal edges (d() on the left, f() off F on the right) and
        // leaves top and bottom at 0 and G. The other orientation insets top and bottom instead.
        switch (this.orientation) {
            case (byte) 0:
                return this.layoutManager.d();
            default:
                return 0;
        }
    }

    @Override
    public final int getRightEdge() {
        switch (this.orientation) {
            case (byte) 0:
                return this.layoutManager.F - this.layoutManager.f();
            default:
                return this.layoutManager.F;
        }
    }

    @Override
    public final int getTopEdge() {
        switch (this.orientation) {
            case (byte) 0:
                return 0;
            default:
                return this.layoutManager.h();
        }
    }

    @Override
    public final int getBottomEdge() {
        switch (this.orientation) {
            case (byte) 0:
                return this.layoutManager.G;
            default:
                return this.layoutManager.G - this.layoutManager.a();
        }
    }

    @Override
    public final int getStartEdge() {
        switch (this.orientation) {
            case (byte) 0:
                return 0;
            default:
                // Only the non-zero orientation can start at F, and only when e1() is true.
                return this.layoutManager.e1() ? this.layoutManager.F : 0;
        }
    }

    @Override
    public final void layoutChild(View child, int itemOrRvDimension, int boundsRect) {
        switch (this.orientation) {
            case (byte) 0:
                // The cross-axis span starts at d() and spans y(child) plus the left and right
                // margins. For example, d()=16, y=100 and margins 8 and 8 give 132. The caller's
                // two values pass through unchanged, and the cast throws ClassCastException for
                // foreign layout params.
                int paddingStart = this.layoutManager.d();
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                this.layoutManager.n(child, paddingStart, itemOrRvDimension, (LayoutManager.y(child) + (lp.leftMargin + lp.rightMargin)) + paddingStart, boundsRect);
                return;
            default:
                int paddingTop = this.layoutManager.h();
                LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
                // Same scheme on the other axis: h() plus t(child) plus the top and bottom
                // margins, with the caller's values moved into the leading slots.
                this.layoutManager.n(child, itemOrRvDimension, paddingTop, boundsRect, (LayoutManager.t(child) + (layoutParams.topMargin + layoutParams.bottomMargin)) + paddingTop);
                return;
        }
    }

    @Override
    public final void snapMaskOutsideBounds(RectF child, RectF parent, RectF bounds) {
        switch (this.orientation) {
            case (byte) 0:
                // A parent wholly before bounds.top pulls the child's bottom to one below its
                // floor, so 10.4 becomes 9. Top is then clamped so it never exceeds bottom.
                if (parent.bottom <= bounds.top) {
                    child.bottom = ((float) Math.floor((double) child.bottom)) - 1.0f;
                    child.top = Math.min(child.top, child.bottom);
                }
                // A parent wholly past bounds.bottom pushes the child's top to one above its
                // ceiling, so 20.2 becomes 22, and bottom is raised if needed. Both checks run
                // independently.
                if (parent.top >= bounds.bottom) {
                    child.top = ((float) Math.ceil((double) child.top)) + 1.0f;
                    child.bottom = Math.max(child.top, child.bottom);
                }
                return;
            default:
                if (parent.right <= bounds.left) {
                    child.right = ((float) Math.floor((double) child.right)) - 1.0f;
                    child.left = Math.min(child.left, child.right);
                }
                if (parent.left >= bounds.right) {
                    child.left = ((float) Math.ceil((double) child.left)) + 1.0f;
                    child.right = Math.max(child.left, child.right);
                }
                return;
        }
    }

    @Override
    public final RectF createMaskRect(float viewWidth, float viewHeight, float boundsStart, float boundsEnd) {
        switch (this.orientation) {
            case (byte) 0:
                // Orientation 0 insets top and bottom by boundsStart, taking right from viewHeight
                // and bottom from viewWidth. For example, (200, 100, 10, 5) gives (0, 10, 100,
                // 190).
                return new RectF(0.0f, boundsStart, viewHeight, viewWidth - boundsStart);
            default:
                // The other orientation insets left and right by boundsEnd, so the same call gives
                // (5, 0, 95, 200).
                return new RectF(boundsEnd, 0.0f, viewHeight - boundsEnd, viewWidth);
        }
    }

    @Override
    public final void clipMaskToBounds(RectF child, RectF parent, RectF bounds) {
        switch (this.orientation) {
            case (byte) 0:
                // A parent straddling bounds.top moves both tops down by the overhang. With parent
                // 0..100, child 5..95 and bounds 20..80, child.top becomes 25 and parent.top
                // becomes 20.
                if (parent.top < bounds.top && parent.bottom > bounds.top) {
                    child.top += bounds.top - parent.top;
                    parent.top += bounds.top - parent.top;
                }
                // This test reads the just-updated parent.top. The bottom overhang is cut from
                // both rectangles, floored at each one's top, so the example ends with child
                // 25..75 and parent 20..80.
                if (parent.bottom > bounds.bottom && parent.top < bounds.bottom) {
                    child.bottom = Math.max(child.bottom - (parent.bottom - bounds.bottom), child.top);
                    parent.bottom = Math.max(parent.bottom - (parent.bottom - bounds.bottom), parent.top);
                    return;
                }
                return;
            default:
                if (parent.left < bounds.left && parent.right > bounds.left) {
                    child.left += bounds.left - parent.left;
                    parent.left += bounds.left - parent.left;
                }
                if (parent.right > bounds.right && parent.left < bounds.right) {
                    child.right = Math.max(child.right - (parent.right - bounds.right), child.left);
                    parent.right = Math.max(parent.right - (parent.right - bounds.right), parent.left);
                    return;
                }
                return;
        }
    }

    @Override
    public final void offsetChild(View child, Rect bounds, float start, float end) {
        switch (this.orientation) {
            case (byte) 0:
                // Shifts by end minus (bounds.top + start), truncated toward zero by the int cast.
                // For example, top 40, start 10 and end 100.7 move the view 50 down.
                child.offsetTopAndBottom((int) (end - (((float) bounds.top) + start)));
                return;
            default:
                child.offsetLeftAndRight((int) (end - (((float) bounds.left) + start)));
                return;
        }
    }
}
