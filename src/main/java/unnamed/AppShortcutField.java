/*
 * Names three shortcut attributes as constants: the app name, the app icon and the display style.
 */
package unnamed;

public enum AppShortcutField {
        APP_NAME,
        APP_ICON,
        DISPLAY_STYLE
    }
