package com.ixveza.widget.lview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.ixveza.R;

import unnamed.HomePageChangeListener;
import unnamed.PageScrollHelper;
import unnamed.PageScroller;
import unnamed.PageViewTask;
import unnamed.SettingStore;
import unnamed.WidgetTarget;

/**
 * Themed page view: its children are pages as large as the view, side by side (or stacked when
 * vertical), swiped one page at a time. The page shown is kept under "lpage_view_cur_page" (the
 * page holding the home widget area) or "lpage_view_cur_page_" + tag, and comes back on the next
 * start. PageScroller holds the paging state, PageScrollHelper the listeners.
 */
public class LPageView extends ViewGroup {
    /** Read by the page tasks; paging does not wrap around. */
    public static Boolean looping = Boolean.FALSE;
    /** The page holding the home widget area is shown. */
    public static boolean isOnHomePage = true;
    /** Whether any page view has a home page; null when none has. */
    public static Boolean hasHomePage;

    public final PageScroller scroller;
    public final PageScrollHelper transformHelper;
    /** 0 horizontal, 1 vertical. */
    public int orientation;
    /** Index of the page holding the home widget area, -1 when none. */
    public int homePageIndex = -1;
    public boolean firstLayoutDone;
    public HomePageChangeListener homeListener;

    public LPageView(Context context) {
        this(context, null);
    }

