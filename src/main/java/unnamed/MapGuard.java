package unnamed;

/**
 * Gate on the floating map: while blocked is set, FloatMapHelper.showFloatMap clears the card
 * instead of showing the map. Nothing in the app sets it yet, so the gate stays open.
 */
public final class MapGuard {
    public static boolean blocked;

    private MapGuard() {
    }
}
