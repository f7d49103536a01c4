/*
 * Immutable header record whose fields are all set once by the constructor.
 */
package unnamed;

public final class PacketHeader {

    public PacketHeader(int type, int sequence, int flags, int offset, int size, int count, byte[] payload) {
        // type is narrowed to short, so only its low 16 bits are kept; e.g. 70000 becomes 4464.
        // payload is stored as the same array, not a copy.
        this.type = (short) type;
        this.sequence = sequence;
        this.flags = flags;
        this.offset = offset;
        this.size = size;
        this.count = count;
        this.payload = payload;
    }

    public final int count;
    public final int flags;
    public final int sequence;
    public final int size;
    public final int offset;
    public final byte[] payload;
    public final short type;
}
