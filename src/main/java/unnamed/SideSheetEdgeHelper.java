/*
 * Supplies side-specific sheet geometry for a SideSheetBehavior. Each method switches on edge,
 * using left coordinates and leftMargin for edge 0 and right coordinates and rightMargin for any
 * other value. Offsets are built from the behavior's V, C, N and B fields, and the fraction,
 * threshold and hide tests compare view positions against the min and max offsets computed here.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetEdgeHelper extends ToastUtils {
  public final byte edge;
  
  public final SideSheetBehavior behavior;

  public SideSheetEdgeHelper(SideSheetBehavior behavior, byte edge) {
    super();
    this.edge = edge;
    this.behavior = behavior;
  }

  @Override
  public final int getMarginStart(ViewGroup.MarginLayoutParams params) {
    switch (this.edge) {
      case 0:
        return params.leftMargin;
      default:
    }
    return params.rightMargin;
  }

  @Override
  public final float getPositionFraction(int position) {
    switch (this.edge) {
      case 0:
        float minOffset = getMinOffset();
        // Maps position linearly from min to max offset; e.g. C=300, N=0, B=0 gives min -300 and
        // max 0, so position -150 yields 0.5.
        return (position - minOffset) / (getMaxOffset() - minOffset);
      default:
        break;
    } 
    float offset = this.behavior.V;
    // Measures back from V; e.g. V=1000, C=300, N=0 gives max 700, so position 850 yields
    // (1000-850)/(1000-700) = 0.5.
    return (offset - position) / (offset - getMaxOffset());
  }

  @Override
  public final int getMinOffset() {
    switch (this.edge) {
      case 0:
        return -this.behavior.C - this.behavior.N;
      default:
    } 
    return this.behavior.V;
  }

  @Override
  public final int getMarginEnd(ViewGroup.MarginLayoutParams params) {
    switch (this.edge) {
      case 0:
        return params.leftMargin;
      default:
    } 
    return params.rightMargin;
  }

  @Override
  public final boolean isPastThreshold(View view, float f) {
    float abs;
    boolean bool = false;
    switch (this.edge) {
      case 0:
        abs = view.getLeft();
        // The view edge plus X scaled by f must lie more than 0.5 from zero.
        abs = Math.abs(abs + this.behavior.X * f);
        return (abs > 0.5F) ? true : bool;
      default:
        break;
    } 
    abs = view.getRight();
    return (Math.abs(abs + this.behavior.X * f) > 0.5F) ? true : bool;
  }

  @Override
  public final int getEdgePosition(CoordinatorLayout coordinatorLayout) {
    switch (this.edge) {
      case 0:
        return coordinatorLayout.getLeft();
      default:
    } 
    return coordinatorLayout.getRight();
  }

  @Override
  public final void setMarginStart(ViewGroup.MarginLayoutParams params, int value) {
    switch (this.edge) {
      case 0:
        params.leftMargin = value;
        return;
      default:
    } 
    params.rightMargin = value;
  }

  @Override
  public final void updateMarginEnd(ViewGroup.MarginLayoutParams params, int offset, int margin) {
    switch (this.edge) {
      case 0:
        // Both sides write only while offset does not exceed V, and the right side derives its
        // margin as V minus offset instead of using the given margin.
        if (offset <= this.behavior.V)
          params.leftMargin = margin; 
        return;
      default:
    } 
    if (offset <= this.behavior.V)
      params.rightMargin = this.behavior.V - offset; 
  }

  @Override
  public final boolean shouldHide(View view) {
    switch (this.edge) {
      case 0:
        // Edge 0 hides when the right edge is below half of (max - min), other edges when the left
        // edge passes the midpoint of V and max; both halve with integer division.
        return (view.getRight() < (getMaxOffset() - getMinOffset()) / 2);
      default:
    } 
    return (view.getLeft() > (this.behavior.V + getMaxOffset()) / 2);
  }

  @Override
  public final boolean isFlingVelocity(float f1, float f2) {
    switch (this.edge) {
      case 0:
        // Both sides use the same test: horizontal speed must dominate and exceed 500.
        return (Math.abs(f1) > Math.abs(f2) && Math.abs(f1) > 500.0F);
      default:
    } 
    return (Math.abs(f1) > Math.abs(f2) && Math.abs(f1) > 500.0F);
  }

  @Override
  public final int getHiddenOffset() {
    switch (this.edge) {
      case 0:
        return -this.behavior.C;
      default:
    } 
    return getMaxOffset();
  }

  @Override
  public final int getDirection() {
    switch (this.edge) {
      case 0:
        return 1;
      default:
    } 
    return 0;
  }

  @Override
  public final boolean isFlingingOut(float f) {
    switch (this.edge) {
      case 0:
        return (f > 0.0F);
      default:
    } 
    return (f < 0.0F);
  }

  @Override
  public final int getMaxOffset() {
    switch (this.edge) {
      case 0:
        // Both sides clamp the result at 0.
        return Math.max(0, this.behavior.B + this.behavior.N);
      default:
    } 
    return Math.max(0, this.behavior.V - this.behavior.C - this.behavior.N);
  }

  @Override
  public final int getViewEdge(View view) {
    switch (this.edge) {
      case 0:
        return view.getRight() + this.behavior.N;
      default:
    } 
    return view.getLeft() - this.behavior.N;
  }

  @Override
  public final int getInnerOffset() {
    switch (this.edge) {
      case 0:
        return this.behavior.N;
      default:
    } 
    return this.behavior.V;
  }
}
