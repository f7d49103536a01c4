package unnamed;

/** Posted when the system-bar mode changes, so the status-bar cards re-apply it. */
public final class SystemBarModeEvent {
}
