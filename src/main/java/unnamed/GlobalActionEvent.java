package unnamed;

/**
 * Event-bus request to AccessService to perform an AccessibilityService global action (BACK, HOME,
 * RECENTS... as the AccessibilityService.GLOBAL_ACTION_* code).
 */
public final class GlobalActionEvent {
    public final int action;

    public GlobalActionEvent(int action) {
        this.action = action;
    }
}
