package unnamed;

/** Posted to send the app pages back to their first page. */
public final class ResetPageEvent {
}
