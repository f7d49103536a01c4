/*
 * Implements the compare-and-set and ordered-write hooks of DrawableUtils, using five
 * AtomicReferenceFieldUpdater instances supplied by the caller, one per field. The three cas
 * methods act on a Waiter's tail, value and head fields. setNext and setThread write a Node's
 * fields with lazySet. The updaters are raw types, so each one must be built for the matching
 * class and field; otherwise the calls fail at run time with ClassCastException.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicUpdaterNode extends DrawableUtils {

    public final AtomicReferenceFieldUpdater threadUpdater;

    public final AtomicReferenceFieldUpdater nextUpdater;

    public final AtomicReferenceFieldUpdater headUpdater;

    public final AtomicReferenceFieldUpdater tailUpdater;

    public final AtomicReferenceFieldUpdater valueUpdater;

    public AtomicUpdaterNode(
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater,
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater2,
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater3,
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater4,
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater5
    ) {
        this.threadUpdater = atomicReferenceFieldUpdater;

        this.nextUpdater = atomicReferenceFieldUpdater2;
        this.headUpdater = atomicReferenceFieldUpdater3;
        this.tailUpdater = atomicReferenceFieldUpdater4;
        this.valueUpdater = atomicReferenceFieldUpdater5;
    }

    /**
     * A failed swap is retried as long as the field still holds the expected listener, compared by
     * identity. The method returns false only after another value is seen. Example: the field
     * holds A and the call expects A and stores B, so it returns true. If the field already reads
     * C, the loop exits and returns false.
     */
    @Override
    public final boolean casTail(Waiter waiter, Listener listener, Listener listener2) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater;
        do {
            atomicReferenceFieldUpdater = this.tailUpdater;
            if (atomicReferenceFieldUpdater.compareAndSet(waiter, listener, listener2)) {
                return true;
            }
        } while (atomicReferenceFieldUpdater.get(waiter) == listener);
        return false;
    }

    /**
     * Uses the same retry loop as casTail, applied to the value field. The expected object is
     * matched with == and not with equals.
     */
    @Override
    public final boolean casValue(Waiter waiter, Object obj, Object obj2) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater;
        do {
            atomicReferenceFieldUpdater = this.valueUpdater;
            if (atomicReferenceFieldUpdater.compareAndSet(waiter, obj, obj2)) {
                return true;
            }
        } while (atomicReferenceFieldUpdater.get(waiter) == obj);
        return false;
    }

    /**
     * Uses the same retry loop as casTail, applied to the head field.
     */
    @Override
    public final boolean casHead(Waiter waiter, Node node, Node node2) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater;
        do {
            atomicReferenceFieldUpdater = this.headUpdater;
            if (atomicReferenceFieldUpdater.compareAndSet(waiter, node, node2)) {
                return true;
            }
        } while (atomicReferenceFieldUpdater.get(waiter) == node);
        return false;
    }

    /**
     * lazySet is an ordered store without a full fence. Other threads are only guaranteed to see
     * the new link after a later volatile write or CAS by this thread.
     */
    @Override
    public final void setNext(Node node, Node node2) {
        this.nextUpdater.lazySet(node, node2);
    }

    @Override
    public final void setThread(Node node, Thread thread) {
        this.threadUpdater.lazySet(node, thread);
    }
}
