package unnamed;

/**
 * Posted (sticky) when the day/night look changes, so views re-read their light or dark colours.
 */
public final class DayNightEvent {
    public final boolean darkMode;

    public DayNightEvent(boolean darkMode) {
        this.darkMode = darkMode;
    }
}
