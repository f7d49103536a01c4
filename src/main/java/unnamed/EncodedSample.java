/*
 * Holds one encoded output buffer together with its codec wrapper, copying size, presentation time
 * in microseconds and flags out of the MediaCodec BufferInfo.
 */
package unnamed;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

public final class EncodedSample {
    public final CodecWrapper codec;
    public ByteBuffer buffer;
    public final int size;
    public final long timeUs;
    public final int flags;

    public EncodedSample(CodecWrapper wrapper, ByteBuffer buffer, MediaCodec.BufferInfo info) {
        this.codec = wrapper;
        this.buffer = buffer;
        this.size = info.size;
        this.timeUs = info.presentationTimeUs;
        this.flags = info.flags;
    }
}
