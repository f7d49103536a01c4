package unnamed;

/**
 * Account and content events on the event bus: LOGIN is posted when the user signs in (the light,
 * weather and login handlers refresh on it), REFRESH asks the widgets to reload.
 */
public enum EventType {
    LOGIN,
    LOGOUT,
    REFRESH
}
