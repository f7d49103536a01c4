package unnamed;

import com.ixveza.theme.ThemeManager;

/**
 * Keeps one activity's style in step with the day/night theme: themes[0] is the day style and
 * themes[1] the night style.
 */
public final class ThemeHelper implements ThemeObserver {
    public BaseActivity activity;
    public int[] themes;

    /** The style for a theme id, or 0 when there is none. */
    public final int resolveTheme(int themeId) {
        return themes != null && themeId >= 0 && themeId < themes.length ? themes[themeId] : 0;
    }

    @Override
    public void onThemeChanged(int theme) {
        BaseActivity host = activity;
        int style = resolveTheme(theme);
        if (host == null || style <= 0) {
            return;
        }
        host.setTheme(style);
        ThemeManager.instance.applyThemeRecursively(host.getWindow().getDecorView());
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public int compareTo(ThemeObserver other) {
        return Integer.compare(getPriority(), other.getPriority());
    }
}
