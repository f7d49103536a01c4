/*
 * Lays out and measures a scrolling child of a CoordinatorLayout against the AppBarLayout it
 * depends on. onMeasureChild gives the child the visible height plus the app bar's scroll range.
 * layoutChild then places the child under the app bar's bottom edge, applies gravity and pulls it
 * up by calculateOverlap. calculateOverlap scales maxOverlap by how far the bar has scrolled. The
 * two Rect fields are reused scratch space, and layoutChild writes overlapOffset on each pass.
 */
package unnamed;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.search.SearchBar;
import androidx.core.view.WindowInsetsCompat;

public abstract class AppBarOverlapBehavior extends HeaderBehavior {
  /**
   * Pixels the child may be pulled up over the app bar. At the default 0, calculateOverlap returns
   * 0 and no overlap is applied.
   */
  public int maxOverlap;
  public final Rect childRect;
  public final Rect resultRect;
  /**
   * Gap between the child's gravity-placed top and the dependency's bottom, taken before the
   * overlap shift, and 0 without a dependency. Example: top gravity with topMargin 8 gives 8.
   */
  public int overlapOffset;

  public AppBarOverlapBehavior() {
    this.childRect = new Rect();
    this.resultRect = new Rect();
    overlapOffset = 0;
  }

  @Override
  public void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
    View dependency = AppBarLayout.ScrollingViewBehavior.M(parent.G(child));
    if (dependency != null) {
      BehaviorState lp = (BehaviorState) child.getLayoutParams();
      Rect availableBounds = childRect;
      // The area starts at the dependency's bottom but keeps the parent's full inner height, so it
      // reaches dependency.getBottom() pixels past the parent's bottom.
      availableBounds.set(
          parent.getPaddingLeft() + lp.leftMargin,
          dependency.getBottom() + lp.topMargin,
          parent.getWidth() - parent.getPaddingRight() - lp.rightMargin,
          parent.getHeight() + dependency.getBottom() - parent.getPaddingBottom() - lp.bottomMargin);

      WindowInsetsCompat lastInsets = parent.getLastWindowInsets();
      if (lastInsets != null
          && parent.getFitsSystemWindows()
          && !child.getFitsSystemWindows()) {
        // If we're set to handle insets but this child isn't, then it has been measured as
        // if there are no insets. We need to lay it out to match against any insets.
        availableBounds.left += lastInsets.W();
        availableBounds.right -= lastInsets.E();
      }

      // NO_GRAVITY falls back to START|TOP, resolved against layoutDirection by Gravity.apply.
      int absoluteGravity =
          lp.gravity == Gravity.NO_GRAVITY
              ? (Gravity.START | Gravity.TOP)
              : lp.gravity;
      int childWidth = child.getMeasuredWidth();
      int childHeight = child.getMeasuredHeight();
      final Rect outRect = resultRect;
      Gravity.apply(
          absoluteGravity, childWidth, childHeight, availableBounds, outRect, layoutDirection);

      // Now add the pre-scroll offset
      int overlapPixelsForOffset = calculateOverlap(dependency);
      // Both edges move up by the overlap, so the height is kept. Example: outRect.top 200 with
      // overlap 20 lays the child from 180.
      child.layout(outRect.left, outRect.top - overlapPixelsForOffset, outRect.right, outRect.bottom - overlapPixelsForOffset);
      overlapOffset = outRect.top - dependency.getBottom();
    } else {
      // Without a dependency, let the parent lay the child out
      parent.Z(child, layoutDirection);
      overlapOffset = 0;
    }
  }

  @Override
  public boolean onMeasureChild(
      CoordinatorLayout parent,
      View child,
      int parentWidthMeasureSpec,
      int widthUsed,
      int parentHeightMeasureSpec) {
    final int childLayoutHeight = child.getLayoutParams().height;
    // Fixed heights return false, and the CoordinatorLayout then measures the child itself.
    if (childLayoutHeight == ViewGroup.LayoutParams.MATCH_PARENT
        || childLayoutHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
      // If the child's height is set to match_parent/wrap_content then measure it with the size of
      // the visible area
      final AppBarLayout dependency = AppBarLayout.ScrollingViewBehavior.M(parent.G(child));
      if (dependency != null) {
        // Now let the CoordinatorLayout measure the child
        int availableHeight = View.MeasureSpec.getSize(parentHeightMeasureSpec);
        // A size of 0 or less falls back to the parent's height. Otherwise a dependency that fits
        // system windows gets R() and Q() of the insets added.
        if (availableHeight <= 0) {
          availableHeight = parent.getHeight();
        } else if (dependency.getFitsSystemWindows()) {
          WindowInsetsCompat parentInsets = parent.getLastWindowInsets();
          if (parentInsets != null) {
            availableHeight += parentInsets.R() + parentInsets.Q();
          }
        }

        // Example: available 1000, range 200, app bar 300 gives 900 here. For a SearchBar behavior
        // it gives 1200, with the child translated up by 300.
        int heightWithOverlap = availableHeight + dependency.getTotalScrollRange();
        int dependencyHeight = dependency.getMeasuredHeight();

        if (this instanceof SearchBar.ScrollingViewBehavior) {
          child.setTranslationY(-dependencyHeight);
        } else {
          child.setTranslationY(0);
          heightWithOverlap -= dependencyHeight;
        }

        // match_parent is measured EXACTLY and wrap_content AT_MOST. Returning true tells the
        // CoordinatorLayout the child is measured.
        parent.X(parentWidthMeasureSpec, widthUsed, View.MeasureSpec.makeMeasureSpec(heightWithOverlap, childLayoutHeight == ViewGroup.LayoutParams.MATCH_PARENT ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST), child);
        return true;
      }
    }
    return false;
  }

  public final int calculateOverlap(View dependency) {
    if (maxOverlap == 0) {
      // If we haven't set an overlap then just return 0
      return 0;
    }

    float overlapRatioForOffset = 0f;
    // Any dependency other than an AppBarLayout leaves the ratio at 0.
    if (dependency instanceof AppBarLayout) {
      AppBarLayout appBarLayout = (AppBarLayout) dependency;
      int totalScrollRange = appBarLayout.getTotalScrollRange();
      int preScrollDown = appBarLayout.getDownNestedPreScrollRange();
      ChildBehavior behavior = ((BehaviorState) appBarLayout.getLayoutParams()).behavior;
      int offset;
      if (behavior instanceof AppBarLayout.BaseBehavior) {
        offset = ((AppBarLayout.BaseBehavior) behavior).N();
      } else {
        offset = 0;
      }

      // Example: range 300, pre-scroll 0, N() offset -150 gives 1 + (-150/300) = 0.5. With
      // maxOverlap 40 the result is 20.
      if (preScrollDown == 0 || totalScrollRange + offset > preScrollDown) {
        int availScrollRange = totalScrollRange - preScrollDown;
        if (availScrollRange != 0) {
          // The ratio in which we're collapsed vs the available range
          overlapRatioForOffset = 1f + (((float) offset) / availScrollRange);
        }
      }
    }
    // The product is truncated toward zero and passed to MathUtils.clamp with 0 and maxOverlap as
    // bounds.
    return MathUtils.clamp((int) (overlapRatioForOffset * maxOverlap), 0, maxOverlap);
  }

  public AppBarOverlapBehavior(int mode) {
    super(0);
    this.childRect = new Rect();
    this.resultRect = new Rect();
    overlapOffset = 0;
  }
}
