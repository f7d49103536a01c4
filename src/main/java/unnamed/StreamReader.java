/*
 * Chain step named Reader that asks the next step for an input buffer and fills it from a media
 * source. wrap returns an end result when no buffer is free or the track type is unsupported, an
 * empty sample when the source reports prepared, and otherwise a filled sample with the buffer's
 * index. The single DecoderInputSample is reused on every call, so each result overwrites the last
 * one.
 */
package unnamed;

import com.otaliastudios.transcoder.common.TrackType;

import java.util.Objects;

import java.nio.ByteBuffer;

public final class StreamReader extends ChainLink {
    public final DecoderInputSample buffer;
    public final TrackType uri;
    public final ReaderSource source;

    public StreamReader(ReaderSource readerSource, TrackType codecWrapper) {
        super("Reader");
        this.source = readerSource;
        this.uri = codecWrapper;
        this.buffer = new DecoderInputSample();
    }

    @Override // unnamed.ChainLink
    public final TrackStatusValue wrap(TrackStatusNone trackStatusNone) {
        // Null-checks the input; a null argument throws here.
        trackStatusNone.getClass();
        ReaderSource readerSource = this.source;
        MediaDataSource mediaDataSource = readerSource.mediaSource;
        boolean isPrepared = readerSource.isPrepared();
        DecoderInputSample decoderInputSample = this.buffer;
        if (isPrepared) {
            // dequeueInput yields the buffer and its index; null means none is free, and the step
            // ends with true.
            Pair2 dequeueInput = ((BridgeTarget) getTarget()).dequeueInput();
            if (dequeueInput == null) {
                return new DecodeResultEnd(true);
            }
            ByteBuffer buffer = (ByteBuffer) dequeueInput.first;
            int i = ((Number) dequeueInput.second).intValue();
            // A zero limit with endOfStream false and fresh true sends an empty sample, and the
            // buffer index is still passed on.
            buffer.limit(0);
            decoderInputSample.data = buffer;
            decoderInputSample.endOfStream = false;
            decoderInputSample.fresh = true;
            return new DecodeResultWithSurface(new ReaderData(decoderInputSample, i));
        }
        TrackType codecWrapper = this.uri;
        // An unsupported track type ends with false, without asking for a buffer.
        if (!mediaDataSource.isSupported(codecWrapper)) {
            Objects.toString(codecWrapper);
            return new DecodeResultEnd(false);
        }
        Pair2 dequeueInput2 = ((BridgeTarget) getTarget()).dequeueInput();
        if (dequeueInput2 == null) {
            return new DecodeResultEnd(true);
        }
        ByteBuffer buffer2 = (ByteBuffer) dequeueInput2.first;
        int i2 = ((Number) dequeueInput2.second).intValue();
        decoderInputSample.data = buffer2;
        // The source writes into the sample that holds the buffer just taken.
        mediaDataSource.fill(decoderInputSample);
        return new TrackStatusNone(new ReaderData(decoderInputSample, i2));
    }
}
