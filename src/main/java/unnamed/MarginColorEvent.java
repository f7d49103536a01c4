package unnamed;

/** Posted when the user picks another colour for the screen margin (the stored rootMarginColor). */
public final class MarginColorEvent {
    public final int color;

    public MarginColorEvent(int color) {
        this.color = color;
    }
}
