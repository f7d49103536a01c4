package unnamed;

/** Narrowing of computed sizes. */
public final class SwapMath {
    private SwapMath() {
    }

    /** The value as an int; a value out of int range is an error. */
    public static int checkedCast(long value) {
        int result = (int) value;
        if (result != value) {
            throw new IllegalArgumentException("Out of range: " + value);
        }
        return result;
    }

    /*
     * Swipe targets of the split home are divider positions in per-mille of the axis (0 to 1000).
     * A target at an edge folds a window away (direct mode); 500 is the even split.
     */

    public static int clampInt(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /** A target at an edge: the swipe goes straight to one window. */
    public static boolean isDirectMode(int target) {
        return target <= 0 || target >= 1000;
    }

    /** The even split, which settles with the default animation. */
    public static boolean isDefaultDuration(int target) {
        return target == 500;
    }

    /** A fraction of the axis as a divider position. */
    public static int toWeight(float fraction) {
        return clampInt(Math.round(fraction * 1000f), 0, 1000);
    }

    /** Whether a drag of progress per-mille stays within the target's distance to the nearer edge. */
    public static boolean isWithinRange(int target, int progress) {
        return Math.abs(progress) <= Math.min(target, 1000 - target);
    }

    /**
     * Whether a drag settles on its target: it must cover half the distance to the edge it heads
     * for (the right edge when only the left window is picked, the left one when only the right
     * window is, else the nearer edge).
     */
    public static boolean shouldSettle(int target, int progress, boolean hasLeft, boolean hasRight) {
        int distance = hasLeft == hasRight ? Math.min(target, 1000 - target) : hasLeft ? 1000 - target : target;
        return Math.abs(progress) * 2 >= distance;
    }

    /**
     * The two divider positions of three windows in on-screen order; picked outer windows
     * (activeMask bits 1, 2, 4 of the views in slotIds) push their divider to the edge.
     */
    public static int[] computeSwapPositions(int[] weights, int[] slotIds, int activeMask) {
        int first = clampInt(Math.min(weights[0], weights[1]), 0, 1000);
        int second = clampInt(Math.max(weights[0], weights[1]), 0, 1000);
        boolean left = (activeMask & bitOf(slotIds[0])) != 0;
        boolean right = (activeMask & bitOf(slotIds[2])) != 0;
        return new int[]{right ? 0 : first, left ? 1000 : second};
    }

    private static int bitOf(int viewId) {
        return viewId == com.ixveza.R.id.task_view1 ? 1 : viewId == com.ixveza.R.id.task_view2 ? 2
                : viewId == com.ixveza.R.id.task_view3 ? 4 : 0;
    }
}
