package unnamed;

/** Asks the store page whose key is kind to scroll its list back to the top. */
public final class EventMessage {
    public final PageKey kind;

    public EventMessage(PageKey kind) {
        this.kind = kind;
    }
}
