package unnamed;

/**
 * Home-screen events on the event bus. Several subscribers dispatch on the ordinal, so the order
 * is fixed: 0 home key (go home), 1 and 2 the pager reached home or another page, 3 reload the
 * main screen (theme and wallpaper), 4 wallpaper changed (blur refresh), 5 activity restarted,
 * 6 screen off (pause), 7 and 8 lock and unlock pager swiping, 9 clear widgets, 10 activity
 * stopped, 11 theme changed (blur refresh).
 */
public enum EventType2 {
    HOME_KEY_DOWN,
    VIEW_PAGER_HOME,
    VIEW_PAGER_OTHER,
    RELOAD_MAIN,
    WALLPAPER_CHANGE,
    ON_RESTART,
    SCREEN_OFF,
    LOCK_VIEW_PAGER,
    UNLOCK_VIEW_PAGER,
    CLEAR_WIDGET,
    ON_STOP,
    THEME_CHANGE
}
