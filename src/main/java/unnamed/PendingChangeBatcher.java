/*
 * Coalesces adapter change notifications. queueChange merges overlapping or touching ranges that
 * share the same payload object. flush sends the one pending notification, chosen by state, to the
 * wrapper and then clears it. dispatchRange flushes first, so earlier changes arrive before the
 * range change.
 */
package unnamed;

public final class PendingChangeBatcher {
    public final DelegateWrapper target;
    /**
     * 0 means nothing is pending; 1, 2 and 3 pick which notification flush sends.
     */
    public byte state = 0;
    public int start = -1;
    public int count = -1;
    public Object payload = null;

    public PendingChangeBatcher(DelegateWrapper s) {
        this.target = s;
    }

    public final void dispatchRange(int start, int count) {
        flush();
        ((BaseListAdapter) target.adapter).onRangeChanged(start, count);
    }

    public final void flush() {
        byte state = this.state;
        if (state == 0) {
            return;
        }
        DelegateWrapper wrapper = target;
        switch (state) {
            case 1:
                wrapper.notifyItemChanged(start, count);
                break;
            case 2:
                wrapper.notifyRangeChanged(start, count);
                break;
            case 3:
                ((BaseListAdapter) wrapper.adapter).changed.notifyChanged(start, count, payload);
                break;
        }
        // start and count keep their values; state 0 alone marks them stale.
        payload = null;
        this.state = (byte) 0;
    }

    public final void queueChange(int layout, int type, Object payload) {
        if (this.state == 3) {
            int i2 = this.start;
            // Merges only when the ranges overlap or touch and the payloads are the same object.
            // Example: pending start 2, count 3 and a new layout 5, type 2. Since 5 <= 5 and 7 >=
            // 2, start becomes 2 and count becomes max(5, 7) - 2 = 5.
            if (layout <= i2 + this.count && (layout + type) >= i2 && this.payload == payload) {
                this.start = Math.min(layout, i2);
                this.count = Math.max(i2 + this.count, layout + type) - this.start;
                return;
            }
        }
        flush();
        this.start = layout;
        this.count = type;
        this.payload = payload;
        this.state = (byte) 3;
    }
}
