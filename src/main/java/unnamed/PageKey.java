package unnamed;

/** The pages of the theme and widget store dialog, in tab order. */
public enum PageKey {
    THEME_ONLINE,
    THEME_LOCAL,
    WIDGET_ONLINE,
    WIDGET_LOCAL
}
