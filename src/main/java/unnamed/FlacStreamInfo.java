/*
 * Holds the fields of a FLAC STREAMINFO block, either parsed bit by bit from a byte array or
 * passed in directly. It derives compact codes for the sample rate and the bit depth. toFormat
 * builds a media3 Format whose initialization data is the caller's marker-and-info block.
 * getDurationUs converts the sample count into microseconds.
 */
package unnamed;

import java.nio.ByteOrder;
import java.util.Collections;
import androidx.media3.common.Format;

public final class FlacStreamInfo {
    public final TaggedHolder2 frameIndex;
    public final Metadata metadataHolder;
    public final int minBlockSize, maxBlockSize;
    public final int minFrameSize, maxFrameSize;
    public final int sampleRate, sampleRateCode;
    public final int channelCount;
    public final int bitsPerSample, bitDepthCode;
    public final long totalSamples;
    public FlacStreamInfo(byte[] data, int offset) {
        final BitStream bitStream = new BitStream(data,data.length);
        // offset counts bytes but the reader works in bits. The eight fields read after this span
        // 16+16+24+24+20+3+5+36 = 144 bits, which is 18 bytes.
        bitStream.seekToBit(offset * 8);
        minBlockSize = bitStream.readBits(16);
        maxBlockSize = bitStream.readBits(16);
        minFrameSize = bitStream.readBits(24);
        maxFrameSize = bitStream.readBits(24);
        sampleRate = bitStream.readBits(20);
        sampleRateCode = sampleRateCodeOf(sampleRate);
        // Channel count and bits per sample are stored minus one, so a raw 1 gives 2 channels and
        // a raw 15 gives 16 bits.
        channelCount = bitStream.readBits(3) + 1;
        bitsPerSample = bitStream.readBits(5) + 1;
        bitDepthCode = bitDepthCode(bitsPerSample);
        totalSamples = bitStream.readLongBits(36);
        // Parsing from bytes never sets a frame index or held metadata; only the second
        // constructor can.
        frameIndex = null;
        metadataHolder = null;
    }
    public Format toFormat(byte[] streamMarkerAndInfoBlock, Metadata metadata){
        // Overwrites byte 4 of the caller's array in place with 0x80. This is the header byte
        // right after the 4-byte stream marker, so it now holds the last-metadata-block flag with
        // block type 0.
        streamMarkerAndInfoBlock[4] = -128;
        // A max frame size of 0 means the size is unknown, so the input size falls back to -1.
        final int fixedSize=maxFrameSize>0?maxFrameSize:-1;
        // When this instance holds metadata, it is combined with the argument through concat;
        // otherwise the argument is used as is.
        metadata = metadataHolder==null ? metadata:metadataHolder.concat(metadata);
        final MediaFormatBuilder builder = new MediaFormatBuilder();
        builder.sampleMimeType = MimeTypes.normalize("audio/flac");
        builder.maxInputSize = fixedSize;
        builder.channelCount = channelCount;
        builder.sampleRate = sampleRate;
        builder.pcmEncoding = BitConstants.encodingFor(bitsPerSample, ByteOrder.LITTLE_ENDIAN);
        builder.initializationData = Collections.singletonList(streamMarkerAndInfoBlock);
        builder.metadata = metadata;
        return new Format(builder);
    }
    public long getDurationUs() {
        final long totalSamples0 = totalSamples;
        // Zero samples means the length is unknown and yields Long.MIN_VALUE + 1. For example,
        // 441000 samples at 44100 Hz give 441000 * 1000000 / 44100 = 10000000 µs. Multiplying
        // before dividing keeps precision, and a 36-bit count times one million still fits in a
        // long.
        return totalSamples0==0?-9223372036854775807L:(totalSamples0 * 1000000L) / sampleRate;
    }
    /**
     * The eleven listed rates map to codes 1 to 11, with 8000 at 4; any other rate gives -1.
     */
    public static int sampleRateCodeOf(int sampleRate){
        return switch (sampleRate){
            case 88200-> 1;
            case 176400-> 2;
            case 192000-> 3;
            case 8000-> 4;
            case 16000-> 5;
            case 22050-> 6;
            case 24000-> 7;
            case 32000-> 8;
            case 44100-> 9;
            case 48000-> 10;
            case 96000-> 11;
            default -> -1;
        };
    }
    /**
     * Only depths 8, 12, 16, 20, 24 and 32 get a code. 16 maps to 4, so code 3 is never returned;
     * any other depth gives -1.
     */
    public static int bitDepthCode(int bitsPerSample) {
        return switch (bitsPerSample) {
            case 8->1;
            case 12->2;
            case 16->4;
            case 20->5;
            case 24->6;
            case 32->7;
            default -> -1;
        };
    }
    /**
     * Channel count and bits per sample arrive as actual values, not minus one as in the byte
     * layout. Both codes are still derived here.
     */
    public FlacStreamInfo(int minBlockSize, int maxBlockSize, int minFrameSize, int maxFrameSize,
                          int sampleRate, int channelCount, int bitsPerSample, long totalSamples,
                          TaggedHolder2 frameIndex, Metadata metadataHolder) {
        this.minBlockSize = minBlockSize;
        this.maxBlockSize = maxBlockSize;
        this.minFrameSize = minFrameSize;
        this.maxFrameSize = maxFrameSize;
        this.sampleRate = sampleRate;
        this.sampleRateCode = sampleRateCodeOf(sampleRate);
        this.channelCount = channelCount;
        this.bitsPerSample = bitsPerSample;
        this.bitDepthCode = bitDepthCode(bitsPerSample);
        this.totalSamples = totalSamples;
        this.frameIndex = frameIndex;
        this.metadataHolder = metadataHolder;
    }
}
