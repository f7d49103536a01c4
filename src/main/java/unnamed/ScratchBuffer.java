package unnamed;

/**
 * A fixed-size byte array that a reader fills and parses in place.
 */
public final class ScratchBuffer {
    public final byte[] bytes;

    public ScratchBuffer(int size) {
        this.bytes = new byte[size];
    }
}
