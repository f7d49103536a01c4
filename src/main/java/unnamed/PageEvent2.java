package unnamed;

/**
 * Posted (sticky) when the day/night look changes, so views re-read their light or dark colours.
 */
public final class PageEvent2 {
    public final boolean darkMode;

    public PageEvent2(boolean darkMode) {
        this.darkMode = darkMode;
    }
}
