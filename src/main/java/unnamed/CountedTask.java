/*
 * Hands a payload to a CountdownTarget once the target's pending count is zero. Mode 0 only checks
 * the count, while any other mode first decrements it, so the decrement that reaches zero
 * delivers. For example, with pending at 2, two decrement tasks deliver only on the second run.
 */
package unnamed;

public final class CountedTask implements Runnable {
    public final byte mode;
    public final CountdownTarget target;
    public final Object payload;

    public CountedTask(CountdownTarget target, Object payload, byte mode) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        byte mode = this.mode;
        Object payload = this.payload;
        CountdownTarget target = this.target;
        switch (mode) {
            case 0:
                if (target.pending == 0) {
                    target.deliver(payload);
                    return;
                }
                return;
            default:
                // Delivery tests for exactly zero, so a count that is already below zero never
                // delivers here.
                target.pending--;
                if (target.pending == 0) {
                    target.deliver(payload);
                }
                return;
        }
    }
}
