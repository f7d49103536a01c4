/*
 * Decides a single boolean from the first bytes of a bitstream unit of type 6 or 3, checked
 * against a sequence header, and reports a header it cannot handle by throwing
 * UnsupportedStreamException. This happens for a lossless header, a sub flag, a missing sync, a
 * set bit without stereo, or an extra flag. Instances built by that parser have kind 1. The two
 * shared constants have kind 0, and only kind 0 prints as IncorrectFragmentation, with expected
 * shown as the negation of value. The parsing reads from a read-only view of the buffer, so the
 * caller's buffer position is left where it was.
 */
package unnamed;

import androidx.media3.extractor.SniffFailure;

import java.nio.ByteBuffer;

public final class FragmentationState implements SniffFailure {
    public static final FragmentationState VALUE_TRUE = new FragmentationState((byte) 0, true);
    public static final FragmentationState VALUE_FALSE = new FragmentationState((byte) 0, false);

    public FragmentationState(final SequenceHeader sequenceHeader, final BitstreamUnit unit) throws UnsupportedStreamException {
        this.kind = 1;
        final int type = unit.type;
        final ByteBuffer buffer = unit.buffer;
        // Any unit type other than 6 or 3 is rejected before anything is read.
        Checks.checkArgument(type == 6 || type == 3);
        // only the first bytes of the unit are inspected
        final int length = Math.min(4, buffer.remaining());
        final byte[] header = new byte[length];
        buffer.asReadOnlyBuffer().get(header);
        final BitStream bitStream = new BitStream(header, length);
        if (sequenceHeader.lossless) {
            throw new UnsupportedStreamException();
        }
        // A set leading bit means false, with no further checks against the header.
        if (bitStream.readBoolean()) {
            this.value = false;
        }
        else {
            final int bits = bitStream.readBits(2);
            final boolean boolean1 = bitStream.readBoolean();
            if (sequenceHeader.hasSubFlag) {
                throw new UnsupportedStreamException();
            }
            if (!boolean1) {
                this.value = true;
            }
            else {
                // When the two-bit field is 0 or 3, flag is taken as true without reading a bit.
                final boolean flag = bits != 3 && bits != 0 ? bitStream.readBoolean() : true;
                bitStream.nextBit();
                if (!sequenceHeader.hasSync) {
                    throw new UnsupportedStreamException();
                }
                if (bitStream.readBoolean()) {
                    if (!sequenceHeader.stereo) {
                        throw new UnsupportedStreamException();
                    }
                    bitStream.nextBit();
                }
                if (sequenceHeader.hasExtraFlag) {
                    throw new UnsupportedStreamException();
                }
                if (bits != 3) {
                    bitStream.nextBit();
                }
                bitStream.skipBits(sequenceHeader.channelCount);
                // The three extra bits are skipped only when the field is 1 and flag is false,
                // because field 3 always has flag set.
                if (bits != 2 && bits != 0 && !flag) {
                    bitStream.skipBits(3);
                }
                int value2;
                // Fields 1 and 2 read an 8-bit value; fields 0 and 3 use 255, which always gives
                // true.
                if (bits != 3 && bits != 0) {
                    value2 = bitStream.readBits(8);
                }
                else {
                    value2 = 255;
                }
                this.value = value2 != 0;
            }
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            default:
                return super.toString();
            case 0:
                final StringBuilder append = new StringBuilder().append("IncorrectFragmentation{expected=");
                boolean b = false;
                // Prints the opposite of value, so VALUE_TRUE prints expected=false.
                if (!this.value) {
                    b = true;
                }
                return append.append(b).append("}").toString();
        }
    }

    public FragmentationState(final byte kind, final boolean value) {
        this.kind = kind;
        this.value = value;
    }

    public final byte kind;
    public final boolean value;
}
