/*
 * Passes encoded samples to a muxer one status at a time. wrap fills a reused BufferInfo from the
 * sample, writes the buffer to the muxer for its track and releases the sample's handle. It then
 * returns a status of the same kind carrying ConfigFlag.DEFAULT.
 */
package unnamed;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

public final class MediaSampleWriter extends ChainLink implements BridgeMessage {
    public final RecoveryHelper muxer;
    public final CodecWrapper track;
    public final MediaSampleWriter selfRef;
    /**
     * Reused for every write, so its fields hold only the most recent sample's values.
     */
    public final MediaCodec.BufferInfo bufferInfo;

    public MediaSampleWriter(RecoveryHelper muxerWrapper, CodecWrapper trackWrapper) {
        super("Writer");
        muxer = muxerWrapper;
        track = trackWrapper;
        selfRef = this;
        bufferInfo = new MediaCodec.BufferInfo();
    }

    @Override
    public BridgeMessage createDefault() {
        return selfRef;
    }

    @Override
    public TrackStatusValue wrap(TrackStatusNone status) {
        ConfigFlag next = ConfigFlag.DEFAULT;
        EncodedSample encoded = (EncodedSample) status.sample;
        ByteBuffer buf = encoded.data;
        long presentationTimeUs = encoded.timeUs;
        int flags = encoded.flags;
        // A DecodeResultWithSurface status marks end of stream. The info gets offset, size and
        // time 0, so the muxer receives no payload bytes, and the returned status is again a
        // DecodeResultWithSurface.
        boolean eos = status instanceof DecodeResultWithSurface;
        if (eos) {
            MediaCodec.BufferInfo info = bufferInfo;
            // 4 marks the end of the stream.
            info.set(0, 0, 0L, flags | 4);
        } else {
            MediaCodec.BufferInfo info = bufferInfo;
            // Offset and size come from the buffer's current position and remaining count; for
            // example, position 16 with limit 1040 gives offset 16 and size 1024.
            info.set(buf.position(), buf.remaining(), presentationTimeUs, flags);
        }
        CodecWrapper wrapper = track;
        MediaCodec.BufferInfo bufInfo = bufferInfo;
        muxer.writeSampleData(wrapper, buf, bufInfo);
        encoded.releaseHandle.release();
        return eos ? new DecodeResultWithSurface(next) : new TrackStatusNone(next);
    }
}
