/*
 * Places RecyclerView items on a fixed grid of rowCount by columnCount equal cells. onMeasure
 * takes its size from the measure specs and divides it into cells, storing cellWidth and
 * cellHeight. onLayoutChildren scraps the attached views and then calls layoutItems, which binds
 * item row * columnCount + col into each visible cell. Cell sizes are set only in onMeasure, so
 * layoutItems places nothing until a measure pass has run. Items past rowCount * columnCount never
 * get a view.
 */
package com.ixveza.utils.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.Preconditions;

public class AppsLayoutManager extends RecyclerView.LayoutManager {
    /**
     * Public and mutable. Both are read on every measure and layout, so changes take effect once
     * updateGrid has been called.
     */
    public int rowCount;
    public int columnCount;
    public int cellWidth = 0;
    public int cellHeight = 0;

    /**
     * Rows and columns below 1 are rejected here, so cell sizes come from a real division unless a
     * field is later set to zero or less.
     */
    public AppsLayoutManager(int rows, int columns) {
        if (rows < 1 || columns < 1) {
            // fail() always throws
            Preconditions.fail("Rows and columns must be >= 1");
            throw null;
        }
        this.rowCount = rows;
        this.columnCount = columns;
    }

    /** Asks for a new layout after rowCount or columnCount changed. */
    public final void updateGrid() {
        requestLayout();
    }

    @Override
    public final RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public final void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        // A measure spec that is neither EXACTLY nor AT_MOST (UNSPECIFIED) falls back to 300 by
        // 500 px. AT_MOST takes the whole limit rather than the content's size.
        int measuredWidth = (widthMode == View.MeasureSpec.EXACTLY || widthMode == View.MeasureSpec.AT_MOST) ? widthSize : 300;
        int measuredHeight = (heightMode == View.MeasureSpec.EXACTLY || heightMode == View.MeasureSpec.AT_MOST) ? heightSize : 500;
        // Integer division drops the remainder, which stays unused at the right edge. For example,
        // 1000 px over 3 columns gives 333 px cells and leaves 1 px. The else branch runs only if
        // columnCount was set to zero or less after construction.
        if (this.columnCount > 0) {
            this.cellWidth = measuredWidth / this.columnCount;
        } else {
            this.cellWidth = measuredWidth;
        }
        if (this.rowCount > 0) {
            this.cellHeight = measuredHeight / this.rowCount;
        } else {
            this.cellHeight = measuredHeight;
        }
        // The measured size is the full grid area. It does not depend on how many items there are.
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every branch scraps the attached views first. Items are laid out again only outside a
        // pre-layout pass.
        if (getItemCount() == 0) {
            detachAndScrapAttachedViews(recycler);
        } else if (getChildCount() == 0 && !state.isPreLayout()) {
            detachAndScrapAttachedViews(recycler);
            layoutItems(recycler);
        } else if (!state.isPreLayout()) {
            detachAndScrapAttachedViews(recycler);
            layoutItems(recycler);
        }
    }

    // lays out the cells that intersect the visible area, one item per grid cell
    public final void layoutItems(RecyclerView.Recycler recycler) {
        // Guards the divisions below. A cell size is 0 before the first measure, or when the view
        // is narrower than its column count, for example 2 px across 3 columns.
        if (this.cellWidth <= 0 || this.cellHeight <= 0) {
            return;
        }
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int top = getPaddingTop();
        int bottom = getHeight() - getPaddingBottom();
        int colWidth = this.cellWidth;
        int startCol = left / colWidth;
        int rowHeight = this.cellHeight;
        int startRow = top / rowHeight;
        // Ceiling division. For example, a right edge of 1080 with 270 px cells gives (1080 + 269)
        // / 270 = 4, and the clamp below lowers that to columnCount - 1, which is 3 for 4 columns.
        int endCol = (right + colWidth - 1) / colWidth;
        int endRow = (bottom + rowHeight - 1) / rowHeight;
        int startCol2 = Math.max(0, startCol);
        int startRow2 = Math.max(0, startRow);
        int endCol2 = Math.min(this.columnCount - 1, endCol);
        int endRow2 = Math.min(this.rowCount - 1, endRow);
        for (int row = startRow2; row <= endRow2; row++) {
            for (int col = startCol2; col <= endCol2; col++) {
                // Items fill the grid row by row. With 4 columns, row 2 col 1 is item 9.
                int itemIndex = (this.columnCount * row) + col;
                // When there are fewer items than cells, the trailing cells stay empty.
                if (itemIndex >= 0 && itemIndex < getItemCount()) {
                    View view = recycler.getViewForPosition(itemIndex);
                    addView(view);
                    // Measured within its cell, so a cell's content (an app's label) keeps to the cell.
                    measureChild(view, getWidth() - this.cellWidth, getHeight() - this.cellHeight);
                    // The cell origin is simply col * cellWidth and row * cellHeight. With 270 by
                    // 400 cells, col 1 row 2 starts at (270, 800).
                    int left2 = this.cellWidth * col;
                    int top2 = this.cellHeight * row;
                    // The item decorations inset the view on all four sides inside its cell.
                    view.layout(left2 + getLeftDecorationWidth(view), top2 + getTopDecorationHeight(view),
                            (this.cellWidth + left2) - getRightDecorationWidth(view), (this.cellHeight + top2) - getBottomDecorationHeight(view));
                }
            }
        }
    }
}
