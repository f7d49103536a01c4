package unnamed;

/**
 * Base of the animation wrappers (start4/stop2 start and stop the wrapped animation), with the
 * split home's corner binding and a rounding-up division.
 */
public abstract class SwapCornerHelper {

    public abstract void start4();

    public abstract void stop2();

    /** Shows the corner of the window of task view viewId selected when mask picks it. */
    public static void bindCorner(int viewId, int mask, SwapCardView card) {
        if (card != null) {
            card.setCornerSelected(CompatHelpers.hasTaskViewBit(viewId, mask));
        }
    }

    /** value / divisor, rounded up. */
    public static int divide(int value, int divisor) {
        return Math.floorDiv(value + divisor - 1, divisor);
    }
}
