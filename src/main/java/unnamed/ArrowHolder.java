package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * BaseSwap's measure helper. A divider sits between two windows (mode 0) or, when the window
 * beside it is folded away (its bit in the active mask), at the start (1) or end (2) edge.
 */
public final class ArrowHolder {
    /** The swap state (a LayoutState). */
    public final Object owner;
    public int toolBarMode;
    public int toolBar2Mode;

    public ArrowHolder(LayoutState owner) {
        this.owner = owner;
    }

    /** tool_bar parts the first and second window, tool_bar2 the second and third. */
    public void updateToolBarState() {
        LayoutState state = (LayoutState) owner;
        int[] order = state.slotOrder;
        toolBarMode = state.mode >= 2 ? edgeMode(state.activeMask, order[0], order[1]) : 0;
        toolBar2Mode = state.mode >= 3 ? edgeMode(state.activeMask, order[1], order[2]) : 0;
    }

    private static int edgeMode(int mask, int startId, int endId) {
        if ((mask & CompatHelpers.taskViewToBit(startId)) != 0)
            return 1;
        return (mask & CompatHelpers.taskViewToBit(endId)) != 0 ? 2 : 0;
    }

    public int getToolBarMode(View toolBar) {
        LayoutState state = (LayoutState) owner;
        if (toolBar == null)
            return 0;
        if (toolBar == state.toolBar)
            return toolBarMode;
        return toolBar == state.toolBar2 ? toolBar2Mode : 0;
    }

    /**
     * The bar is size thick across the split axis (its rect is cut from this size); its button is
     * buttonSize thick, length long and drawn at the given alpha. Portrait splits top to bottom.
     */
    public static void applyToolBarSize(View toolBar, int size, int length, int buttonSize, float alpha,
            boolean portrait, int mode) {
        if (toolBar == null)
            return;
        ViewGroup.LayoutParams params = toolBar.getLayoutParams();
        if (params != null) {
            if (portrait) {
                params.height = size;
            } else {
                params.width = size;
            }
        }
        View button = toolBar instanceof ViewGroup && ((ViewGroup) toolBar).getChildCount() > 0
                ? ((ViewGroup) toolBar).getChildAt(0) : null;
        if (button == null)
            return;
        ViewGroup.LayoutParams buttonParams = button.getLayoutParams();
        if (buttonParams != null) {
            buttonParams.width = portrait ? length : buttonSize;
            buttonParams.height = portrait ? buttonSize : length;
        }
        button.setAlpha(alpha);
    }
}
