package unnamed;

/**
 * Reads an image header big-endian from a buffer (DelegateWrapper's ByteBuffer kind).
 */
public interface ByteReader {
    int readUnsignedShort() throws NoMoreDataException;

    short readByte() throws NoMoreDataException;

    /** Gives the number of bytes read, or -1 when none are left. */
    int readBytes(byte[] dest, int length);

    long skip(long n);
}
