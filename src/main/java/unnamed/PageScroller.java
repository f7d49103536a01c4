/*
 * Keeps page and scroll state for an LPageView and turns page requests into OverScroller
 * animations along the view's orientation. scrollToView and scrollToPage work out a target scroll
 * position, record the new page with setCurrentPage, start the scroller and request a redraw on
 * the next animation frame. setCurrentPage saves the page through SettingStore for two widget
 * types and notifies page listeners. setScrollState reports each change to both listener sets: 0
 * when a scroll ends with no distance, 1 when a drag begins, and 2 while the scroller runs.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.OverScroller;

import com.ixveza.widget.lview.LPageView;

import java.util.HashSet;

public final class PageScroller {
    public final LPageView pageView;
    public int activePointerId;
    public final int dragThreshold;
    public boolean isDragging;
    public boolean isScrolling;
    public final int maxFlingVelocity;
    /**
     * A prevPage of -1 means setCurrentPage has not yet taken effect, so the first call always
     * applies, even for page 0.
     */
    public int curPage = 0;
    public int prevPage = -1;
    public final int touchSlop;
    public int overflingDistance;
    public final PointF downPoint;
    public final PointF lastPoint;
    /**
     * Holds a deferred scrollToView request as page index, offset, duration and center flag in
     * left, top, right and bottom; a left of -1 means nothing is pending.
     */
    public final Rect pendingRect;
    public byte scrollState;
    public OverScroller scroller;
    public VelocityTracker velocityTracker;

    public PageScroller(LPageView pageView, Context context) {
        this.downPoint = new PointF();
        this.lastPoint = new PointF();
        this.pageView = pageView;
        this.pendingRect = new Rect(-1, -1, -1, -1);
        this.scrollState = 0;
        this.isDragging = false;
        this.isScrolling = false;
        this.activePointerId = -1;
        this.velocityTracker = null;
        this.scroller = null;
        Context context2 = context;
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        float f = context2.getResources().getDisplayMetrics().density;
        this.touchSlop = viewConfiguration.getScaledPagingTouchSlop();
        // 200 dp converted to pixels; at density 2.0 this is 400.
        this.dragThreshold = (int) (f * 200.0f);
        this.maxFlingVelocity = viewConfiguration.getScaledMaximumFlingVelocity();
        // Twice the system overfling distance.
        this.overflingDistance = viewConfiguration.getScaledOverflingDistance() * 2;
    }

    public final void scrollToView(int offset, int duration, View targetView, boolean center) {
        int pageIndex = pageView.getPageIndex(targetView);
        // A view for which getPageIndex returns -1 is ignored.
        if (pageIndex == -1) {
            return;
        }
        if (!pageView.firstLayoutDone) {
            // not laid out yet: keep the request until layout
            this.pendingRect.set(pageIndex, offset, duration, center ? 1 : 0);
            return;
        }
        // Any scroll that is actually carried out discards a stored deferred request.
        if (this.pendingRect.left >= 0) {
            this.pendingRect.set(-1, -1, -1, -1);
        }
        boolean horizontal = pageView.getOrientation() == 0;
        int paddingStart;
        int available;
        int childStart;
        int childSize;
        int scrollPos;
        int scrollRange;
        if (horizontal) {
            paddingStart = pageView.getPaddingLeft();
            available = (pageView.getWidth() - paddingStart) - pageView.getPaddingRight();
            childStart = targetView.getLeft();
            childSize = targetView.getWidth();
            scrollPos = pageView.getScrollX();
            scrollRange = pageView.getScrollRangeHorizontal();
        } else {
            paddingStart = pageView.getPaddingTop();
            available = (pageView.getHeight() - paddingStart) - pageView.getPaddingBottom();
            childStart = targetView.getTop();
            childSize = targetView.getHeight();
            scrollPos = pageView.getScrollY();
            scrollRange = pageView.getScrollRangeVertical();
        }
        // The target is the child's start minus the leading padding plus the offset, shifted by
        // half the size difference when centering, then clamped to [0, scrollRange]; for
        // childStart 1000, padding 20, offset 0, childSize 600 and available 800, it gives 980 -
        // 100 = 880.
        int target = Math.max(0, Math.min(scrollRange, childStart - paddingStart + offset + (center ? (childSize - available) / 2 : 0)));
        // If the view is already at the target, neither the page nor the scroll state changes.
        if (target != scrollPos) {
            setCurrentPage(pageIndex);
            int delta = target - scrollPos;
            // A negative duration is chosen automatically as (|delta| / available + 1) * 300 ms,
            // capped at 600; delta 400 with available 800 gives 450 ms, and any delta of at least
            // the available size gives 600.
            int time = duration < 0
                    ? Math.min((int) (((((float) Math.abs(delta)) / available) + 1.0f) * 600.0f / 2.0f), 600)
                    : duration;
            // A zero duration jumps straight to the target and leaves the scroll state unchanged.
            if (time == 0) {
                if (horizontal) {
                    pageView.scrollTo(target, pageView.getScrollY());
                    return;
                }
                pageView.scrollTo(pageView.getScrollX(), target);
                return;
            }
            if (horizontal) {
                getScroller().startScroll(scrollPos, pageView.getScrollY(), delta, 0, time);
            } else {
                getScroller().startScroll(pageView.getScrollX(), scrollPos, 0, delta, time);
            }
            this.isScrolling = true;
            setScrollState(2);
            pageView.postInvalidateOnAnimation();
        }
    }

    /**
     * Creates the scroller lazily with a PageScrollInterpolator on first use, then reuses that
     * same instance.
     */
    public final OverScroller getScroller() {
        OverScroller scroller = this.scroller;
        if (scroller == null) {
            PageScrollInterpolator interpolator = new PageScrollInterpolator((byte) 0);
            scroller = new OverScroller(pageView.getContext(), interpolator);
            this.scroller = scroller;
        }
        return scroller;
    }


    public final void setCurrentPage(int position) {
        // Repeating the current page does nothing once a previous page exists, so listeners and
        // storage are not hit again.
        if (this.curPage == position && this.prevPage != -1) {
        } else {
            this.prevPage = this.curPage;
            this.curPage = position;
            // WIDGET_CONTENT saves under one fixed key; TAG_WIDGET appends the view's tag to the
            // key and skips saving when the tag is not a String.
            if (pageView.getWidgetType() == WidgetTarget.WIDGET_CONTENT) {
                SettingStore.writeInt(position, "ixveza_setting", "lpage_view_cur_page");
            } else if (pageView.getWidgetType() == WidgetTarget.TAG_WIDGET) {
                Object tag = pageView.getTag();
                if (tag instanceof String) {
                    SettingStore.writeInt(position, "ixveza_setting", "lpage_view_cur_page_" + tag);
                }
            }
            if (pageView.getTransformHelper() != null) {
                HashSet<ScrollListener> listeners = (HashSet<ScrollListener>) pageView.getTransformHelper().pageListeners;
                for (ScrollListener listener : listeners) {
                    if (listener != null) {
                        listener.onPageChanged(position);
                    }
                }
            }
        }
    }

    public final void setScrollState(int pageScrollState) {
        // Only actual changes are reported; the state is stored as a byte.
        if (this.scrollState != pageScrollState) {
            this.scrollState = (byte) pageScrollState;
            if (this.pageView.getTransformHelper() != null) {
                PageScrollHelper transformHelper = this.pageView.getTransformHelper();
                byte state = this.scrollState;
                HashSet<ScrollListener> listeners = (HashSet<ScrollListener>) transformHelper.stateListeners;
                // State-listener entries are called before page-listener entries, and a listener
                // present in both sets is called twice.
                for (ScrollListener listener : listeners) {
                    if (listener != null) {
                        listener.onScrollStateChanged(state);
                    }
                }
                HashSet<ScrollListener> sourceListeners = (HashSet<ScrollListener>) transformHelper.pageListeners;
                for (ScrollListener listener : sourceListeners) {
                    if (listener != null) {
                        listener.onScrollStateChanged(state);
                    }
                }
            }
        }
    }

    public final void scrollToPage(int position) {
        int scrollX;
        // In vertical orientation the variable scrollX actually holds scrollY.
        int scrollAmount = pageView.getScrollPositionForPage(position, pageView.getItemCount());
        if (pageView.getOrientation() == 0) {
            scrollX = pageView.getScrollX();
        } else {
            scrollX = pageView.getScrollY();
        }
        // The page is recorded before the scroll starts, so listeners see the new page while the
        // scroll is still running.
        setCurrentPage(position);
        smoothScrollTo(scrollAmount, scrollX, 250);
    }

    public final void beginDrag() {
        this.isDragging = true;
        ViewParent parent = pageView.getParent();
        if (parent != null) {
            // Stops the parent from intercepting later touch events, so the rest of the drag stays
            // with the page view.
            parent.requestDisallowInterceptTouchEvent(true);
        }
        setScrollState(1);
    }

    public final void smoothScrollTo(int targetPosition, int startPosition, int duration) {
        int amount = targetPosition - startPosition;
        // A zero distance does not start an empty scroll; the state is reset to 0.
        if (amount == 0) {
            this.isScrolling = false;
            setScrollState(0);
            return;
        }
        if (pageView.getOrientation() == 0) {
            getScroller().startScroll(startPosition, pageView.getScrollY(), amount, 0, duration);
        } else {
            getScroller().startScroll(pageView.getScrollX(), startPosition, 0, amount, duration);
        }
        this.isScrolling = true;
        setScrollState(2);
        pageView.postInvalidateOnAnimation();
    }
}
