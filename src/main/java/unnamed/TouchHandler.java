/*
 * Routes a touch event to its target by mode. Modes 0 and 5 forward it to the card's or bar's own
 * onTouchEvent, mode 1 to the container listener of a widget child, and mode 3 to a status bar's
 * swipe handling without consuming it. Mode 4 drags the split bar of a home page layout, and any
 * other mode, 2 included, treats the target as a task icon. The mode 4 drag keeps its state in the
 * split controller's fields across DOWN, MOVE and UP or CANCEL, while this handler's two instance
 * fields hold the size bar's original background for the length of one drag.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixveza.fragment.IndexHome;
import com.ixveza.widget.base.BaseTaskView;
import com.ixveza.widget.lview.WidgetContent;
import com.ixveza.widget.view.FloatStatusBar;
import com.ixveza.widget.view.TaskIcon;
import com.ixveza.widget3.base.BaseWidgetChild;
import com.ixveza.widget3.view.AppsCard;
import com.ixveza.widget3.view.NavigBar;
import com.ixveza.widget3.view.WidgetContainer;

/**
 * Touch listener that dispatches on mode. The target is cast to the type each mode needs. (The
 * modes that served renamed material copies, the dropdown end icon and the search view, are not
 * kept: those copies stay out of the build.)
 */
public final class TouchHandler implements View.OnTouchListener {

