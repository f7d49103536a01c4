/*
 * Two reload kinds, theme and widget, with an empty enum constructor.
 */
package unnamed;

public enum ReloadType {
    RELOAD_THEME,
    RELOAD_WIDGET;

    ReloadType() {
    }
}
