package unnamed;

import java.util.ArrayDeque;
import java.util.function.Consumer;

/**
 * Merged holder; the kind fixed at construction picks its role.
 * Kind 3: the Kuwo player session of the process ({@link #instance}): the player-status receiver
 * (SystemBroadcastReceiver type 6), whether it is registered, and the listener it reports to
 * (the MediaButtonSender).
 * Kind 8: the completion-listener queue of a task (TransitionTask in its task role): listeners
 * queued under the {@link #value} lock run once the task completes.
 */
public final class Dispatcher {
    /** The Kuwo session, made once per process by MediaButtonSender. */
    public static Dispatcher instance;
    /** The launcher's package, sent with every media key as "kuwo_key". */
    public static String packageName;

    public final byte kind;
    public boolean registered;
    public Object receiver;
    public Object listener;
    public final Object value = new Object();
    public Object queue;
    public boolean flushing;

    public Dispatcher(byte kind) {
        this.kind = kind;
        if (kind == 3) {
            this.receiver = new SystemBroadcastReceiver((byte) 6);
        }
    }

    /** Runs and removes every queued listener with the completed task; a running flush absorbs later calls. */
    @SuppressWarnings("unchecked")
    public void dispatch(Object task) {
        synchronized (value) {
            if (queue == null || flushing) {
                return;
            }
            flushing = true;
        }
        while (true) {
            Object next;
            synchronized (value) {
                next = ((ArrayDeque<Object>) queue).poll();
                if (next == null) {
                    flushing = false;
                    return;
                }
            }
            ((Consumer<Object>) next).accept(task);
        }
    }
}
