package unnamed;

/**
 * Kinds of classic card rows (widget2): a row across the screen, a column down it, and a group
 * nested as one card inside another row. Each kind keeps its own card list and defaults.
 */
public enum WidgetType {
    HORIZONTAL,
    VERTICAL,
    GROUP
}
