package unnamed;

/**
 * The pages of the download dialog, in the order AppLauncher adds them: online and local themes,
 * then (in create mode only) online and local widgets.
 */
public enum DownloadPage {
    THEME_ONLINE,
    THEME_LOCAL,
    WIDGET_ONLINE,
    WIDGET_LOCAL
}
