/*
 * Output stream that discards every byte while still rejecting a null array.
 */
package unnamed;

import java.io.OutputStream;

public final class NullOutputStream extends OutputStream {
    @Override
    public void write(byte[] bytes, int off, int len) {
        bytes.getClass();
        // The range goes to Checks.checkPositionIndexes as off, off+len and the array length.
        Checks.checkPositionIndexes(off, off + len, bytes.length);
    }

    @Override
    public void write(byte[] bytes) {
        bytes.getClass();
    }

    @Override
    public void write(int b) {
    }

    @Override
    public String toString() {
        return "ByteStreams.nullOutputStream()";
    }
}
