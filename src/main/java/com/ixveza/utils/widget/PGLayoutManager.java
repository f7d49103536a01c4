/*
 * Arranges RecyclerView items in pages of rowCount by columnCount equal cells that scroll along
 * one axis: horizontal when orientation is 0, vertical when it is 1. onMeasure splits the padded
 * size into cellWidth and cellHeight. onLayoutChildren then picks a start item, either the first
 * item of currentPage or, while a scroll runs, the first attached child, and primes the shared
 * layoutState cursor with a cell rectangle just before it. fillLayout walks items through
 * layoutChunk or its right-to-left twin, each placing one item relative to the previous rectangle,
 * and scrollBy reuses that cursor to fill ahead, shift children and recycle those that left. Page
 * count and current page are mirrored into an optional LIndicator.
 */
package com.ixveza.utils.widget;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import com.ixveza.widget.lview.LIndicator;

import java.util.Objects;


import unnamed.DispatchRunnable;
import unnamed.ChildLayoutParams;
import unnamed.ItemLayoutValidator;
import unnamed.PGLayoutParams;
import unnamed.LayoutState;
import unnamed.RecyclerScrollListener;
import unnamed.TextureHandle;
import unnamed.PageSmoothScroller;
import unnamed.PageSnapHelper;
import unnamed.SavedState;
import unnamed.UiUtils;
import unnamed.ScrollToPageRunnable;
import unnamed.PointProvider;
import unnamed.Preconditions;

public class PGLayoutManager extends RecyclerView.LayoutManager implements PointProvider {
    /**
     * Cell rectangle of a page's first slot: top-left, or top-right when laid out right to left;
     * refreshed on each non-pre-layout pass of onLayoutChildren.
     */
    public final Rect startRect = new Rect();
    /**
     * Cell rectangle of the page's opposite corner: bottom-right, or bottom-left when laid out
     * right to left.
     */
    public final Rect endRect = new Rect();
    /**
     * Registered as a child attach-state listener in onAttachedToWindow and removed in
     * onDetachedFromWindow.
     */
    public final ItemLayoutValidator itemDecoration = new ItemLayoutValidator((byte) 0);
    /**
     * True only in horizontal mode with a right-to-left layout direction; recomputed on every real
     * layout pass and used to choose layoutChunkReverse.
     */
    public boolean reverseLayout = false;
    /**
     * 0 scrolls horizontally, 1 vertically; the constructor rejects any other value.
     */
    public int orientation = 0;
    public int rowCount;
    public int columnCount;
    /**
     * Set to rowCount * columnCount wherever either count changes; it is the divisor in every page
     * calculation.
     */
    public int itemsPerPage;
    /**
     * 0 until the first real layout computes it; setPageCount keeps the indicator in step.
     */
    public int pageCount = 0;
    /**
     * -1 means no page chosen yet, and onLayoutChildren then starts at page 0.
     */
    public int currentPage = -1;
    /**
     * Size of one cell, set by onMeasure; while either is 0, onLayoutChildren lays nothing out.
     */
    public int cellWidth = 0;
    public int cellHeight = 0;
    /**
     * Pixels left over after dividing the padded size by the cell count; getWidth and getHeight
     * subtract them so the grid fills the reported size exactly.
     */
    public int remainderWidth = 0;
    public int remainderHeight = 0;
    /**
     * Checked in onAttachedToWindow; false skips adding the touch listener.
     */
    public boolean attachScrollListener = true;
    public final float minScrollDistance;
    public final short maxDistance;
    /**
     * Added as an item touch listener only when an ancestor delays child pressed state and
     * attachScrollListener is true.
     */
    public RecyclerScrollListener scrollListener;
    public LIndicator indicator;
    public PageSnapHelper snapHelper;
    public RecyclerView recyclerView;
    /**
     * Shared cursor for onLayoutChildren, scrollBy and fillLayout: next adapter position, last
     * placed cell rectangle, remaining budget, direction, recycle flag and the last page's
     * extraSpace.
     */
    public final LayoutState layoutState = new LayoutState();
    /**
     * Output slot that each layoutChunk call fills with the space its item consumed along the
     * scroll axis.
     */
    public final TextureHandle chunkResult = new TextureHandle();
    /**
     * Passed to measureChild as the width and height already used, chosen in onMeasure so the
     * space left for a child is one cell.
     */
    public int horizontalSpace;
    public int verticalSpace;

    /**
     * Starting from counts of 0, each count that differs from its argument is clamped to at least
     * 1 and resets the page state. itemsPerPage is recomputed after each step, so it is 0 between
     * the two; for (2, 4, 0) it ends at 8.
     */
    public PGLayoutManager(int aRowCount, int aColumnCount, int aOrientation) {
        this.minScrollDistance = 65.0f;
        this.maxDistance = 320;
        this.assertNotInLayoutOrScroll(null);
        if (this.rowCount != aRowCount) {
            this.rowCount = Math.max(aRowCount, 1);
            this.pageCount = 0;
            this.currentPage = -1;
            this.itemsPerPage = this.rowCount * this.columnCount;
            this.requestLayout();
        }
        this.assertNotInLayoutOrScroll(null);
        if (this.columnCount != aColumnCount) {
            this.columnCount = Math.max(aColumnCount, 1);
            this.pageCount = 0;
            this.currentPage = -1;
            this.itemsPerPage = this.rowCount * this.columnCount;
            this.requestLayout();
        }
        this.assertNotInLayoutOrScroll(null);
        // Only 0 and 1 are accepted; if Preconditions.fail returns, throw null still ends
        // construction with a NullPointerException.
        if (aOrientation != 0 && aOrientation != 1) {
            Preconditions.fail(UiUtils.concat(aOrientation, "invalid orientation:"));
            throw null;
        }
        if (aOrientation != this.orientation) {
            this.orientation = aOrientation;
            this.requestLayout();
        }
        this.assertNotInLayoutOrScroll(null);
    }

