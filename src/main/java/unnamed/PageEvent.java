package unnamed;

/**
 * Posted when the DPI of an embedded screen is set: the widget index (1 to 3) and the new DPI.
 */
public final class PageEvent {
    public final int widgetIndex;
    public final int dpi;

    public PageEvent(int widgetIndex, int dpi) {
        this.widgetIndex = widgetIndex;
        this.dpi = dpi;
    }
}