    public LPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new PageScroller(this, context);
        transformHelper = new PageScrollHelper(this);
    }

    /** The float map may show: no page view has a home page, or the home page is shown. */
    public static Boolean getCanShowFloatMap() {
        return hasHomePage == null ? null : isOnHomePage;
    }

    /** The activity the page view is in (its context unwrapped), or its context. */
    public static Context getHostContext(LPageView view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? context : view.getContext();
    }

    public int getOrientation() {
        return orientation;
    }

    public int getCurrentItem() {
        return scroller.curPage;
    }

    public int getItemCount() {
        return getChildCount();
    }

    public PageScrollHelper getTransformHelper() {
        return transformHelper;
    }

    /** A String tag keeps a page of its own; the page view of the widget area keeps the home one. */
    public WidgetTarget getWidgetType() {
        if (getTag() instanceof String) {
            return WidgetTarget.TAG_WIDGET;
        }
        return homePageIndex != -1 ? WidgetTarget.WIDGET_CONTENT : WidgetTarget.NONE;
    }

    /** The page (direct child) that holds the view, or -1. */
    public int getPageIndex(View view) {
        View child = view;
        ViewParent parent = child.getParent();
        while (parent != this) {
            if (!(parent instanceof View)) {
                return -1;
            }
            child = (View) parent;
            parent = child.getParent();
        }
        return indexOfChild(child);
    }

    public int getPageSize() {
        return orientation == 0 ? getWidth() - getPaddingLeft() - getPaddingRight()
                : getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /** Scroll offset of a page, the page clamped to 0..count-1. */
    public int getPageOffset(int page, int count) {
        return Math.max(0, Math.min(page, count - 1)) * getPageSize();
    }

    public int getScrollPositionForPage(int page, int count) {
        return getPageOffset(page, count);
    }

    public int getScrollRangeHorizontal() {
        return orientation == 0 ? Math.max(0, (getChildCount() - 1) * getPageSize()) : 0;
    }

    public int getScrollRangeVertical() {
        return orientation == 1 ? Math.max(0, (getChildCount() - 1) * getPageSize()) : 0;
    }

    /** Scrolls to a page; a negative duration takes one from the distance. */
    public void showPage(int position, int duration) {
        View page = getChildAt(position);
        if (page != null) {
            scroller.scrollToView(0, duration, page, false);
        }
    }

    /** Lays the pages out again and keeps the current one in view. */
    public void refreshPages() {
        requestLayout();
        post(new PageViewTask(this, (byte) 0));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int pageWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int pageHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(pageWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(pageHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int size = getPageSize();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft() + (orientation == 0 ? i * size : 0);
            int top = getPaddingTop() + (orientation == 1 ? i * size : 0);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            if (homePageIndex == -1 && (child.getId() == R.id.widget_content || child.findViewById(R.id.widget_content) != null)) {
                homePageIndex = i;
            }
        }
        if (homePageIndex != -1 && homeListener == null) {
            homeListener = new HomePageChangeListener(this);
            transformHelper.pageListeners.add(homeListener);
            hasHomePage = Boolean.TRUE;
        }
        // Nothing is restored or stored until the pages have a size: a page offset of 0 would
        // store page 0 over the saved one.
        if (size <= 0) {
            return;
        }
        if (!firstLayoutDone) {
            firstLayoutDone = true;
            android.graphics.Rect pending = scroller.pendingRect;
            if (pending.left >= 0 && pending.left < getChildCount()) {
                scroller.scrollToView(pending.top, pending.right, getChildAt(pending.left), pending.bottom == 1);
            } else {
                int saved = restorePage();
                if (saved > 0 && saved < getChildCount()) {
                    scroller.scrollToView(0, 0, getChildAt(saved), false);
                }
            }
        }
        scroller.setCurrentPage(scroller.curPage);
    }

    private int restorePage() {
        if (getWidgetType() == WidgetTarget.WIDGET_CONTENT) {
            return SettingStore.readInt(0, "ixveza_setting", "lpage_view_cur_page");
        } else if (getWidgetType() == WidgetTarget.TAG_WIDGET) {
            return SettingStore.readInt(0, "ixveza_setting", "lpage_view_cur_page_" + getTag());
        }
        return 0;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (firstLayoutDone) {
            post(new PageViewTask(this, (byte) 0));
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (firstLayoutDone) {
            post(new PageViewTask(this, (byte) 1));
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.scroller != null && scroller.isScrolling) {
            if (scroller.scroller.computeScrollOffset()) {
                scrollTo(scroller.scroller.getCurrX(), scroller.scroller.getCurrY());
                postInvalidateOnAnimation();
            } else {
                scroller.isScrolling = false;
                scroller.setScrollState(0);
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        transformHelper.onScrolled(orientation == 0 ? l : t, getChildCount(), getCurrentItem());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.downPoint.set(event.getX(), event.getY());
                scroller.lastPoint.set(event.getX(), event.getY());
                scroller.activePointerId = event.getPointerId(0);
                scroller.isDragging = scroller.isScrolling;
                break;
            case MotionEvent.ACTION_MOVE:
                float delta = orientation == 0 ? event.getX() - scroller.downPoint.x : event.getY() - scroller.downPoint.y;
                float cross = orientation == 0 ? event.getY() - scroller.downPoint.y : event.getX() - scroller.downPoint.x;
                if (!scroller.isDragging && Math.abs(delta) > scroller.touchSlop && Math.abs(delta) > Math.abs(cross)) {
                    scroller.lastPoint.set(event.getX(), event.getY());
                    scroller.beginDrag();
                }
                break;
            default:
                break;
        }
        return scroller.isDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scroller.velocityTracker == null) {
            scroller.velocityTracker = VelocityTracker.obtain();
        }
        scroller.velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.downPoint.set(event.getX(), event.getY());
                scroller.lastPoint.set(event.getX(), event.getY());
                if (scroller.scroller != null && !scroller.scroller.isFinished()) {
                    scroller.scroller.abortAnimation();
                }
                return true;
            case MotionEvent.ACTION_MOVE: {
                float delta = orientation == 0 ? scroller.lastPoint.x - event.getX() : scroller.lastPoint.y - event.getY();
                if (!scroller.isDragging && Math.abs(delta) > scroller.touchSlop) {
                    scroller.beginDrag();
                }
                if (scroller.isDragging) {
                    int range = orientation == 0 ? getScrollRangeHorizontal() : getScrollRangeVertical();
                    int pos = (orientation == 0 ? getScrollX() : getScrollY()) + Math.round(delta);
                    pos = Math.max(0, Math.min(range, pos));
                    if (orientation == 0) {
                        scrollTo(pos, getScrollY());
                    } else {
                        scrollTo(getScrollX(), pos);
                    }
                    scroller.lastPoint.set(event.getX(), event.getY());
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (scroller.isDragging) {
                    scroller.velocityTracker.computeCurrentVelocity(1000, scroller.maxFlingVelocity);
                    float velocity = orientation == 0 ? scroller.velocityTracker.getXVelocity() : scroller.velocityTracker.getYVelocity();
                    float moved = orientation == 0 ? event.getX() - scroller.downPoint.x : event.getY() - scroller.downPoint.y;
                    int page = getCurrentItem();
                    int size = Math.max(1, getPageSize());
                    // A fling, or a drag over half a page, turns the page.
                    if (Math.abs(velocity) > scroller.dragThreshold || Math.abs(moved) > size / 2f) {
                        page += moved < 0 ? 1 : -1;
                    }
                    page = Math.max(0, Math.min(getChildCount() - 1, page));
                    scroller.isDragging = false;
                    scroller.scrollToPage(page);
                }
                scroller.velocityTracker.recycle();
                scroller.velocityTracker = null;
                return true;
            }
            default:
                return true;
        }
    }
}
