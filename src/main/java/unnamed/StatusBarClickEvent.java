package unnamed;

/**
 * Event-bus message: the floating status bar of the second screen was tapped (the second-screen
 * activity has just been brought up).
 */
public final class StatusBarClickEvent {
}
