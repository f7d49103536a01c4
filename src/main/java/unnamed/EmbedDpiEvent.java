package unnamed;

/**
 * Posted when the DPI of an embedded screen is set: the widget index (1 to 3) and the new DPI.
 */
public final class EmbedDpiEvent {
    public final int widgetIndex;
    public final int dpi;

    public EmbedDpiEvent(int widgetIndex, int dpi) {
        this.widgetIndex = widgetIndex;
        this.dpi = dpi;
    }
}
