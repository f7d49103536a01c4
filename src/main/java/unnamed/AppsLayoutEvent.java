package unnamed;

/**
 * Posted on the event bus when an app drawer setting changes. BaseApps dispatches on the
 * ordinal: 0-1 repaginate, 4 re-reads hideSystemapp, 6 re-reads the sort, 4-6 reload the list.
 */
public enum AppsLayoutEvent {
    APPS_ROWS,
    APPS_COLUMNS,
    APPS_ICON_SIZE,
    APPS_NAME_COLOR,
    APPS_HIDE_SYSTEM,
    APPS_HIDE,
    APPS_SORT
}
