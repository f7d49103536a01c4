package unnamed;

/**
 * An item waiting to be handed on: DispatchRunnable2 kind 5 gives it to a Callback2 on the thread
 * the runnable runs on.
 */
public final class ItemSource {
    public Object item;
}
