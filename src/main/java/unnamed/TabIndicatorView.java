/*
 * LinearLayout that holds a TabLayout's tab views and paints the indicator drawable tabLayout.w
 * before its children. The indicator's horizontal span is kept in that drawable's bounds, and left
 * and right of -1 mean it has no position. jumpIndicatorTo sets the span at once. slideIndicatorTo
 * runs a ValueAnimator that feeds an AlphaUpdateListener built from the old and new tab. onLayout
 * re-places the indicator after every layout, and onMeasure may give all tabs the same width.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

public final class TabIndicatorView extends LinearLayout {
  public ValueAnimator animator;
  public static final int DEFAULT_VALUE = 0;
  public final TabLayout tabLayout;

  public final void moveIndicator(View view, View originTab, float fraction) {
    // A missing or unmeasured target hides the indicator by setting left and right to -1 while
    // keeping its top and bottom.
    if (view != null && view.getWidth() > 0) {
      tabLayout.v.W(tabLayout, view, originTab, fraction, this.tabLayout.w);
    } else {
      Drawable drawable = tabLayout.w;
      drawable.setBounds(-1, drawable.getBounds().top, -1, tabLayout.w.getBounds().bottom);
    }
    // Schedules a redraw on the next frame so draw picks up the new bounds.
    postInvalidateOnAnimation();
  }

  public final void jumpIndicatorTo(int position) {
    TabLayout tabLayout = this.tabLayout;

    // Places the indicator only when i0 is 0 or both edges are -1; otherwise the current bounds
    // are left as they are.
    if (tabLayout.i0 == 0 || tabLayout.getTabSelectedIndicator().getBounds().left == -1 && tabLayout.getTabSelectedIndicator().getBounds().right == -1) {
      View tabView = getChildAt(position);
      com.google.android.material.tabs.Q indicatorHelper = tabLayout.v;
      Drawable drawable = tabLayout.w;

      indicatorHelper.getClass();
      RectF bounds = com.google.android.material.tabs.Q.Q(tabLayout, tabView);
      // Only left and right come from the tab rectangle, because draw recomputes top and bottom.
      drawable.setBounds((int) bounds.left, drawable.getBounds().top, (int) bounds.right, drawable.getBounds().bottom);
      tabLayout.S = position;
    }
  }

  public final void slideIndicatorTo(int position, int duration, boolean animate) {
    TabLayout tabLayout = this.tabLayout;

    // Nothing to do when S already equals the target position.
    if (tabLayout.S == position) {
      return;
    } else {
      View oldTab = getChildAt(tabLayout.getSelectedTabPosition());
      View newTab = getChildAt(position);

      // With no child at that position, it falls back to placing the indicator at the selected tab
      // without animation.
      if (newTab == null) {
        jumpIndicatorTo(tabLayout.getSelectedTabPosition());
        return;
      } else {
        // S is updated before animating, so a repeated call for the same position returns early.
        tabLayout.S = position;
        AlphaUpdateListener listener = new AlphaUpdateListener(this, oldTab, newTab);

        if (animate) {
          android.animation.ValueAnimator animator = new ValueAnimator();
          this.animator = animator;

          animator.setInterpolator(tabLayout.b);
          animator.setDuration(duration);
          animator.setFloatValues(0.0f, 1.0f);
          animator.addUpdateListener(listener);
          animator.start();
        } else {
          // Without animation the existing animator is reused: its listeners are replaced so the
          // rest of its run follows the new tab, and duration is ignored. In this class this
          // branch is reached only from onLayout while animator is running.
          android.animation.ValueAnimator existingAnimator = this.animator;
          existingAnimator.removeAllUpdateListeners();
          android.animation.ValueAnimator animator = existingAnimator;
          animator.addUpdateListener(listener);
        }
      }
    }
  }

  public final void setIndicatorHeight(int height) {
    TabLayout tabLayout = this.tabLayout;
    Rect bounds = tabLayout.w.getBounds();
    // Sets top to 0 and bottom to height; draw reads the height back from these bounds.
    tabLayout.w.setBounds(bounds.left, 0, bounds.right, height);

    requestLayout();
  }

  @Override
  public final void draw(Canvas canvas) {
    TabLayout tabLayout = this.tabLayout;
    int top = 0;
    int height = tabLayout.w.getBounds().height();

    // A negative height falls back to the drawable's intrinsic height.
    if (height < 0) {
      height = tabLayout.w.getIntrinsicHeight();
    }

    // Vertical placement of the indicator: bottom, center, top or full height.
    switch (tabLayout.h) {
      // From here height holds the bottom edge. Example: a 48 px view with a 4 px indicator gives
      // top 44 and bottom 48.
      case 0:
        top = getHeight() - height;
        height = getHeight();
        break;

      case 1:
        // Example: a 48 px view with a 4 px indicator gives top 22 and bottom 26.
        int center = (getHeight() - height) / 2;
        height = (getHeight() + height) / 2;
        top = center;
        break;

      case 2:
        break;

      case 3:
        height = getHeight();
        break;

      // An unknown mode gives bottom 0, so the rectangle is empty.
      default:
        height = 0;
        break;
    }

    // Skipped while the width is 0 or less, which includes the hidden -1/-1 state.
    if (tabLayout.w.getBounds().width() > 0) {
      Rect bounds = tabLayout.w.getBounds();
      tabLayout.w.setBounds(bounds.left, top, bounds.right, height);
      tabLayout.w.draw(canvas);
    }

    // Children are drawn afterwards, so they paint over the indicator.
    super.draw(canvas);
  }

  @Override
  public final void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);

    ValueAnimator animator = this.animator;
    TabLayout tabLayout = this.tabLayout;
    int index = tabLayout.S;

    // While a slide is running, it is retargeted at the current selection instead of jumping.
    if (animator != null && animator.isRunning()) {
      slideIndicatorTo(tabLayout.getSelectedTabPosition(), -1, false);
      return;
    }

    // An S of -1 is replaced by the selected tab position before the indicator is placed.
    if (index == -1) {
      index = tabLayout.getSelectedTabPosition();
      tabLayout.S = index;
    }

    jumpIndicatorTo(index);
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    // 1073741824 is MeasureSpec.EXACTLY
    if (View.MeasureSpec.getMode(widthMeasureSpec) == 1073741824) {
      TabLayout tabLayout = this.tabLayout;

      // Tabs are only equalized when f is 1 or j is 2.
      if (tabLayout.f == 1 || tabLayout.j == 2) {
        int tabIndex = getChildCount();
        int maxWidth = 0;
        boolean remeasure = true;

        for (int i = 0; i < tabIndex; i++) {
          android.view.View child = getChildAt(i);

          if (child.getVisibility() == 0) {
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
          }
        }

        if (maxWidth > 0) {
          int maxChildWidth = (int) DrawableUtils.dpToPx(getContext(), 16);

          // Example: 4 tabs whose widest is 100 px, in 500 px with a 32 px margin, give 400 <=
          // 436, so each tab gets width 100 and weight 0.
          if (maxWidth * tabIndex <= getMeasuredWidth() - maxChildWidth * 2) {
            remeasure = false;
            for (int i = 0; i < tabIndex; i++) {
              LinearLayout.LayoutParams lp = (LayoutParams) getChildAt(i).getLayoutParams();

              if (lp.width != maxWidth || lp.weight != 0.0f) {
                lp.width = maxWidth;
                lp.weight = 0.0f;
                remeasure = true;
              }
            }
          } else {
            // The tabs do not fit: f is set to 0, K(false) is called, and remeasure stays true.
            tabLayout.f = 0;
            tabLayout.K(false);
          }

          if (remeasure) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
          }
        }
      }
    }
  }

  public TabIndicatorView(TabLayout tabLayout, Context context) {
    super(context);
    this.tabLayout = tabLayout;

    // Without this the ViewGroup may skip draw, and the indicator would never be painted.
    setWillNotDraw(false);
  }
}