    @Override
    public final RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams aLayoutParams) {
        if (aLayoutParams instanceof RecyclerView.LayoutParams) {
            return new PGLayoutParams((RecyclerView.LayoutParams) aLayoutParams);
        } else {
            return aLayoutParams instanceof ViewGroup.MarginLayoutParams
                    ? new PGLayoutParams((ViewGroup.MarginLayoutParams) aLayoutParams)
                    : new PGLayoutParams(aLayoutParams);
        }
    }

    @Override
    public final int scrollHorizontallyBy(int aScrollAmount, RecyclerView.Recycler recycler, RecyclerView.State layoutState2) {
        // Vertical mode never scrolls horizontally; returning 0 tells RecyclerView nothing moved.
        return this.orientation == 1 ? 0 : this.scrollBy(aScrollAmount, recycler, layoutState2);
    }

    @Override
    public final int computeHorizontalScrollOffset(RecyclerView.State layoutState2) {
        return this.getScrollOffset(layoutState2);
    }

    /**
     * Jumps to the page holding aPosition without animation. Example: 8 items per page and 20
     * items, position 50 gives page 6, clamped to the last page (20 - 1) / 8 = 2; with no items
     * the bound is (-1) / 8 = 0 in integer division.
     */
    @Override
    public final void scrollToPosition(int aPosition) {
        this.assertNotInLayoutOrScroll(null);
        int tmpPage = aPosition / this.itemsPerPage;
        this.assertNotInLayoutOrScroll(null);
        tmpPage = Math.min(Math.max(tmpPage, 0), (this.getItemCount() - 1) / this.itemsPerPage);
        if (tmpPage == this.currentPage) {
            return;
        }

        // Changing the page alone moves no views; the requested layout rebuilds children from the
        // first item of currentPage when no scroll is running.
        this.setCurrentPage(tmpPage);
        this.requestLayout();
    }

    @Override
    public final int scrollVerticallyBy(int aScrollAmount, RecyclerView.Recycler recycler, RecyclerView.State layoutState2) {
        return this.orientation == 0 ? 0 : this.scrollBy(aScrollAmount, recycler, layoutState2);
    }

    @Override
    public final int computeHorizontalScrollRange(RecyclerView.State layoutState2) {
        return this.getTotalScrollRange(layoutState2);
    }

    @Override
    public final int computeHorizontalScrollExtent(RecyclerView.State layoutState2) {
        return this.getScrollRange(layoutState2);
    }

    @Override
    public final int computeVerticalScrollOffset(RecyclerView.State layoutState2) {
        return this.getScrollOffset(layoutState2);
    }

    @Override
    public final boolean checkLayoutParams(RecyclerView.LayoutParams layoutParams) {
        return layoutParams instanceof PGLayoutParams;
    }

    @Override
    public final int computeVerticalScrollRange(RecyclerView.State layoutState2) {
        return this.getTotalScrollRange(layoutState2);
    }

    /**
     * Fast path that expects attached children in adapter order from the first child; each hit is
     * checked by position, and any miss falls back to the framework's search over all children.
     */
    @Override
    public final View findViewByPosition(int aPosition) {
        int count = this.getChildCount();
        if (count == 0) {
            return null;
        }
        View firstChild = this.getChildAt(0);
        Objects.requireNonNull(firstChild);
        int firstVisiblePos = getPosition(firstChild);
        int index = aPosition - firstVisiblePos;
        if (index < 0) {
            return super.findViewByPosition(aPosition);
        }
        if (index < count) {
            View v = this.getChildAt(index);
            if (v != null && getPosition(v) == aPosition) {
                return v;
            }
        }
        return super.findViewByPosition(aPosition);
    }

    /**
     * Within three pages a PageSmoothScroller animates the whole way. Farther targets first jump
     * to the page three short of the target, then post a ScrollToPageRunnable so the last stretch
     * animates after that layout; from page 0 to page 10 it jumps to page 7.
     */
    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State layoutState2, int aPosition) {
        this.assertNotInLayoutOrScroll(null);
        int targetPage = aPosition / this.itemsPerPage;
        this.assertNotInLayoutOrScroll(null);
        targetPage = Math.min(Math.max(targetPage, 0), (this.getItemCount() - 1) / this.itemsPerPage);
        int pageDiff = targetPage - this.currentPage;
        if (pageDiff == 0) {
            return;
        }

        boolean isForward = pageDiff > 0;
        if (Math.abs(pageDiff) <= 3) {
            final RecyclerView.SmoothScroller scroller = new PageSmoothScroller(this.recyclerView, this);
            // Forward scrolls aim at the target page's first item and backward scrolls at its
            // last, so the scroller approaches from its travel side; with 8 per page, page 2
            // backward gives 23.
            int toPos = targetPage * this.itemsPerPage;
            if (!isForward) {
                toPos += this.itemsPerPage - 1;
            }
            scroller.setTargetPosition(toPos);
            this.startSmoothScroll(scroller);
        } else {
            int tmpPage = targetPage;
            if (isForward) {
                tmpPage -= 3;
            } else {
                tmpPage += 3;
            }
            this.assertNotInLayoutOrScroll(null);
            tmpPage = Math.min(Math.max(tmpPage, 0), (this.getItemCount() - 1) / this.itemsPerPage);
            if (tmpPage != this.currentPage) {
                this.setCurrentPage(tmpPage);
                this.requestLayout();
            }
            // Uses the stored view rather than the parameter, so nothing is posted while detached.
            final RecyclerView recyclerView1 = this.recyclerView;
            if (recyclerView1 != null) {
                int toPos = targetPage * this.itemsPerPage;
                if (!isForward) {
                    toPos += this.itemsPerPage - 1;
                }
                recyclerView1.post(new ScrollToPageRunnable(toPos, this, recyclerView1));
            }
        }
    }

    /**
     * Direction toward aPosition for the smooth scroller. The last attached child that starts a
     * page is the reference: -1 if the target lies before it, +1 otherwise, on the scroll axis.
     * Returns null when no page-starting item is attached.
     */
    @Override
    public final PointF getPoint(int aPosition) {
        int lastVisiblePosition = -1;
        for (int i = this.getChildCount() - 1; i >= 0; --i) {
            View view = this.getChildAt(i);
            if (view == null) {
                continue;
            }
            int position = getPosition(view);
            if (position % this.itemsPerPage == 0) {
                lastVisiblePosition = position;
                break;
            }
        }
        if (lastVisiblePosition == -1) {
            return null;
        }

        float distFromLastVisible = (float) (aPosition < lastVisiblePosition ? -1 : 1);
        // In right-to-left horizontal layout earlier items sit to the right, so the sign flips.
        if (this.isReverseHorizontal()) {
            distFromLastVisible = -distFromLastVisible;
        }

        return this.orientation == 0 ? new PointF(distFromLastVisible, 0.0f) : new PointF(0.0f, distFromLastVisible);
    }

    @Override
    public final boolean canScrollVertically() {
        return this.orientation == 1;
    }

    @Override
    public final boolean canScrollHorizontally() {
        return this.orientation == 0;
    }

    /**
     * Drops the sub-cell leftover so layout, child measuring and scroll math all see a height that
     * is an exact multiple of the cell.
     */
    @Override
    public final int getHeight() {
        return super.getHeight() - Math.max(this.remainderHeight, 0);
    }

    /**
     * Same trimming as getHeight, applied to the width.
     */
    @Override
    public final int getWidth() {
        return super.getWidth() - Math.max(this.remainderWidth, 0);
    }

    @Override
    public final RecyclerView.LayoutParams generateLayoutParams(Context context, AttributeSet attributeSet) {
        return new PGLayoutParams(context, attributeSet);
    }

    /**
     * -1 is MATCH_PARENT for both dimensions.
     */
    @Override
    public final RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new PGLayoutParams(-1, -1);
    }

    @Override
    public final int computeVerticalScrollExtent(RecyclerView.State layoutState2) {
        return this.getScrollRange(layoutState2);
    }

    /**
     * Rebuilds the attached children on each real layout pass; pre-layout passes do nothing, so no
     * predictive item animations are produced.
     */
    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State layoutState2) {
        // Cells are unknown until onMeasure has seen bounded specs, so this pass is abandoned and
        // a DispatchRunnable is posted to the RecyclerView.
        if (cellWidth == 0 || cellHeight == 0) {
            if (this.recyclerView != null) {
                this.recyclerView.post(new DispatchRunnable(this, (byte) 13));
            }
            return;
        }
        int itemCount = this.getItemCount();
        // An empty adapter clears every view and resets the page state, which also updates the
        // indicator.
        if (itemCount == 0) {
            this.removeAndRecycleAllViews(recycler);
            this.setPageCount(0);
            this.setCurrentPage(-1);
            return;
        }
        if (!layoutState2.isPreLayout()) {
            boolean isLayoutRTL = false;
            // Right to left is honoured only for horizontal scrolling.
            if (this.orientation != 1 && this.getLayoutDirection() == 1) {
                isLayoutRTL = true;
                this.reverseLayout = true;
            } else {
                this.reverseLayout = false;
            }
            if (isLayoutRTL) {
                this.startRect.set(
                        this.getWidth() - this.getPaddingRight() - cellWidth,
                        this.getPaddingTop(),
                        this.getWidth() - this.getPaddingRight(),
                        this.getPaddingTop() + cellHeight);
                this.endRect.set(
                        this.getPaddingLeft(),
                        this.getHeight() - this.getPaddingBottom() - cellHeight,
                        this.getPaddingLeft() + cellWidth,
                        this.getHeight() - this.getPaddingBottom());
            } else {
                this.startRect.set(
                        this.getPaddingLeft(),
                        this.getPaddingTop(),
                        this.getPaddingLeft() + cellWidth,
                        this.getPaddingTop() + cellHeight);
                this.endRect.set(
                        this.getWidth() - this.getPaddingRight() - cellWidth,
                        this.getHeight() - this.getPaddingBottom() - cellHeight,
                        this.getWidth() - this.getPaddingRight(),
                        this.getHeight() - this.getPaddingBottom());
            }

            // Ceiling division: 20 items at 8 per page give 2 full pages plus 4 left over, so 3
            // pages.
            int nextPageCount = itemCount / this.itemsPerPage;
            int remainder = itemCount % this.itemsPerPage;
            if (remainder != 0) {
                ++nextPageCount;
            }

            layoutState.extraSpace = 0;
            Rect anchorRect = layoutState.rect;
            // extraSpace is non-zero only with several pages and a partial last page; scrollBy
            // adds it to forward scrolls so they can travel that much past the last laid-out cell.
            if (nextPageCount > 1) {
                int lastPageExtraSpace = 0;
                if (remainder != 0) {
                    int extraRowCount = remainder / this.columnCount;
                    remainder %= columnCount;
                    // Horizontal: when fewer than columnCount items are left over, the empty slots
                    // of that first line count one cellWidth each. With 4 columns, 2 rows and 19
                    // items: remainder 3, no full line, extra (4 - 3) * cellWidth.
                    if (this.orientation == 0) {
                        if (extraRowCount == 0) {
                            lastPageExtraSpace = (columnCount - remainder) * cellWidth;
                        }
                    } else {
                        // Vertical: rows used on the last page are rounded up and the unused ones
                        // count. With 3 rows, 4 columns and 13 items: remainder 1 fills 1 row,
                        // extra 2 * cellHeight.
                        if (remainder > 0) {
                            ++extraRowCount;
                        }
                        lastPageExtraSpace = (rowCount - extraRowCount) * cellHeight;
                    }
                }
                layoutState.extraSpace = lastPageExtraSpace;
            }
            layoutState.recycle = false;
            layoutState.layoutDirection = 1;
            // The budget starts at one page length, which fillLayout spends one column or row at a
            // time.
            layoutState.available = getPageExtent();

            int targetPos;
            // targetPos is a page index: 0 when none is set, otherwise currentPage clamped to the
            // last page.
            if (currentPage == -1) {
                targetPos = 0;
            } else {
                targetPos = Math.min(currentPage, (this.getItemCount() - 1) / this.itemsPerPage);
            }

            // While a scroll runs, the first attached child anchors the layout, so a relayout
            // mid-drag keeps content in place instead of snapping to a page start.
            View anchorView = (this.recyclerView != null && this.recyclerView.getScrollState() != 0 && this.getChildCount() != 0)
                    ? this.getChildAt(0) : null;

            int left, top, right, bottom, offset;

            // The rectangle built below is a virtual cell just before the first item, so the first
            // layoutChunk lands where it belongs. Horizontal without anchor: right = paddingLeft -
            // offset, left = right - cellWidth, and layoutChunk's edge branch gives left +
            // cellWidth + the same spacing = paddingLeft.
            if (!isLayoutRTL) {
                if (anchorView == null) {
                    layoutState.position = this.itemsPerPage * targetPos;
                    offset = this.getEdgeSpacing(layoutState.position, true);
                    if (this.orientation == 0) {
                        bottom = this.getHeight() - this.getPaddingBottom();
                        right = this.getPaddingLeft() - offset;
                    } else {
                        bottom = this.getPaddingTop() - offset;
                        right = this.getWidth() - this.getPaddingRight();
                    }
                } else {
                    // The anchor's own position is laid out again: when it starts a line the
                    // virtual cell sits one cell plus edge spacing before it, otherwise the
                    // rectangle is placed against the anchor's edges for layoutChunk's non-edge
                    // branch.
                    int anchorPosition = getPosition(anchorView);
                    layoutState.position = anchorPosition;
                    offset = this.getEdgeSpacing(anchorPosition, true);
                    this.getItemRectWithMargins(anchorRect, anchorView);
                    if (this.orientation == 0) {
                        if (this.isFirstColumn(anchorPosition)) {
                            bottom = this.getHeight() - this.getPaddingBottom();
                            right = anchorRect.left - offset;
                        } else {
                            bottom = anchorRect.top;
                            right = anchorRect.right;
                        }
                    } else {
                        if (this.isFirstColumn(anchorPosition)) {
                            bottom = anchorRect.top - offset;
                            right = this.getWidth() - this.getPaddingRight();
                        } else {
                            bottom = anchorRect.bottom;
                            right = anchorRect.left;
                        }
                    }
                    // A start scrolled before the padding is negative and enlarges the budget; a
                    // start of -300 with a 1000 px page allows 1300 so the whole visible area is
                    // refilled.
                    layoutState.available -= this.getDecoratedStartWithMargin(anchorView);
                }
                top = bottom - cellHeight;
                left = right - cellWidth;
            } else {
                // Mirror image for right to left: the virtual cell sits just past the right
                // padding, and layoutChunkReverse steps left from it into the rightmost column.
                if (anchorView == null) {
                    layoutState.position = this.itemsPerPage * targetPos;
                    offset = this.getEdgeSpacing(layoutState.position, true);
                    if (this.orientation == 0) {
                        bottom = this.getHeight() - this.getPaddingBottom();
                        left = offset + this.getWidth() - this.getPaddingRight();
                    } else {
                        bottom = this.getPaddingTop() - offset;
                        left = this.getPaddingLeft();
                    }
                } else {
                    int anchorPosition = getPosition(anchorView);
                    layoutState.position = anchorPosition;
                    offset = this.getEdgeSpacing(anchorPosition, true);
                    this.getItemRectWithMargins(anchorRect, anchorView);
                    if (this.orientation == 0) {
                        if (this.isFirstColumn(anchorPosition)) {
                            bottom = this.getHeight() - this.getPaddingBottom();
                            left = anchorRect.right + offset;
                        } else {
                            bottom = anchorRect.top;
                            left = anchorRect.left;
                        }
                    } else if (this.isFirstColumn(anchorPosition)) {
                        bottom = anchorRect.top - offset;
                        left = this.getPaddingLeft();
                    } else {
                        bottom = anchorRect.bottom;
                        left = anchorRect.right;
                    }
                    // Horizontal right-to-left adjusts the budget by the anchor's start measured
                    // against getAvailableExtent, the right content edge, instead of the left
                    // padding.
                    if (this.orientation == 0) {
                        layoutState.available -= this.getDecoratedStartWithMargin(anchorView) - this.getAvailableExtent();
                    } else {
                        layoutState.available -= this.getDecoratedStartWithMargin(anchorView);
                    }
                }
                top = bottom - cellHeight;
                right = left + cellWidth;
            }

            anchorRect.set(left, top, right, bottom);
            // All children are scrapped first so fillLayout can take them back from the recycler
            // for the same positions.
            this.detachAndScrapAttachedViews(recycler);
            this.fillLayout(recycler, layoutState2);
            // Page count and current page are committed only for page-anchored layouts; a layout
            // anchored on a scrolling child leaves both untouched.
            if (anchorView == null) {
                this.setPageCount(nextPageCount);
                this.setCurrentPage(targetPos);
            }
        }
    }

    @Override
    public final void onLayoutCompleted(RecyclerView.State layoutState2) {
    }

    /**
     * Cell sizes are derived only when both specs are bounded (mode 0 is UNSPECIFIED); the
     * RecyclerView itself is still measured by the default logic afterwards.
     */
    @Override
    public final void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State layoutState2, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        if (widthMode != 0 && heightMode != 0) {
            // 全部大区域宽度、高度
            int sumWidth = widthSize - this.getPaddingLeft() - this.getPaddingRight();
            int sumHeight = heightSize - this.getPaddingTop() - this.getPaddingBottom();

            if (sumWidth > 0 && sumHeight > 0) {
                // Integer division leaves a remainder: 1000 px over 3 columns gives cells of 333
                // and remainderWidth 1.
                cellWidth = columnCount > 0 ? sumWidth / columnCount : 0;
                cellHeight = rowCount > 0 ? sumHeight / rowCount : 0;

                remainderWidth = sumWidth - cellWidth * columnCount;
                remainderHeight = sumHeight - cellHeight * rowCount;

                // Everything but one cell counts as used, so measureChild, which subtracts padding
                // and this value from the trimmed getWidth(), leaves exactly one cell: with no
                // padding 999 - 666 = 333 in the example above.
                horizontalSpace = sumWidth - remainderWidth - cellWidth;
                verticalSpace = sumHeight - remainderHeight - cellHeight;
            }
        }
        super.onMeasure(recycler, layoutState2, widthSpec, heightSpec);
    }

    /**
     * Restores only what onSaveInstanceState wrote; itemsPerPage is recomputed from the counts and
     * pageCount waits for the next layout.
     */
    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        if (state instanceof SavedState) {
            SavedState savedState = (SavedState) state;
            this.orientation = savedState.orientation;
            this.rowCount = savedState.rowCount;
            this.columnCount = savedState.columnCount;
            this.itemsPerPage = rowCount * columnCount;
            // Goes through setCurrentPage so the indicator follows; the requested layout then
            // starts from that page.
            this.setCurrentPage(savedState.currentPage);
            this.requestLayout();
        }

    }

    /**
     * pageCount is not saved because every layout derives it from the item count.
     */
    @Override
    public final Parcelable onSaveInstanceState() {
        SavedState state = new SavedState();
        state.orientation = this.orientation;
        state.rowCount = this.rowCount;
        state.columnCount = this.columnCount;
        state.currentPage = this.currentPage;
        return state;
    }

    @Override
    public final void onScrollStateChanged(int state) {
    }

    /**
     * Connects the manager to its RecyclerView: fixed size, an optional drag listener, the
     * attach-state listener and a new PageSnapHelper; the view reference is stored last.
     */
    @Override
    public final void onAttachedToWindow(RecyclerView recyclerView) {
        ViewParent parent;
        recyclerView.setHasFixedSize(true);
        // Walks up to the first ViewGroup whose shouldDelayChildPressedState returns true, as
        // scrolling containers do; the listener is added at most once per attach, and not at all
        // if no ancestor qualifies.
        for (parent = recyclerView.getParent(); parent instanceof ViewGroup; parent = parent.getParent()) {
            ViewGroup parentView = (ViewGroup) parent;
            if (parentView.shouldDelayChildPressedState()) {
                if (attachScrollListener) {
                    this.scrollListener = new RecyclerScrollListener(recyclerView, this);
                    recyclerView.addOnItemTouchListener(this.scrollListener);
                }
                break;
            }
        }

        recyclerView.addOnChildAttachStateChangeListener(this.itemDecoration);
        // A fresh snap helper per attach; onDetachedFromWindow detaches and drops it.
        this.snapHelper = new PageSnapHelper();
        this.snapHelper.attachToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    /**
     * Undoes onAttachedToWindow; the snap helper is released even when no RecyclerView was stored.
     */
    @Override
    public final void onDetachedFromWindow(RecyclerView recyclerView) {
        if (this.recyclerView != null) {
            if (this.scrollListener != null) {
                this.recyclerView.removeOnItemTouchListener(this.scrollListener);
            }

            this.recyclerView.removeOnChildAttachStateChangeListener(this.itemDecoration);
            this.recyclerView = null;
        }
        this.snapHelper.attachToRecyclerView(null);
        this.snapHelper = null;
    }

    /**
     * Scrollbar extent: one page length along the scroll axis, or 0 with no children or no items.
     */
    public final int getScrollRange(RecyclerView.State layoutState2) {
        return this.getChildCount() != 0 && layoutState2.getItemCount() != 0 ? this.getPageExtent() : 0;
    }

    /**
     * Scrollbar offset: whole columns (horizontal) or rows (vertical) before the first child, each
     * worth pageExtent / columnCount or pageExtent / rowCount, plus how far that child has moved
     * past the start padding.
     */
    public final int getScrollOffset(RecyclerView.State layoutState2) {
        if (this.getChildCount() != 0 && layoutState2.getItemCount() != 0) {
            View firstChild = this.getChildAt(0);
            if (firstChild == null) {
                return 0;
            }
            int position = getPosition(firstChild);
            float scrollPerItem = (float) this.getPageExtent() / (float) (this.orientation == 0 ? this.columnCount : this.rowCount);
            int index;
            // Horizontal counts columns across pages: with 4 columns and 8 per page, position 9 is
            // page 1, column 1, index 5; at 1000 px per page a column is 250, so 1250 plus the
            // child's shift.
            if (this.orientation == 0) {
                index = position / this.itemsPerPage;
                index = position % this.columnCount + this.columnCount * index;
            } else {
                // Vertical uses the global row: position 9 with 4 columns is row 2.
                index = position / this.columnCount;
            }
            // Right to left measures from the far end: total range minus one extent minus the
            // column offset, with the shift taken at the child's end edge.
            return this.isReverseHorizontal() ? this.getTotalScrollRange(layoutState2) - this.getScrollRange(layoutState2) - Math.round((float) index * scrollPerItem + (this.getDecoratedEndWithMargin(firstChild) - this.getAvailableExtent())) : Math.round((float) index * scrollPerItem + ((this.orientation == 0 ? this.getPaddingLeft() : this.getPaddingTop()) - this.getDecoratedStartWithMargin(firstChild)));
        } else {
            return 0;
        }
    }

    /**
     * Scrollbar range in whole pages: 3 pages of 1000 px give 3000; a negative pageCount counts as
     * 0.
     */
    public final int getTotalScrollRange(RecyclerView.State layoutState2) {
        if (this.getChildCount() != 0 && layoutState2.getItemCount() != 0) {
            int pageRange = this.getPageExtent();
            int pageCount = Math.max(this.pageCount, 0);
            return pageCount * pageRange;
        } else {
            return 0;
        }
    }

    // Without clipping to padding, the first/last item of a page is shifted by the padding
    public final int getEdgeSpacing(int position, boolean start) {
        // Returns both paddings of the scroll axis for a page's first slot (start) or last slot
        // (end), else 0; with 8 per page and 16 px on each side, position 8 with start or 15 with
        // end gives 32. Line-starting items at page boundaries add it, so pages sit that far
        // apart.
        if (!this.getClipToPadding()) {
            int insert = position % this.itemsPerPage;
            if (insert == (start ? 0 : this.itemsPerPage - 1)) {
                return this.orientation == 0 ? this.getPaddingLeft() + this.getPaddingRight() : this.getPaddingTop() + this.getPaddingBottom();
            }
        }
        return 0;
    }

    /**
     * Lays out items from layoutState until the budget is spent or positions leave the adapter
     * range, then returns how much budget was used.
     */
    public final int fillLayout(RecyclerView.Recycler recycler, RecyclerView.State layoutState2) {
        LayoutState state = this.layoutState;
        // Only items that start a new column or row consume space, so the budget is spent a line
        // at a time: 1000 px with 250 px cells stops after the fourth line's first item.
        int startIndex = state.available, consumedSoFar = startIndex;
        TextureHandle chunkResult = this.chunkResult;

        while (consumedSoFar > 0) {
            if (!(state.position >= 0) || !(state.position < layoutState2.getItemCount())) break;

            if (this.reverseLayout) {
                this.layoutChunkReverse(recycler, layoutState2, state, chunkResult);
            } else {
                this.layoutChunk(recycler, layoutState2, state, chunkResult);
            }

            state.available -= chunkResult.consumed;
            consumedSoFar -= chunkResult.consumed;
        }

        // Finish the current row/column so it is never left partially laid out
        boolean isForwardPass = state.layoutDirection == 1;
        // Completes the last line without reducing the budget, so the return value covers only
        // lines begun in the first loop.
        while (state.position >= 0 && state.position < layoutState2.getItemCount()) {
            if (isForwardPass ? this.isFirstColumn(state.position) : this.isLastColumn(state.position)) {
                break;
            }
            if (this.reverseLayout) {
                this.layoutChunkReverse(recycler, layoutState2, state, chunkResult);
            } else {
                this.layoutChunk(recycler, layoutState2, state, chunkResult);
            }
        }

        // Recycles only during scrollBy, where layoutState.recycle is true; onLayoutChildren
        // clears it.
        this.recycleByState(recycler);

        // startIndex holds the starting budget, so the difference is the space consumed.
        return startIndex - state.available;
    }

    /**
     * True when position starts a line across the scroll axis. Horizontal: in-page index below
     * columnCount, so with 2 rows by 4 columns position 10 (index 2) qualifies. Vertical: the
     * first of each run of columnCount positions.
     */
    public final boolean isFirstColumn(int position) {
        return this.orientation == 0 ? position % this.itemsPerPage / this.columnCount == 0 : position % this.columnCount == 0;
    }

    /**
     * True when position ends a line while filling backward. Horizontal: in-page index among the
     * last columnCount slots; position 13 has index 5, and 5 / 4 = 1 = rowCount - 1. Vertical:
     * position % columnCount == columnCount - 1.
     */
    public final boolean isLastColumn(int position) {
        return this.orientation == 0 ? position % this.itemsPerPage / this.columnCount == this.rowCount - 1 : position % this.columnCount == this.columnCount - 1;
    }

    /**
     * Places one item for left-to-right layout next to the previous cell in layoutState.rect,
     * advances the cursor and reports consumed space. A line-starting item opens a new column or
     * row one cell plus edge spacing away; other items stack below or beside the previous cell.
     */
    public final void layoutChunk(RecyclerView.Recycler recycler, RecyclerView.State layoutState2, LayoutState layoutState, TextureHandle chunkResult) {
        boolean isForwardPass = layoutState.layoutDirection == 1;
        Rect anchorRect = layoutState.rect;
        int itemPosition = layoutState.position;
        View item = recycler.getViewForPosition(itemPosition);
        // Forward items are appended and backward ones prepended, keeping the child list in
        // visiting order; scrollBy relies on this when it anchors on the last or first child.
        if (isForwardPass) {
            this.addView(item);
        } else {
            this.addViewAt(item, 0, false);
        }

        // The cursor moves before placement; the visiting order comes from LayoutState, which gets
        // the adapter state only for forward steps.
        layoutState.position = isForwardPass ?
                LayoutState.nextPositionWithState(itemPosition, this.orientation, this.rowCount, this.columnCount, layoutState2) :
                LayoutState.nextPosition(itemPosition, this.orientation, this.rowCount, this.columnCount);

        // With the used space set in onMeasure, the child is measured into one cell.
        this.measureChild(item, horizontalSpace, verticalSpace);

        boolean isEdgeItem = isForwardPass ? this.isFirstColumn(itemPosition) : this.isLastColumn(itemPosition);

        // Only a line start counts, by one cell along the scroll axis.
        chunkResult.consumed = !isEdgeItem ? 0 : this.orientation == 0 ? cellWidth : cellHeight;

        int left, top, right, bottom, spacing;
        if (this.orientation == 0) {
            // Horizontal forward: a new column to the right at the top padding, otherwise directly
            // below the previous cell.
            if (isForwardPass) {
                if (isEdgeItem) {
                    top = this.getPaddingTop();
                    spacing = this.getEdgeSpacing(itemPosition, true);
                    left = anchorRect.left + this.cellWidth + spacing;
                } else {
                    top = anchorRect.bottom;
                    left = anchorRect.left;
                }

                bottom = this.cellHeight + top;
                right = this.cellWidth + left;
            } else {
                // Horizontal backward: a new column to the left ending at the bottom padding,
                // otherwise directly above.
                if (isEdgeItem) {
                    bottom = this.getHeight() - this.getPaddingBottom();
                    spacing = this.getEdgeSpacing(itemPosition, false);
                    left = anchorRect.left - this.cellWidth - spacing;
                } else {
                    bottom = anchorRect.top;
                    left = anchorRect.left;
                }

                top = bottom - this.cellHeight;
                right = left + this.cellWidth;
            }
        } else if (isForwardPass) {
            if (isEdgeItem) {
                left = this.getPaddingLeft();
                spacing = this.getEdgeSpacing(itemPosition, true);
                top = spacing + anchorRect.bottom;
            } else {
                top = anchorRect.top;
                left = anchorRect.left + this.cellWidth;
            }

            bottom = this.cellHeight + top;
            right = this.cellWidth + left;
        } else {
            // Vertical backward: a new row above ending at the right padding, otherwise left of
            // the previous cell.
            if (isEdgeItem) {
                spacing = this.getEdgeSpacing(itemPosition, false);
                right = this.getWidth() - this.getPaddingRight();
                left = right - this.cellWidth;
                bottom = anchorRect.top - spacing;
                top = bottom - this.cellHeight;
            } else {
                right = anchorRect.left;
                top = anchorRect.top;
                left = right - this.cellWidth;
                bottom = this.cellHeight + top;
            }
        }

        // This cell becomes the anchor for the next item; layoutDecorated fits the view plus its
        // decoration insets into it.
        anchorRect.set(left, top, right, bottom);
        this.layoutDecorated(item, left, top, right, bottom);
    }

    /**
     * Right-to-left twin of layoutChunk with the same cursor, child-order and consumption rules
     * but each left-right step mirrored; fillLayout calls it whenever reverseLayout is set.
     */
    public final void layoutChunkReverse(RecyclerView.Recycler recycler, RecyclerView.State layoutState2, LayoutState layoutState, TextureHandle chunkResult) {
        boolean isForwardPass = layoutState.layoutDirection == 1;
        Rect anchorRect = layoutState.rect;
        int itemPosition = layoutState.position;
        View item = recycler.getViewForPosition(itemPosition);
        if (isForwardPass) {
            this.addView(item);
        } else {
            this.addViewAt(item, 0, false);
        }

        layoutState.position = isForwardPass ? LayoutState.nextPositionWithState(itemPosition, this.orientation, this.rowCount, this.columnCount, layoutState2) : LayoutState.nextPosition(itemPosition, this.orientation, this.rowCount, this.columnCount);
        this.measureChild(item, horizontalSpace, verticalSpace);

        boolean isEdgeItem = isForwardPass ? this.isFirstColumn(itemPosition) : this.isLastColumn(itemPosition);

        chunkResult.consumed = !isEdgeItem ? 0 : this.orientation == 0 ? this.cellWidth : this.cellHeight;

        int left, top, right, bottom, spacing;
        if (this.orientation == 0) {
            // Horizontal forward: a new column to the left of the previous cell at the top
            // padding, otherwise directly below.
            if (isForwardPass) {
                if (isEdgeItem) {
                    top = this.getPaddingTop();
                    spacing = this.getEdgeSpacing(itemPosition, true);
                    left = anchorRect.left - this.cellWidth - spacing;
                } else {
                    top = anchorRect.bottom;
                    left = anchorRect.left;
                }

                bottom = top + this.cellHeight;
                right = left + this.cellWidth;
            } else {
                // Horizontal backward: a new column to the right ending at the bottom padding,
                // otherwise directly above.
                if (isEdgeItem) {
                    bottom = this.getHeight() - this.getPaddingBottom();
                    spacing = this.getEdgeSpacing(itemPosition, false);
                    left = anchorRect.left + this.cellWidth + spacing;
                } else {
                    bottom = anchorRect.top;
                    left = anchorRect.left;
                }

                top = bottom - this.cellHeight;
                right = left + this.cellWidth;
            }
        } else if (isForwardPass) {
            // Vertical forward: a new row below starting from the right padding, otherwise left of
            // the previous cell.
            if (isEdgeItem) {
                right = this.getWidth() - this.getPaddingRight();
                spacing = this.getEdgeSpacing(itemPosition, true);
                top = spacing + anchorRect.bottom;
            } else {
                right = anchorRect.left;
                top = anchorRect.top;
            }

            bottom = this.cellHeight + top;
            left = right - this.cellWidth;
        } else {
            // Vertical backward: a new row above starting at the left padding, otherwise right of
            // the previous cell.
            if (isEdgeItem) {
                left = this.getPaddingLeft();
                right = left + this.cellWidth;
                spacing = this.getEdgeSpacing(itemPosition, false);
                bottom = anchorRect.top - spacing;
            } else {
                left = anchorRect.right;
                right = left + this.cellWidth;
                bottom = this.cellHeight + anchorRect.top;
            }

            top = bottom - this.cellHeight;
        }

        anchorRect.set(left, top, right, bottom);
        this.layoutDecorated(item, left, top, right, bottom);
    }

    /**
     * Scrolls by at most scrollDelta, first laying out items entering on the leading side, and
     * returns the signed distance moved.
     */
    public final int scrollBy(int scrollDelta, RecyclerView.Recycler recycler, RecyclerView.State layoutState2) {
        // Nothing moves with no children, a zero delta or a single page.
        if (this.getChildCount() == 0) {
            return 0;
        } else if (scrollDelta == 0) {
            return 0;
        } else if (this.pageCount == 1) {
            return 0;
        } else {
            LayoutState state = layoutState;
            state.recycle = true;

            // Direction 1 fills after the last child; in right-to-left horizontal layout a
            // negative delta goes forward.
            state.layoutDirection = (this.isReverseHorizontal() ? scrollDelta <= 0 : scrollDelta > 0) ? 1 : -1;

            boolean isForwardPass = state.layoutDirection == 1;
            int absDelta = Math.abs(scrollDelta);

            View anchorView;
            int consumedSpace;

            // consumedSpace starts as how far the leading child already reaches past the visible
            // edge, distance that needs no new views; left to right, a last child ending at 1100
            // with the content end at 1000 gives 100.
            if (isForwardPass) {
                anchorView = this.getChildAt(this.getChildCount() - 1);
                if (this.isReverseHorizontal()) {
                    consumedSpace = this.orientation == 0 ? this.getPaddingLeft() : this.getPaddingTop();
                    consumedSpace = consumedSpace - this.getDecoratedStartWithMargin(anchorView);
                } else {
                    consumedSpace = this.getDecoratedEndWithMargin(anchorView) - this.getAvailableExtent();
                }
            } else {
                anchorView = this.getChildAt(0);
                if (this.isReverseHorizontal()) {
                    consumedSpace = this.getDecoratedEndWithMargin(anchorView) - this.getAvailableExtent();
                } else {
                    consumedSpace = this.orientation == 0 ? this.getPaddingLeft() : this.getPaddingTop();
                    consumedSpace = consumedSpace - this.getDecoratedStartWithMargin(anchorView);
                }
            }

            Rect anchorRect = state.rect;
            this.getItemRectWithMargins(anchorRect, anchorView);
            int anchorPosition = getPosition(anchorView);
            // Filling resumes at the anchor's neighbour with a budget of the delta minus that free
            // distance.
            state.position = isForwardPass ? LayoutState.nextPositionWithState(anchorPosition, this.orientation, this.rowCount, this.columnCount, layoutState2) : LayoutState.nextPosition(anchorPosition, this.orientation, this.rowCount, this.columnCount);
            state.available = absDelta - consumedSpace;
            // The space covered by new lines adds to what may be scrolled.
            consumedSpace += this.fillLayout(recycler, layoutState2);
            if (isForwardPass) {
                consumedSpace += state.extraSpace;
            }

            // A negative total leaves no room to move.
            if (consumedSpace < 0) {
                return 0;
            } else {
                int scrolled;
                // The scroll is clamped to the room found: a delta of 300 with 120 available moves
                // 120 in the fill direction.
                if (absDelta > consumedSpace) {
                    scrolled = state.layoutDirection * consumedSpace;
                } else {
                    scrolled = scrollDelta;
                }

                // Children shift opposite to the scroll, so a forward scroll of 120 moves them 120
                // toward the start.
                if (this.orientation == 0) {
                    this.offsetChildrenHorizontal(-scrolled);
                } else {
                    this.offsetChildrenVertical(-scrolled);
                }

                state.scrollDelta = scrolled;
                // Second recycle pass after the shift, because fillLayout recycled against the
                // positions before it.
                this.recycleByState(recycler);
                return scrolled;
            }
        }
    }

    /**
     * Picks which side to trim from the fill direction; does nothing outside scrollBy.
     */
    public final void recycleByState(RecyclerView.Recycler recycler) {
        LayoutState state = this.layoutState;
        if (!state.recycle) {
            return;
        }

        // Left to right, a forward fill drops views that slid before the start padding
        // (recycleFromEnd) and a backward fill drops those beyond the end (recycleFromStart);
        // right to left swaps the two.
        if (this.isReverseHorizontal()) {
            if (state.layoutDirection == -1) {
                this.recycleFromEnd(recycler);
            } else {
                this.recycleFromStart(recycler);
            }
        } else if (state.layoutDirection == -1) {
            this.recycleFromStart(recycler);
        } else {
            this.recycleFromEnd(recycler);
        }
    }

    /**
     * Removes children whose start lies beyond the content end on the scroll axis; without
     * clipping to padding the limit is the full trimmed width or height.
     */
    public final void recycleFromStart(RecyclerView.Recycler recycler) {
        int minOffset;
        if (this.getClipToPadding()) {
            minOffset = this.getAvailableExtent();
        } else {
            minOffset = this.orientation == 0 ? this.getWidth() : this.getHeight();
        }
        // Iterating from the last index keeps the indices not yet visited valid after
        // removeViewAt.
        for (int i = this.getChildCount() - 1; i >= 0; --i) {
            View view = this.getChildAt(i);
            if (view == null) {
                continue;
            }

            int start = this.getDecoratedStartWithMargin(view);
            if (start > minOffset) {
                view = this.getChildAt(i);
                if (this.getChildAt(i) != null) {
                    this.removeViewAt(i);
                }

                // The removed view returns to the recycler's pool for reuse.
                recycler.recycleView(view);
            }
        }
    }

    /**
     * Removes children whose end lies before the start padding, or before 0 without clipping to
     * padding, iterating backward for the same reason.
     */
    public final void recycleFromEnd(RecyclerView.Recycler recycler) {
        int maxOffset;
        if (this.getClipToPadding()) {
            maxOffset = this.orientation == 0 ? this.getPaddingLeft() : this.getPaddingTop();
        } else {
            maxOffset = 0;
        }
        for (int i = this.getChildCount() - 1; i >= 0; --i) {
            View view = this.getChildAt(i);
            if (view == null) {
                continue;
            }

            int end = this.getDecoratedEndWithMargin(view);
            if (end < maxOffset) {
                view = this.getChildAt(i);
                if (this.getChildAt(i) != null) {
                    this.removeViewAt(i);
                }

                recycler.recycleView(view);
            }
        }
    }

    /**
     * End edge on the scroll axis including decoration and margin; the cast holds because
     * checkLayoutParams accepts only PGLayoutParams.
     */
    public final int getDecoratedEndWithMargin(View view) {
        PGLayoutParams lp = (PGLayoutParams) view.getLayoutParams();
        return this.orientation == 0 ? getDecoratedRight(view) + lp.rightMargin : getDecoratedBottom(view) + lp.bottomMargin;
    }

    /**
     * Start edge on the scroll axis including decoration and margin.
     */
    public final int getDecoratedStartWithMargin(View view) {
        PGLayoutParams lp = (PGLayoutParams) view.getLayoutParams();
        return this.orientation == 0 ? getDecoratedLeft(view) - lp.leftMargin : getDecoratedTop(view) - lp.topMargin;
    }

    /**
     * One page length: the inner size on the scroll axis, using the trimmed width or height.
     */
    public final int getPageExtent() {
        return this.orientation == 0 ? this.getWidth() - this.getPaddingLeft() - this.getPaddingRight() : this.getHeight() - this.getPaddingTop() - this.getPaddingBottom();
    }

    /**
     * Coordinate where content ends on the scroll axis: trimmed size minus the end padding.
     */
    public final int getAvailableExtent() {
        return this.orientation == 0 ? this.getWidth() - this.getPaddingRight() : this.getHeight() - this.getPaddingBottom();
    }

    public final boolean isReverseHorizontal() {
        return this.reverseLayout && this.orientation == 0;
    }

    /**
     * Stores a changed page and, when an indicator with a linked layout manager and items is set,
     * moves its position: page 7 with 5 indicator items shows item 2. A repeated value does
     * nothing.
     */
    public final void setCurrentPage(int aPageIndex) {
        if (this.currentPage != aPageIndex) {
            this.currentPage = aPageIndex;
            LIndicator tmpIndicator = this.indicator;
            if (tmpIndicator != null) {
                PGLayoutManager tmpLayoutMamager = tmpIndicator.layoutManager;
                if (tmpLayoutMamager != null) {
                    if (tmpIndicator.getItemCount() > 0) {
                        tmpIndicator.currentPosition = aPageIndex % tmpIndicator.getItemCount();
                        tmpIndicator.postInvalidate();
                    }
                }
            }
        }
    }

    /**
     * Stores a changed count and, under the same conditions as setCurrentPage, re-derives the
     * indicator position from its linked manager's current page before refreshing it.
     */
    public final void setPageCount(int aCount) {
        if (this.pageCount != aCount) {
            this.pageCount = aCount;
            LIndicator tmpIndicator = this.indicator;
            if (tmpIndicator != null) {
                PGLayoutManager tmpLayoutMamager = tmpIndicator.layoutManager;
                if (tmpLayoutMamager != null) {
                    if (tmpIndicator.getItemCount() > 0) {
                        tmpIndicator.currentPosition = tmpLayoutMamager.currentPage % tmpIndicator.getItemCount();
                        tmpIndicator.refreshLayout();
                    }
                }
            }
        }
    }

    /** Lays the grid out again, once the cells have a size (posted by onLayoutChildren). */
    public final void refreshLayout() {
        this.requestLayout();
    }

    /** The child's bounds with its decorations and margins, written into rect. */
    public final void getItemRectWithMargins(Rect rect, View child) {
        this.getDecoratedBoundsWithMargins(child, rect);
    }

    /** Adds a child at the index; a disappearing child is kept only for the running animation. */
    public final void addViewAt(View child, int index, boolean disappearing) {
        if (disappearing) {
            this.addDisappearingView(child, index);
        } else {
            this.addView(child, index);
        }
    }

    /** Lets go of the page indicator and the drag listener when the owning view is released. */
    public final void release() {
        // After onDetachedFromWindow the view is null and the listener was already removed there.
        if (this.recyclerView != null && this.scrollListener != null) {
            this.recyclerView.removeOnItemTouchListener(this.scrollListener);
        }
        // With the reference cleared, a later onDetachedFromWindow skips removing the listener.
        this.scrollListener = null;
        this.indicator = null;
    }
}
