/*
 * Parses a version-1 header payload bit by bit into a profile, a lossless flag and a few channel
 * flags. The remaining bytes are first copied from a read-only view. The lossless flag then picks
 * between a short path and a long one that walks a variable number of sub-entries. Both paths
 * share the same length-prefixed skips and channel-layout reads. Later bits only decide how much
 * is consumed, and nothing from them is stored.
 */
package unnamed;

import java.nio.ByteBuffer;

/**
 * Represents a sequence header.
 * Parses a byte stream to extract various encoding parameters.
 */
@SuppressWarnings("unused")
public final class SequenceHeader {
    public final int profile;
    public final boolean lossless;
    public final boolean hasSubFlag;
    public final boolean hasCrc;
    public final boolean hasExtraFlag;
    public final boolean stereo;
    public final boolean joint;
    /**
     * Set to 0 in lossless mode and when no count is present. Otherwise it is a 3-bit value plus
     * one, so it falls in 1..8.
     */
    public final int channelCount;

    /**
     * Constructs a SequenceHeader by parsing the given input.
     *
     * @param input The input containing the raw data.
     */
    public SequenceHeader(SequenceHeaderInput input) {
        int version = input.version;
        ByteBuffer data = input.data;
        // Any version other than 1 is rejected before any bits are read.
        Checks.checkArgument(version == 1);
        byte[] bytes = new byte[data.remaining()];
        // Reading through a read-only duplicate copies the bytes without moving the caller's
        // buffer position.
        data.asReadOnlyBuffer().get(bytes);
        BitStream bitStream = new BitStream(bytes, bytes.length);

        profile = bitStream.readBits(3);
        bitStream.nextBit();
        this.lossless = bitStream.readBoolean();
        if (lossless) {
            bitStream.readBits(5);
            hasSubFlag = false;
            hasCrc = false;
        } else {
            int subCount;
            if (bitStream.readBoolean()) {
                subCount = 0;
                bitStream.skipBits(64);
                if (bitStream.readBoolean()) {
                    // Counts zero bits up to the first one bit. For example, the bits 0,0,1 give
                    // subCount 2, and then 2 more bits are skipped. A count of 32 or more skips
                    // nothing.
                    while (!bitStream.readBoolean()) {
                        ++subCount;
                    }
                    if (subCount < 32) {
                        bitStream.skipBits(subCount);
                    }
                }
                hasSubFlag = bitStream.readBoolean();
                if (hasSubFlag) {
                    bitStream.skipBits(47);
                }
            } else {
                hasSubFlag = false;
            }

            hasCrc = bitStream.readBoolean();
            // The 5-bit value is 0..31, and the loop runs subCount+1 times, so there are 1 to 32
            // entries.
            subCount = bitStream.readBits(5);

            for (int i = 0; i <= subCount; ++i) {
                bitStream.skipBits(12);
                if (i == 0) {
                    // The first entry reads a boolean where later entries call nextBit. Either way
                    // one bit is consumed when the 5-bit value exceeds 7, for example 9.
                    if (bitStream.readBits(5) > 7) {
                        bitStream.readBoolean();
                    }
                } else if (bitStream.readBits(5) > 7) {
                    bitStream.nextBit();
                }
                if (this.hasSubFlag) {
                    bitStream.nextBit();
                }
                if (hasCrc && bitStream.readBoolean()) {
                    if (i == 0) {
                        bitStream.readBits(4);
                    } else {
                        bitStream.skipBits(4);
                    }
                }
            }
        }

        // Two 4-bit widths are read before either skip, and each skip covers its width plus one.
        // For example, widths 9 and 0 skip 10 bits and then 1 bit.
        int firstFieldBits = bitStream.readBits(4);
        int secondFieldBits = bitStream.readBits(4);
        bitStream.skipBits(firstFieldBits + 1);
        bitStream.skipBits(secondFieldBits + 1);
        if (!lossless) {
            hasExtraFlag = bitStream.readBoolean();
        } else {
            hasExtraFlag = false;
        }

        if (hasExtraFlag) {
            bitStream.skipBits(4);
            bitStream.skipBits(3);
        }

        bitStream.skipBits(3);
        boolean hasChannelCount;
        // Lossless mode reads no channel bits. It fixes stereo and joint to true and the count to
        // 0.
        if (lossless) {
            hasChannelCount = true;
            stereo = true;
            joint = true;
            channelCount = 0;
        } else {
            bitStream.skipBits(4);
            hasChannelCount = bitStream.readBoolean();
            if (hasChannelCount) {
                bitStream.skipBits(2);
            }

            // A set bit forces joint to true. Otherwise a second bit decides, so joint costs one
            // or two bits.
            if (bitStream.readBoolean()) {
                joint = true;
            } else {
                joint = bitStream.readBoolean();
            }

            // Stereo follows the same one-or-two-bit pattern, but it is read only when joint is
            // true. Otherwise it defaults to true.
            if (this.joint) {
                if (bitStream.readBoolean()) {
                    stereo = true;
                } else {
                    stereo = bitStream.readBoolean();
                }
            } else {
                stereo = true;
            }

            if (hasChannelCount) {
                // For example, the bits 101 give 5, so channelCount becomes 6.
                channelCount = bitStream.readBits(3) + 1;
            } else {
                channelCount = 0;
            }
        }

        // From here on, bits are read only to steer how far the stream advances. The profile
        // chooses which optional flags exist.
        bitStream.skipBits(3);
        hasChannelCount = bitStream.readBoolean();
        boolean flag1 = false;
        if (profile == 2 && hasChannelCount) {
            flag1 = bitStream.readBoolean();
        }

        boolean flag2 = false;
        if (profile != 1) {
            flag2 = bitStream.readBoolean();
        }

        byte aspectWidth = 0, aspectHeight = 0, pixelAspectRatio = 0;
        boolean flag3;
        if (bitStream.readBoolean()) {
            aspectWidth = (byte) bitStream.readBits(8);
            aspectHeight = (byte) bitStream.readBits(8);
            pixelAspectRatio = (byte) bitStream.readBits(8);
            // flag3 is true only for the exact byte triple 1, 13, 0, and in that case the
            // following layout bits are skipped.
            flag3 = aspectWidth == 1 && aspectHeight == 13 && pixelAspectRatio == 0;
        } else {
            flag3 = false;
        }

        if (flag2) {
            bitStream.nextBit();
        } else if (!flag3) {
            bitStream.nextBit();
            boolean flag4;
            boolean flag5;
            // Profiles 0 and 1 fix both flags without reading. Other profiles read them only when
            // flag1 was set, and otherwise use true and false.
            if (profile == 0) {
                flag4 = true;
                flag5 = true;
            } else if (profile == 1) {
                flag4 = true;
                flag5 = false;
            } else if (flag1) {
                flag4 = bitStream.readBoolean();
                if (flag4) {
                    flag5 = bitStream.readBoolean();
                } else {
                    flag5 = false;
                }
            } else {
                flag4 = true;
                flag5 = false;
            }

            if (flag5 && flag4) {
                bitStream.readBits(2);
            }
        }

        bitStream.nextBit();
    }
}
