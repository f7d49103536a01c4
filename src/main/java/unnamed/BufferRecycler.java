/*
 * Returns a ShortBuffer to the BufferPool held in the owner's secondary field, and yields
 * ConfigFlag.INSTANCE as the getValue result.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;

public final class BufferRecycler implements ValueProvider3 {
    public final byte mode;
    public final TaggedHolder3 owner;
    public final ShortBuffer buffer;

    public BufferRecycler(TaggedHolder3 owner, ShortBuffer buffer, byte b) {
        this.mode = b;
        this.owner = owner;
        this.buffer = buffer;
    }

    @Override // unnamed.ValueProvider3
    public final Object getValue() {
        byte b = this.mode;
        Buffer buffer = this.buffer;
        TaggedHolder3 owner = this.owner;
        // Both mode branches do the same work, so the mode value does not change the outcome.
        switch (b) {
            case 0: {
                BufferPool bufferPool = (BufferPool) owner.secondary;
                // clear resets position to 0 and limit to capacity without erasing the contents,
                // so the next user of the pooled buffer writes from the start.
                buffer.clear();
                ((ArrayList) bufferPool.buffers).add(buffer);
                return ConfigFlag.INSTANCE;
            }
            default: {
                BufferPool bufferPool = (BufferPool) owner.secondary;
                buffer.clear();
                ((ArrayList) bufferPool.buffers).add(buffer);
                return ConfigFlag.INSTANCE;
            }
        }
    }
}
