package com.ixveza.utils.widget;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.Preconditions;
import unnamed.ga2;
import unnamed.ha2;
import unnamed.oa2;
import unnamed.ua2;

/**
 * Lays items out row-major in a fixed grid of rowCount by columnCount equal cells. At most
 * rowCount * columnCount items are ever placed.
 */
public class AppsLayoutManager extends ga2 {
    public int rowCount;
    public int columnCount;
    public int cellWidth = 0;
    public int cellHeight = 0;

    public AppsLayoutManager(int rows, int columns) {
        if (rows < 1 || columns < 1) {
            // fail() always throws
            Preconditions.fail("Rows and columns must be >= 1");
            throw null;
        }
        this.rowCount = rows;
        this.columnCount = columns;
    }

    @Override
    public final ha2 Z() {
        return new ha2(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public final void q0(oa2 recycler, ua2 state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        // An UNSPECIFIED spec falls back to 300 wide and 500 tall. For example, AT_MOST 900 with 3
        // columns gives cellWidth 300.
        int measuredWidth = (widthMode == View.MeasureSpec.EXACTLY || widthMode == View.MeasureSpec.AT_MOST) ? widthSize : 300;
        int measuredHeight = (heightMode == View.MeasureSpec.EXACTLY || heightMode == View.MeasureSpec.AT_MOST) ? heightSize : 500;
        // The counts are public and can be reassigned after construction. A count of zero or less
        // makes one cell take the whole size instead of dividing by zero.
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
        RecyclerView.U(this.W, measuredWidth, measuredHeight);
    }

    @Override
    public final void o0(oa2 recycler, ua2 state) {
        // Every branch calls K first. Items are laid out again only while state.U is false.
        if (p() == 0) {
            K(recycler);
        } else if (B() == 0 && !state.U) {
            K(recycler);
            layoutItems(recycler);
        } else if (!state.U) {
            K(recycler);
            layoutItems(recycler);
        }
    }

    // lays out the cells that intersect the visible area, one item per grid cell
    public final void layoutItems(oa2 recycler) {
        // Integer division can leave a zero cell size, for example 200 px over 3 columns. Nothing
        // is placed then.
        if (this.cellWidth <= 0 || this.cellHeight <= 0) {
            return;
        }
        int left = d();
        int right = F - f();
        int top = h();
        int bottom = G - a();
        int colWidth = this.cellWidth;
        int startCol = left / colWidth;
        int rowHeight = this.cellHeight;
        int startRow = top / rowHeight;
        // This is ceiling division. With right 650 and colWidth 300 it gives (650 + 299) / 300 =
        // 3, which the next lines clamp to the last column.
        int endCol = (right + colWidth - 1) / colWidth;
        int endRow = (bottom + rowHeight - 1) / rowHeight;
        int startCol2 = Math.max(0, startCol);
        int startRow2 = Math.max(0, startRow);
        int endCol2 = Math.min(this.columnCount - 1, endCol);
        int endRow2 = Math.min(this.rowCount - 1, endRow);
        for (int row = startRow2; row <= endRow2; row++) {
            for (int col = startCol2; col <= endCol2; col++) {
                // Index is row-major. With 3 columns, row 1, col 2 gives index 5. Cells past the
                // item count stay empty.
                int itemIndex = (this.columnCount * row) + col;
                if (itemIndex >= 0 && itemIndex < p()) {
                    View view = recycler.R(itemIndex);
                    W(view);
                    m(view, 0, 0);
                    int left2 = this.cellWidth * col;
                    int top2 = this.cellHeight * row;
                    // The rect from the layout params insets the view on all four sides inside its
                    // cell.
                    Rect hitRect = ((ha2) view.getLayoutParams()).W;
                    view.layout(left2 + hitRect.left, top2 + hitRect.top, (this.cellWidth + left2) - hitRect.right, (this.cellHeight + top2) - hitRect.bottom);
                }
            }
        }
    }
}
