package unnamed;

import java.util.Objects;

/**
 * A value updated on a background thread and handed to listener on handler's thread (a media3
 * HandlerWrapper). pending counts the updates not yet delivered (CountedTask), so only the last of
 * several quick updates reaches the listener.
 */
public class CountdownTarget {
    public int pending;
    public Object value;
    public Object handler;
    public Object delivered;
    public Callback2 listener;

    /** Hands payload to the listener when it differs from the last delivered value. */
    public void deliver(Object payload) {
        Object previous = delivered;
        delivered = payload;
        if (listener != null && !Objects.equals(previous, payload)) {
            listener.accept(payload);
        }
    }
}
