/*
 * Keeps the full byte array while passing only its first 25 bytes to the parent; getBytes returns
 * the whole array.
 */
package unnamed;

import java.util.Arrays;

public final class ByteArrayParcelable extends ByteArrayHolder {

    public final byte[] bytes;

    public ByteArrayParcelable(byte[] bytes) {
        super(Arrays.copyOfRange(bytes, 0, 25));
        this.bytes = bytes;
    }

    @Override
    public byte[] getBytes() {
        return bytes;
    }

}
