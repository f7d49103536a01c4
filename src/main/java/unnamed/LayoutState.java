package unnamed;

import android.util.SparseArray;
import android.view.View;

import com.ixveza.widget2.model.CardInfo;

/**
 * Two layout states under one name: a RecyclerView layout pass (no-argument constructor), and the
 * swap state of a split-home view (BaseSwap) that its helpers (TransitionTask, ArrowHolder,
 * TaskViewController, RecoveryHelper, MultiTypeHolder) share.
 */
public final class LayoutState {
    public boolean infinite;

    public int available, currentPosition,      layoutDirection,  itemDirection, startLine, endLine;

    /**
     * recycle defaults to true.
     */
    public boolean lastScrolling, recycle = true;

    /** The split view; its context and size drive the layout. */
    public View rootView;
    public CardInfo cardInfo;
    public Object delegate;
    public FloatWidget firstWidget, secondWidget, thirdWidget;
    /** The dividers (tool_bar, tool_bar2) and their size handles (tool_bar_size, tool_bar_size2). */
    public View toolBar, toolBar2, toolBarSize, toolBarSize2;
    /** Target rects (container) and visibilities (buffer) by view id. */
    public SubtitleCues cues;
    /** Rects laid out now, and the rects an animation starts from, by view id. */
    public final SparseArray cachedRects = new SparseArray();
    public final SparseArray savedRects = new SparseArray();
    /** The layout shown now (mode, split positions, active mask, slot order). */
    public TaskViewState currentInfo;
    /** Number of windows shown (1 to 3). */
    public int mode;
    /** Bits of the windows the user has picked (0: none, the split weights apply). */
    public int activeMask;
    /** Mask at the last corner reset. */
    public int lastResetMask;
    /** Task view ids in their on-screen order. */
    public final int[] slotOrder = {com.ixveza.R.id.task_view1, com.ixveza.R.id.task_view2, com.ixveza.R.id.task_view3};
    /** Which pair of three windows a swap exchanges (2: the second and third). */
    public int swapMode;
    /** Two windows shown mirrored. */
    public boolean swapped;
    /** A stored swipe target; negative when none is stored. */
    public int targetOffset = -1;
    public boolean laidOut, animated = true, landscape, needsReset, translationLocked;
    /** Speed of the last fling, in px per second. */
    public float velocity;

    public LayoutState() {
    }

    public LayoutState(View rootView) {
        this.rootView = rootView;
        this.landscape = AppUtils.isLandscape(rootView.getContext());
        this.cues = new SubtitleCues(rootView.getContext(), (byte) 0);
    }

    public boolean isReversed() {
        return swapped;
    }

    public void post(Runnable action) {
        rootView.post(action);
    }

    @Override
    public final String toString() {
        // infinite, lastScrolling and recycle are left out of this string.
        return "LayoutState{mAvailable=" + this.available + ", mCurrentPosition=" + this.currentPosition + ", mItemDirection=" + this.itemDirection + ", mLayoutDirection=" + this.layoutDirection + ", mStartLine=" + this.startLine + ", mEndLine=" + this.endLine + '}';
    }

    /* PGLayoutManager's pass: the next adapter position to lay out, the cell it is placed beside,
       the empty part of a short last page, and the distance of the last scroll. */
    public int position, extraSpace, scrollDelta;
    public final android.graphics.Rect rect = new android.graphics.Rect();

    /**
     * Position laid out after {@code position} going backward. Pages hold rows of {@code columns}
     * items; horizontal pages fill column by column, so the step goes up a row, then to the bottom
     * of the previous column, then to the last item of the previous page.
     */
    public static int nextPosition(int position, int orientation, int rows, int columns) {
        if (orientation != 0) return position - 1;
        int perPage = rows * columns;
        int page = position / perPage, row = position % perPage / columns, column = position % columns;
        if (row > 0) return position - columns;
        if (column > 0) return page * perPage + (rows - 1) * columns + column - 1;
        return page * perPage - 1;
    }

    /**
     * Position laid out after {@code position} going forward: down the column, then to the top of
     * the next column, then to the next page. Cells past the last item are skipped, so a short
     * last page moves on to its next column.
     */
    public static int nextPositionWithState(int position, int orientation, int rows, int columns,
                                            androidx.recyclerview.widget.RecyclerView.State state) {
        if (orientation != 0) return position + 1;
        int perPage = rows * columns;
        int page = position / perPage, row = position % perPage / columns, column = position % columns;
        if (row < rows - 1 && position + columns < state.getItemCount()) return position + columns;
        if (column < columns - 1) return page * perPage + column + 1;
        return (page + 1) * perPage;
    }
}
