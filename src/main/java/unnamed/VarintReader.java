/*
 * Reads integers whose byte length, 1 to 8, comes from the first set bit of the first byte,
 * counting from the top bit. After the first byte is read and its length found, pendingRead stays
 * true until the value is returned. So a call that fails inside readFully can be retried without
 * reading the first byte again.
 */
package unnamed;

import androidx.media3.extractor.ExtractorInput;

public final class VarintReader {
    /**
     * MASKS[i] is the bit tested for length i + 1, and masking clears that bit from the value.
     */
    public static final long[] MASKS = {0x80L, 0x40L, 0x20L, 0x10L, 0x8L, 0x4L, 0x2L, 0x1L};

    public int length;
    public boolean pendingRead;
    public Object buffer;

    public VarintReader() {
        buffer = new byte[8];
    }

    public static long decodeVarint(byte[] data, int length, boolean masked) {
        long value = data[0] & 0xFFL;
        // For example, bytes 0x41 0x23 with length 2 and masked true: 0x41 & ~0x40 gives 0x01, and
        // shifting in 0x23 gives 0x0123, which is 291.
        if (masked) value &= ~MASKS[length - 1];
        for (int i = 1; i < length; i++) {
            value <<= 8;
            value |= data[i] & 0xFFL;
        }
        return value;
    }

    public long readFrom(ExtractorInput input, boolean allowEndOfInput, boolean masked, int maxLength) {
        byte[] data = (byte[]) buffer;
        if (!pendingRead) {
            if (!input.I(data, 0, 1, allowEndOfInput)) {
                // Returns -1 when the first byte could not be obtained and nothing is pending.
                return -1L;
            }
            int mask = data[0] & 0xFF;
            int varintLength = -1;
            for (int i = 0; i < MASKS.length; i++) {
                if ((mask & MASKS[i]) != 0) {
                    varintLength = i + 1;
                    break;
                }
            }
            length = varintLength;
            // A first byte of 0 has no length bit. The error is reported, 0 is returned and
            // pendingRead stays false.
            if (varintLength == -1) {
                Preconditions.reportError("No valid varint length mask found");
                return 0L;
            }
            pendingRead = true;
        }
        // A length above maxLength returns -2 and clears pendingRead, with the first byte already
        // consumed.
        if (length > maxLength) {
            pendingRead = false;
            return -2L;
        }
        // A one-byte value needs no further read.
        if (length != 1) {
            input.readFully(data, 1, length - 1);
        }
        pendingRead = false;
        return decodeVarint(data, length, masked);
    }

    // Leaves the buffer unset.
    public VarintReader(int tag) {}
}
