/*
 * Merges several input buffers into one. appendBuffer copies each source's bytes into this
 * buffer's data, takes the start time and flag 1 from the first source, and records the latest
 * source's time in timestampUs. reset clears the append count so the next append counts as the
 * first again.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class AppendableInputBuffer extends InputBuffer {

    public long timestampUs;
    public int appendCount;
    public byte maxAppends;

    public AppendableInputBuffer(int bufferReplacementMode) {
        super(bufferReplacementMode);
    }

    public final boolean appendBuffer(InputBuffer buffer) {
        Checks.check(!buffer.hasFlag(1073741824));
        Checks.check(!buffer.hasFlag(268435456));
        Checks.check(!buffer.hasFlag(4));
        // Limits apply only after the first append. With maxAppends at 0, a second append is
        // refused. An append whose bytes would push data past 3,072,000 is also refused.
        if (hasAppended()) {
            if (this.appendCount >= this.maxAppends) {
                return false;
            }
            ByteBuffer bufferData = buffer.data;
            if (bufferData != null && data != null && data.position() + bufferData.remaining() > 3072000) {
                return false;
            }
        }
        int i = this.appendCount;
        this.appendCount = i + 1;
        if (i == 0) {
            this.timeUs = buffer.timeUs;
            if (buffer.hasFlag(1)) {
                this.flags = 1;
            }
        }
        ByteBuffer bufferData2 = buffer.data;
        if (bufferData2 != null) {
            ensureCapacity(bufferData2.remaining());
            this.data.put(bufferData2);
        }
        this.timestampUs = buffer.timeUs;
        return true;
    }

    @Override
    public final void reset() {
        super.reset();
        this.appendCount = 0;
    }

    public final boolean hasAppended() {
        return this.appendCount > 0;
    }
}
