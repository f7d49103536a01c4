/*
 * Runs one deferred step of a player controls layout, chosen by kind, against state held in
 * ControlsLayoutManager. Kinds 0, 3, 4 and 5 hide the bars or start prepared animators, and kind 5
 * also schedules delayedAction 2000 ms later. Kind 1 applies or undoes minimal mode, and kind 2
 * shares buttons between the basic bar and the overflow panel to fit the width. Any other kind
 * sets the UX state to 2.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.media3.ui.DefaultTimeBar;

import com.ixveza.R;

import java.util.ArrayList;

public final class ViewAnimationTask implements Runnable {
    public final byte kind;
    public final ControlsLayoutManager manager;

    public ViewAnimationTask(ControlsLayoutManager layoutManager, byte b10) {
        this.kind = b10;
        this.manager = layoutManager;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.manager.hideAllBars();
                return;
            case 1:
                // Minimal mode shows the minimal controls (VISIBLE 0, otherwise INVISIBLE 4) and
                // drops the time bar's bottom margin to 0.
                View view = this.manager.timeBar;
                View view2 = this.manager.minimalControls;
                if (view2 != null) {
                    view2.setVisibility(this.manager.minimalMode ? 0 : 4);
                }
                if (view != null) {
                    int dimensionPixelSize = this.manager.controlView.getResources().getDimensionPixelSize(R.dimen.exo_styled_progress_margin_bottom);
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                    if (marginLayoutParams != null) {
                        marginLayoutParams.bottomMargin = this.manager.minimalMode ? 0 : dimensionPixelSize;
                        view.setLayoutParams(marginLayoutParams);
                    }
                    // The scrubber follows the mode. Minimal mode hides it with padding disabled,
                    // UX state 1 hides it but keeps padding, state 3 leaves it untouched, and any
                    // other state shows it at full scale. A running scale animation is cancelled
                    // before each direct change so it cannot overwrite the value.
                    if (view instanceof DefaultTimeBar) {
                        DefaultTimeBar defaultTimeBar = (DefaultTimeBar) view;
                        Rect rect = defaultTimeBar.seekBounds;
                        ValueAnimator valueAnimator = defaultTimeBar.scrubberScalingAnimator;
                        if (this.manager.minimalMode) {
                            if (valueAnimator.isStarted()) {
                                valueAnimator.cancel();
                            }
                            defaultTimeBar.scrubberPaddingDisabled = true;
                            defaultTimeBar.scrubberScale = 0.0f;
                            defaultTimeBar.invalidate(rect);
                        } else {
                            byte b10 = this.manager.uxState;
                            if (b10 == 1) {
                                if (valueAnimator.isStarted()) {
                                    valueAnimator.cancel();
                                }
                                defaultTimeBar.scrubberPaddingDisabled = false;
                                defaultTimeBar.scrubberScale = 0.0f;
                                defaultTimeBar.invalidate(rect);
                            } else if (b10 != 3) {
                                if (valueAnimator.isStarted()) {
                                    valueAnimator.cancel();
                                }
                                defaultTimeBar.scrubberPaddingDisabled = false;
                                defaultTimeBar.scrubberScale = 1.0f;
                                defaultTimeBar.invalidate(rect);
                            }
                        }
                    }
                }
                ArrayList shownButtons = this.manager.shownButtons;
                int size = shownButtons.size();
                int index = 0;
                while (index < size) {
                    View view3 = (View) shownButtons.get(index);
                    index++;
                    // Buttons flagged by shouldHideInMinimalMode turn INVISIBLE in minimal mode,
                    // and every shown button is visible otherwise.
                    view3.setVisibility((this.manager.minimalMode && ControlsLayoutManager.shouldHideInMinimalMode(view3)) ? 4 : 0);
                }
                return;
            case 2:
                ValueAnimator valueAnimator2 = this.manager.overflowHideAnimator;
                View view4 = this.manager.overflowShowButton;
                View view5 = this.manager.controlView;
                ViewGroup viewGroup = this.manager.extraControls;
                ViewGroup viewGroup2 = this.manager.basicControls;
                if (viewGroup2 == null || viewGroup == null) {
                    return;
                }
                // Space available to the basic bar: the control view's width minus its left and
                // right padding.
                int width = (view5.getWidth() - view5.getPaddingLeft()) - view5.getPaddingRight();
                int i6 = 0;
                // Move every extra control back to the basic controls before measuring.
                while (viewGroup.getChildCount() > 1) {
                    // The extra panel's last child stays put. Taking the child just before it on
                    // each pass and inserting at index 0 keeps the original order, so extra [A, B,
                    // X] puts A, B at the front of the basic bar and leaves [X].
                    int childCount = viewGroup.getChildCount() - 2;
                    View childAt = viewGroup.getChildAt(childCount);
                    viewGroup.removeViewAt(childCount);
                    viewGroup2.addView(childAt, i6);
                }
                if (view4 != null) {
                    // The overflow button is hidden (GONE) while measuring and shown again only if
                    // the buttons do not fit.
                    view4.setVisibility(8);
                }
                View view6 = this.manager.timeView;
                int occupiedWidth = ControlsLayoutManager.getWidthWithMargins(view6);
                // The basic bar's last child is left out of both the width sum and the move below.
                int childCount2 = viewGroup2.getChildCount() - 1;
                for (int i7 = 0; i7 < childCount2; i7++) {
                    occupiedWidth += ControlsLayoutManager.getWidthWithMargins(viewGroup2.getChildAt(i7));
                }
                // When the buttons overflow, the overflow button's width is added and buttons from
                // the front are moved out until the rest fits. Example: width 300, time 100 and
                // buttons 80, 80, 60 sum to 320, or 360 with a 40-wide overflow button; removing
                // the first 80 leaves 280, so one button moves.
                if (occupiedWidth > width) {
                    if (view4 != null) {
                        view4.setVisibility(0);
                        occupiedWidth += ControlsLayoutManager.getWidthWithMargins(view4);
                    }
                    ArrayList<View> arrayList = new ArrayList();
                    for (int i8 = 0; i8 < childCount2; i8++) {
                        View childAt2 = viewGroup2.getChildAt(i8);
                        occupiedWidth -= ControlsLayoutManager.getWidthWithMargins(childAt2);
                        arrayList.add(childAt2);
                        if (occupiedWidth <= width) {
                            break;
                        }
                    }
                    if (!arrayList.isEmpty()) {
                        viewGroup2.removeViews(0, arrayList.size());
                        for (View view7 : arrayList) {
                            // Moved buttons go just before the extra panel's last child, in their
                            // original order.
                            viewGroup.addView(view7, viewGroup.getChildCount() - 1);
                        }
                        return;
                    }
                    return;
                }
                // When everything fits and the overflow panel is visible and not already hiding,
                // the show animator is cancelled and the hide animator started.
                View view8 = this.manager.extraControlsScrollView;
                if (view8 != null) {
                    if (!(view8.getVisibility() == 0)) {
                        return;
                    }
                    if (valueAnimator2.isStarted()) {
                        return;
                    }
                    this.manager.overflowShowAnimator.cancel();
                    valueAnimator2.start();
                    return;
                }
                return;
            case 3:
                this.manager.showAnimator.start();
                return;
            case 4:
                this.manager.progressAnimator.start();
                return;
            case 5:
                this.manager.mainBarAnimator.start();
                this.manager.postDelayedRunnable(this.manager.delayedAction, 2000L);
                return;
            default:
                this.manager.setUxState(2);
                return;
        }
    }
}
