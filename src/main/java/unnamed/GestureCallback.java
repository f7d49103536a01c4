package unnamed;

/**
 * Told where a dragged floating window came to rest; the kind says whose position it is.
 * Kind 11: the floating dots: the position is kept for their next creation (whitedotsX/Y).
 */
public final class GestureCallback {
    public final byte kind;

    public GestureCallback(byte kind) {
        this.kind = kind;
    }

    public void onMoved(int x, int y) {
        switch (kind) {
            case 11:
            default:
                DotsManager manager = DotsManager.getInstance();
                manager.posX = x;
                manager.posY = y;
                AnalyticsEvents.setIntItem(AnalyticsEvents.whitedotsX, x);
                AnalyticsEvents.setIntItem(AnalyticsEvents.whitedotsY, y);
        }
    }
}
