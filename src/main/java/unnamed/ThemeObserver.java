package unnamed;

/**
 * Told of each day/night theme switch (0 day, 1 night). Observers are kept in sorted sets, so
 * they order themselves, lowest priority first.
 */
public interface ThemeObserver extends Comparable<ThemeObserver> {
    int getPriority();

    void onThemeChanged(int theme);
}