    public final byte mode;
    public final Object  target;
    /**
     * The size bar's background from before a drag replaced it, restored when the drag ends; the
     * flag records whether a restore is due, since the saved value itself may be null.
     */
    private Drawable replacedBackground;
    private boolean backgroundReplaced;
    public TouchHandler(Object obj, byte b) {
        this.mode = b;
        this.target = obj;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.mode) {
            case 0: {
                AppsCard appsCard = (AppsCard) this.target;
                int i = AppsCard.defaultFlag;
                return appsCard.onTouchEvent(motionEvent);
            }
            case 1: {
                BaseWidgetChild baseWidgetChild = (BaseWidgetChild) this.target;
                WidgetContainer widgetContainer = baseWidgetChild.getWidgetContainer();
                if (widgetContainer != null) {
                    // The widget child itself is passed as the view, not the view that received
                    // the event.
                    return widgetContainer.getTouchListener().onTouch(baseWidgetChild, motionEvent);
                }
                return false;
            }
            case 3: {
                FloatStatusBar floatStatusBar = (FloatStatusBar) this.target;
                FloatingWindow floatingWindow = FloatStatusBar.sStatusPopup;
                // Returns false, leaving the event unconsumed after the swipe is handled.
                floatStatusBar.handleSwipe(motionEvent);
                return false;
            }
            case 4: {
                HomeSplitLayoutController splitController = (HomeSplitLayoutController) this.target;
                View pressView = splitController.sizeBarChild;
                IndexHome index = splitController.homeFragment;
                View otherContent = splitController.compoBar;
                WidgetContent widgetContent = splitController.widgetContent;
                View sizeBar = splitController.sizeBar;
                ViewGroup viewGroup = splitController.pageLayout;
                // Without the page layout, the size bar or either content view the drag cannot be
                // laid out, so the event is left unconsumed.
                if (viewGroup == null || sizeBar == null || widgetContent == null || otherContent == null) {
                    return false;
                }


                int actionMasked = motionEvent.getActionMasked();
                // On DOWN (0) the drag starts: the slop lock and pending percent are reset, and
                // the raw touch point and the bar's current position are saved as the origins for
                // MOVE.
                if (actionMasked == 0) {
                    splitController.dragging = true;
                    splitController.splitLocked = false;
                    splitController.pendingSplitPercent = -1;
                    splitController.touchDownX = motionEvent.getRawX();
                    splitController.touchDownY = motionEvent.getRawY();
                    splitController.touchLastX = sizeBar.getX();
                    splitController.touchLastY = sizeBar.getY();
                    if (pressView != null) {
                        pressView.setPressed(true);
                        pressView.jumpDrawablesToCurrentState();
                    }
                    // Content stays locked and layout transitions stay off for the whole gesture,
                    // so the bar follows the finger without animated layout changes; both are
                    // undone on UP or CANCEL.
                    splitController.setContentLocked(true);

                    if(viewGroup!=null){
                        viewGroup.setLayoutTransition(null);
                    }

                    // Stops ancestors from intercepting the rest of the gesture; consuming DOWN is
                    // what lets the MOVE and UP events arrive here.
                    view.getParent().requestDisallowInterceptTouchEvent(true);

                    return true;
                } else if (actionMasked != 1) {
                    if (actionMasked == 2) {
                        if (!splitController.dragging) {
                            return false;
                        }
                        // Only the displacement along the split axis counts: x for a horizontal
                        // split and y otherwise.
                        boolean isHorizontalSplit = splitController.isHorizontalSplit();
                        float rawX = motionEvent.getRawX() - splitController.touchDownX;
                        float rawY = motionEvent.getRawY() - splitController.touchDownY;
                        if (!splitController.splitLocked) {
                            // Until the finger passes the touch slop along that axis, events are
                            // consumed but nothing moves, so a short press can still end as a tap.
                            if (Math.abs(isHorizontalSplit ? rawX : rawY) <= splitController.touchSlop) {
                                return true;
                            }
                            // Crossing the slop turns the gesture into a drag for the rest of its
                            // events.
                            splitController.splitLocked = true;
                            Drawable background = sizeBar.getBackground();
                            // Only a missing or fully transparent color background is replaced,
                            // with a half-alpha black pill in dark mode and a half-alpha white one
                            // otherwise; the corner radius is half the bar's smaller side, so a 24
                            // by 200 bar gets radius 12.
                            if (background == null || (background instanceof ColorDrawable && Color.alpha(((ColorDrawable) background).getColor()) <= 0)) {
                                int i = ThemeUtils.isDarkMode() ? Color.argb(128, 0, 0, 0) : Color.argb(128, 255, 255, 255);
                                GradientDrawable gradientDrawable = new GradientDrawable();
                                gradientDrawable.setColor(i);
                                gradientDrawable.setCornerRadius(((float) Math.min(splitController.getSizeBarWidth(), splitController.getSizeBarHeight())) / 2.0f);
                                replacedBackground = background;
                                backgroundReplaced = true;
                                sizeBar.setBackground(gradientDrawable);
                            }


                            // Both content views are locked once dragging really starts, the other
                            // one only if it implements ContentLockable.
                            widgetContent.setLocked(true);
                            if (otherContent instanceof ContentLockable) {
                                ((ContentLockable) otherContent).setLocked(true);
                            }
                        }
                        // rawY is reused as the bar's target coordinate on the split axis: its
                        // position at DOWN plus the finger's offset, so x 400 plus a 90 pixel move
                        // gives 490.
                        if (isHorizontalSplit) {
                            rawY = rawX + splitController.touchLastX;
                        } else {
                            rawY += splitController.touchLastY;
                        }

                        // The target is clamped to 15% to 85% of the track, which is the parent
                        // span less the bar's thickness, offset by the span start; with left 0,
                        // right 1000 and a 20 pixel bar, the track is 980 and the range is 147 to
                        // 833.
                        Rect boundsInParent = splitController.getBoundsInParent(viewGroup);
                        if (boundsInParent != null) {
                            int start = isHorizontalSplit ? boundsInParent.left : boundsInParent.top;
                            int end = isHorizontalSplit ? boundsInParent.right : boundsInParent.bottom;
                            float max = Math.max(1.0f, (float) ((end - start) - (isHorizontalSplit ? splitController.getSizeBarWidth() : splitController.getSizeBarHeight())));
                            float f = ((float) start) + ((max * 15.0f) / 100.0f);
                            rawY = Math.max(f, Math.min((max * 85.0f) / 100.0f + ((float) start), rawY));
                        }


                        int percent;
                        // With no bounds or an empty span, the current split percent is kept.
                        Rect boundsInParent2 = splitController.getBoundsInParent(viewGroup);
                        if (boundsInParent2 == null) {
                            percent = splitController.getSplitPercent();
                        } else {
                            int start2 = isHorizontalSplit ? boundsInParent2.left : boundsInParent2.top;
                            int end2 = isHorizontalSplit ? boundsInParent2.right : boundsInParent2.bottom;
                            int size = end2 - start2;
                            if (size <= 0) {
                                percent = splitController.getSplitPercent();
                            } else {
                                // The percent is the target's offset over the same track, passed
                                // through clampPercent; 490 over 980 gives 50.
                                float max2 = Math.max(1.0f, (float) (size - (isHorizontalSplit ? splitController.getSizeBarWidth() : splitController.getSizeBarHeight())));
                                int round = HomeSplitLayoutController.clampPercent(Math.round((rawY - start2) / max2 * 100.0f));
                                ConstraintLayout.LayoutParams contentParams = (ConstraintLayout.LayoutParams) widgetContent.getLayoutParams();
                                ConstraintLayout.LayoutParams otherParams = (ConstraintLayout.LayoutParams) otherContent.getLayoutParams();
                                // In ConstraintLayout a constraint to id 0 is a constraint to the
                                // parent, so these test which view is pinned to the parent's
                                // leading edge on the split axis.
                                boolean contentAnchored = isHorizontalSplit
                                        ? contentParams.leftToLeft == 0 || contentParams.startToStart == 0
                                        : contentParams.topToTop == 0;
                                boolean otherAnchored = isHorizontalSplit
                                        ? otherParams.leftToLeft == 0 || otherParams.startToStart == 0
                                        : otherParams.topToTop == 0;
                                // The percent is measured for the side anchored to the parent, else the leading one.
                                View anchoredView = null;
                                if (contentAnchored != otherAnchored) {
                                    anchoredView = contentAnchored ? widgetContent : otherContent;
                                }
                                // otherContent is reused to hold the reference view; when neither
                                // or both views are anchored, the one that starts first on the
                                // axis is chosen, and equal starts pick the widget content.
                                if (anchoredView != null) {
                                    otherContent = anchoredView;
                                } else if (isHorizontalSplit ? widgetContent.getLeft() <= otherContent.getLeft() : widgetContent.getTop() <= otherContent.getTop()) {
                                    otherContent = widgetContent;
                                }
                                // The percent measured from the start belongs to the reference
                                // view, so when that view is not the widget content it is inverted
                                // to the widget content's share: 30 becomes 70.
                                if (otherContent != widgetContent) {
                                    round = 100 - round;
                                }
                                percent = round;
                            }
                        }

                        // setSplitPercent runs only when the percent changes, so moves within one
                        // percent step cause no extra call.
                        if (percent != splitController.pendingSplitPercent) {
                            splitController.pendingSplitPercent = percent;
                            splitController.setSplitPercent(percent);
                        }
                        return true;
                    } else if (actionMasked != 3) {
                        return false;
                    }
                }

                // The ending block runs only for a drag begun by DOWN; otherwise UP and CANCEL are
                // left unconsumed.
                if (splitController.dragging) {
                    splitController.dragging = false;
                    if (pressView != null) {
                        pressView.setPressed(false);
                        pressView.jumpDrawablesToCurrentState();
                    }
                    if (viewGroup != null) {
                        // Restores the controller's layout transition and lets ancestors intercept
                        // again, undoing the DOWN setup.
                        viewGroup.setLayoutTransition(splitController.layoutTransition);
                    }
                    view.getParent().requestDisallowInterceptTouchEvent(false);


                    // Reset drag-only feedback.
                    if (backgroundReplaced) {
                        sizeBar.setBackground(replacedBackground);
                        replacedBackground = null;
                        backgroundReplaced = false;
                    }


                    // A gesture that passed the slop is committed: contents are unlocked, the last
                    // pending percent is applied and animateSizeBar is called.
                    if (splitController.splitLocked) {
                        widgetContent.setLocked(false);

                        if (otherContent instanceof ContentLockable) {
                            ((ContentLockable) otherContent).setLocked(false);
                        }

                        int pending = splitController.pendingSplitPercent;
                        if (pending >= 0) {
                            splitController.setSplitPercent(pending);
                        }

                        IndexHomeController controller = index.controller;
                        if (controller != null) {
                            controller.animateSizeBar(0L, true, false);
                        }


                        // When no percent is stored yet, it is derived from the widget content's
                        // share of both views' sizes, so 600 and 400 give 60; a zero total or a
                        // result of 0 or less falls back to getSplitPercent.
                        int savedPercent = splitController.splitPercent;
                        if (savedPercent < 0) {
                            boolean isHorizontal = splitController.isHorizontalSplit();
                            int contentSize = isHorizontal ? widgetContent.getWidth() : widgetContent.getHeight();
                            int totalSize = contentSize + (isHorizontal ? otherContent.getWidth() : otherContent.getHeight());
                            savedPercent = totalSize <= 0 ? -1 : HomeSplitLayoutController.clampPercent(Math.round(contentSize * 100.0f / totalSize));
                            if (savedPercent <= 0) {
                                savedPercent = splitController.getSplitPercent();
                            }
                            splitController.splitPercent = savedPercent;
                        }
                        // The setting is written only for a percent of 0 or more, under the key
                        // from widgetStateKey in the ixveza_setting store.
                        if (savedPercent >= 0) {

                            String str = HomeSplitLayoutController.widgetStateKey();

                            SettingStore.writeInt(splitController.splitPercent, "ixveza_setting", str);
                        }

                        // Clearing the pending percent and the content lock leaves the controller
                        // ready for the next DOWN.
                        splitController.pendingSplitPercent = -1;
                        splitController.setContentLocked(false);

                        return true;
                    }
                    // A released gesture that never passed the slop counts as a tap: the bar's
                    // click runs and no percent is saved.
                    splitController.pendingSplitPercent = -1;
                    IndexHomeController controller = index.controller;
                    if (controller != null) {
                        controller.animateSizeBar(0L, true, false);
                    }

                    // Only UP clicks the bar; a CANCEL ends the tap without a click.
                    if (actionMasked == 1) {
                        sizeBar.performClick();
                    }

                    splitController.setContentLocked(false);
                    return true;
                }
                // UP or CANCEL with no active drag is not consumed.
                return false;
            }
            case 5: {
                NavigBar navigBar = (NavigBar) this.target;
                int i = NavigBar.DEFAULT_MODE;
                return navigBar.onTouchEvent(motionEvent);
            }
            default: {
                TaskIcon taskIcon = (TaskIcon) this.target;
                // getClass() forces a NullPointerException here if the target is null.
                taskIcon.getClass();
                // ACTION_DOWN is consumed so the matching ACTION_UP arrives. On UP, the click
                // listener must be a TaskViewMenuListener.
                if (motionEvent.getAction() != 0) {
                    if (motionEvent.getAction() == 1) {
                        TaskIconClickListener taskHolder = taskIcon.clickListener;
                        if (taskHolder != null) {
                            BaseTaskView taskView = ((TaskViewMenuListener) taskHolder).taskView;
                            LoginState.execute(new ResultCallback3(taskView, (byte) 2), true);
                        }
                    }
                    // Every event other than DOWN returns false, including an UP whose callback
                    // has run.
                    return false;
                }
                return true;
            }
        }
    }
}
