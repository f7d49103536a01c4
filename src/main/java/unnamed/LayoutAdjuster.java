/*
 * Layout-change listener whose mode byte selects which widget it adjusts after a view is laid out
 * again. Mode 0 refreshes a carousel when the size changes. Mode 1 re-anchors a badge and resizes
 * an indicator on a navigation bar item. Mode 2 repositions a showing popup on a player control
 * view. Any other mode switches an AdaptiveBarLayout between compact and expanded. Mode 0 and mode
 * 2 act only when width or height differ from the previous bounds. Mode 1 and the default mode
 * measure on every call. All mode-specific work is either done in place or posted to the view's
 * queue.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.media3.ui.PlayerControlView;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.navigation.NavigationBarItemView;

public final class LayoutAdjuster implements View.OnLayoutChangeListener {
   public final byte mode;
   public final Object target;

   public LayoutAdjuster(Object object, byte mode) {
      this.mode = mode;
      this.target = object;
   }

   @Override
   public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
      Object target = this.target;
      switch (this.mode) {
         case 0: {
            CarouselLayoutManager manager = (CarouselLayoutManager)target;
            // Compares sizes, not positions, so a pure move of the view posts nothing.
            if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
               view.post(new RefreshTask(manager, (byte)17));
            }

            return;
         }
         case 1: {
            NavigationBarItemView itemView = (NavigationBarItemView)target;
            int[] states = NavigationBarItemView.t0;
            View indicatorView = itemView.t;
            View anchorView = itemView.u;
            // Zero is View.VISIBLE, so the badge is re-anchored only while the anchor view is
            // shown.
            if (anchorView.getVisibility() == 0) {
               BadgeIndicator badge = itemView.k0;
               if (badge != null) {
                  Rect bounds = new Rect();
                  anchorView.getDrawingRect(bounds);
                  badge.setBounds(bounds);
                  badge.anchorTo(anchorView, null);
               }
            }

            FrameLayout.LayoutParams contentParams = (FrameLayout.LayoutParams)itemView.r.getLayoutParams();
            // The content's horizontal margins are included. For example, a 100 px wide view with
            // 8 px left and right margins gives 116.
            int width = right - left + contentParams.rightMargin + contentParams.leftMargin;
            int height = bottom - top + contentParams.topMargin + contentParams.bottomMargin;
            if (itemView.l0 == 1 && itemView.f0 == -2) {
               FrameLayout.LayoutParams indicatorParams = (FrameLayout.LayoutParams)indicatorView.getLayoutParams();
               boolean changed = false;
               if (itemView.f0 == -2 && indicatorView.getMeasuredWidth() != width) {
                  // The width is clamped as max(width, min(d0, measuredWidth - 2*i0)). With width
                  // 116, d0 200, measured width 180 and i0 10, this gives max(116, min(200, 160))
                  // = 160.
                  indicatorParams.width = Math.max(width, Math.min(itemView.d0, itemView.getMeasuredWidth() - itemView.i0 * 2));
                  changed = true;
               }

               // The height only grows here; an indicator taller than the content keeps its
               // height.
               if (indicatorView.getMeasuredHeight() < height) {
                  indicatorParams.height = height;
                  changed = true;
               }

               // setLayoutParams requests a new layout, so calling it only on a real change avoids
               // layout passes that alter nothing.
               if (changed) {
                  indicatorView.setLayoutParams(indicatorParams);
               }
            }

            return;
         }
         case 2: {
            PlayerControlView controlView = (PlayerControlView)target;
            float[] speeds = PlayerControlView.T0;
            int margin = controlView.y;
            PopupWindow window = controlView.t;
            // Acts only on a size change while the popup is showing. A hidden window is left as
            // is.
            if ((right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) && window.isShowing()) {
               controlView.Z();
               // The popup is aligned to the right edge and lifted above it by its own height plus
               // the margin. For example, width 1080, popup 400 and margin 16 give x = 664.
               // Passing -1 for width and height keeps the popup's current size.
               window.update(view, controlView.getWidth() - window.getWidth() - margin, -window.getHeight() - margin, -1, -1);
            }

            return;
         }
         default: {
            AdaptiveBarLayout layout = (AdaptiveBarLayout)target;
            View root = layout.root;
            // The space available to the bar is the root's size inside its padding.
            int availableWidth = root.getWidth() - root.getPaddingLeft() - root.getPaddingRight();
            int availableHeight = root.getHeight() - root.getPaddingBottom() - root.getPaddingTop();
            View centerView = layout.centerView;
            int centerWidth = AdaptiveBarLayout.widthOf(centerView);
            int horizontalPadding;
            if (centerView != null) {
               int paddingLeft = centerView.getPaddingLeft();
               horizontalPadding = centerView.getPaddingRight() + paddingLeft;
            } else {
               horizontalPadding = 0;
            }

            // The center's own horizontal padding is subtracted from its measured width.
            int contentWidth = centerWidth - horizontalPadding;
            int centerHeight;
            if (centerView == null) {
               centerHeight = 0;
            } else {
               // Vertical margins are added only when the layout params carry margins. Other
               // params count the bare height.
               centerHeight = centerView.getHeight();
               ViewGroup.LayoutParams params = centerView.getLayoutParams();
               if (params instanceof ViewGroup.MarginLayoutParams) {
                  ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams)params;
                  centerHeight += marginParams.topMargin + marginParams.bottomMargin;
               }
            }

            int verticalPadding;
            if (centerView != null) {
               int paddingTop = centerView.getPaddingTop();
               verticalPadding = centerView.getPaddingBottom() + paddingTop;
            } else {
               verticalPadding = 0;
            }

            int contentHeight = centerHeight - verticalPadding;
            int startWidth = AdaptiveBarLayout.widthOf(layout.startView);
            // The bar needs whichever is wider: the center content, or the start and end views
            // side by side.
            int requiredWidth = Math.max(contentWidth, AdaptiveBarLayout.widthOf(layout.endView) + startWidth);
            View bottomView = layout.bottomView;
            int bottomHeight;
            if (bottomView == null) {
               bottomHeight = 0;
            } else {
               bottomHeight = bottomView.getHeight();
               ViewGroup.LayoutParams params = bottomView.getLayoutParams();
               if (params instanceof ViewGroup.MarginLayoutParams) {
                  ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams)params;
                  bottomHeight += marginParams.topMargin + marginParams.bottomMargin;
               }
            }

            // Compact when the content no longer fits into the available space.
            boolean compact;
            // Both tests must pass strictly to stay expanded. For example, available 300 by 100,
            // required width 280, bottom 30 and content 50 give 100 > 110, which is false, so the
            // bar becomes compact.
            if (availableWidth > requiredWidth && availableHeight > bottomHeight * 2 + contentHeight) {
               compact = false;
            } else {
               compact = true;
            }

            // The animation is posted only when the mode flips, so repeated layouts in the same
            // state post nothing.
            if (layout.compact != compact) {
               layout.compact = compact;
               view.post(new ViewAnimationTask(layout, (byte)1));
            }

            boolean widthChanged = right - left != oldRight - oldLeft;
            // This reads the compact value just stored above. An expanded bar whose width changed
            // gets a second, mode 2 task.
            if (!layout.compact && widthChanged) {
               view.post(new ViewAnimationTask(layout, (byte)2));
            }

            return;
         }
      }
   }
}
