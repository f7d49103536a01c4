/*
 * Runs an Android MediaCodec decoder as a renderer. The constructor creates the codec for the
 * format's mime type. bindOutput configures and starts it against the downstream's surface, and it
 * must run before any queue or drain call. queueInput and queueEndOfStream hand filled input
 * buffers to the codec, drainOutput pulls decoded buffers out with remapped timestamps, and
 * releaseCodec ends the codec's use. queueInput and drainOutput share sampleTiming: the input side
 * records time ranges bounded by discontinuity samples and the gaps between them, and the output
 * side uses those ranges to shift or drop decoded frames.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.view.Surface;

import java.util.Objects;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import androidx.media3.exoplayer.BaseRenderer;

public final class CodecDecoder extends BaseRenderer implements RendererCallback {
    public final MediaFormat inputFormat;
    public final CodecWrapper codecWrapper;
    public final MediaCodec.BufferInfo bufferInfo;
    /**
     * Shared input/output bookkeeping. state holds the first input time and extra the first output
     * time. container is the range being built, buffer is the list of closed ranges, and host maps
     * each closed range to its gap.
     */
    public final SampleTimingState sampleTiming;
    /**
     * Zero-capacity direct buffer given to frames when the codec returns no output buffer but a
     * surface is bound.
     */
    public final ByteBuffer emptyBuffer;
    public final CodecDecoder self;
    /**
     * Set by bindOutput; decides whether drainOutput accepts a null output buffer.
     */
    public boolean hasSurface;

    public CodecDecoder(final MediaFormat format) {
        // The name depends on the format's kind, so an unrecognised mime type fails here, before
        // any codec is created.
        super(CodecDecoder.rendererName(format));
        try {
            this.self = this;
            this.inputFormat = format;
            final String mime = format.getString("mime");
            // createDecoderByType declares IOException; the catch rethrows it unchecked through
            // sneakyThrow, so the constructor needs no throws clause.
            final MediaCodec codec = MediaCodec.createDecoderByType(mime);
            final CodecListener listener = codecListener;
            this.codecWrapper = new CodecWrapper(codec, null, listener);
            this.bufferInfo = new MediaCodec.BufferInfo();
            this.sampleTiming = new SampleTimingState((byte) 4);
            this.emptyBuffer = ByteBuffer.allocateDirect(0);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static String rendererName(final MediaFormat format) {
        final MimeKind type = MimeResolver.kindOf(format);
        if (type == null) {
            Checks.fail(CommonUtils.concat("Unexpected mime type: ", format.getString("mime")));
            throw null;
        }
        // Ordinal 0 names an audio decoder and 1 a video decoder; any other kind throws
        // MissingBranchException.
        switch (type.ordinal()) {
            case 0: {
                return "AudioDecoder";
            }
            case 1: {
                return "VideoDecoder";
            }
            default: {
                throw new MissingBranchException();
            }
        }
    }

    @Override
    public final RendererOutput getOutput() {
        return this.self;
    }

    @Override
    public final void bindOutput(final RendererOutput renderOutput) {
        final RendererSurfaceHolder out = (RendererSurfaceHolder)renderOutput;
        this.downstream = out;
        final MediaFormat format = this.inputFormat;
        // With a null surface the codec outputs to byte buffers; hasSurface records which case
        // applies.
        final Surface sur = out.surfaceFor(format);
        this.hasSurface = (sur != null);
        final CodecWrapper codecWrapper = this.codecWrapper;
        // MediaCodec must be configured before it is started, so these two calls must stay in this
        // order.
        codecWrapper.codec.configure(format, sur, null, 0);
        codecWrapper.codec.start();
    }

    @Override
    public final void queueInput(final Object o) {
        final InputBufferRequest request = (InputBufferRequest) o;
        final CodecWrapper decoder = this.codecWrapper;
        // Lowers the wrapper's dequeued-input count, since this buffer goes back to the codec
        // here.
        decoder.setDequeuedInputs(decoder.getDequeuedInputs() - 1);
        final DecoderInputSample in = request.sample;
        final int index = request.index;
        // 1 is MediaCodec's key-frame flag
        final int flags = in.keyFrame ? 1 : 0;
        in.buffer.remaining();
        // Queues the sample's bytes from position to limit, with its time in microseconds as the
        // presentation time.
        decoder.codec.queueInputBuffer(index, in.buffer.position(), in.buffer.remaining(), in.timeUs, flags);
        final long timeUs = in.timeUs;
        final boolean discontinuity = in.discontinuity;
        final SampleTimingState timing = sampleTiming;
        final ArrayList prevRanges = (ArrayList) timing.buffer;
        // Only the first queued sample sets state, which drainOutput uses as the input time base.
        if (timing.state == null) {
            timing.state = timeUs;
        }
        TimeRange curRange = (TimeRange) timing.container;
        // A discontinuity opens a range that runs to Long.MAX_VALUE, and the next discontinuity
        // closes it at its own time. For example, discontinuities at 1000 and 2000 give [1000,
        // 2000].
        if (discontinuity) {
            if (curRange == null) {
                timing.container = new TimeRange(timeUs, Long.MAX_VALUE);
            }
            else {
                final long start = curRange.start;
                timing.container = new TimeRange(start, timeUs);
            }
            return;
        }
        if (curRange != null) {
            final boolean closed = curRange.end != Long.MAX_VALUE;
            // A range still ending at Long.MAX_VALUE is open and is not recorded.
            if (closed) {
                prevRanges.add(curRange);
                final Map ranges = (LinkedHashMap) timing.host;
                final TimeRange curRange2 = (TimeRange) timing.container;
                final long delta;
                // With one recorded range the gap is 0. With more, it is this range's start minus
                // the end of the range ListUtils.fromEnd(2, ...) returns. Example: if that is
                // [1000, 2000], then [5000, 6000] stores 3000.
                if (prevRanges.size() >= 2) {
                    final TimeRange curRange3 = (TimeRange) timing.container;
                    delta = curRange3.start - ((TimeRange) ListUtils.fromEnd(2, prevRanges)).end;
                }
                else {
                    delta = 0L;
                }
                ranges.put(curRange2, delta);
            }
        }
        // Cleared after every non-discontinuity sample, so the next discontinuity starts a fresh
        // range.
        timing.container = null;
    }

    @Override
    public final void queueEndOfStream(final Object request) {
        final InputBufferRequest inputBufferRequest = (InputBufferRequest) request;
        final CodecWrapper decoder = this.codecWrapper;
        decoder.setDequeuedInputs(decoder.getDequeuedInputs() - 1);
        // 4 is MediaCodec's end-of-stream flag
        decoder.codec.queueInputBuffer(inputBufferRequest.index, 0, 0, 0L, 4);
    }

    @Override
    public final DecodedInputHolder nextInputBuffer() {
        return this.codecWrapper.dequeueInput();
    }

    @Override
    public final DecodeResult drainOutput() {
        final CodecWrapper decoder = this.codecWrapper;
        final MediaCodec codec = decoder.codec;
        final MediaCodec codec2 = this.codecWrapper.codec;
        final MediaCodec.BufferInfo info = this.bufferInfo;
        // Waits at most 100 microseconds for an output buffer.
        final int index = codec.dequeueOutputBuffer(info, 100L);
        DecodeResult result2;
        // -3: output buffers changed, -2: output format changed, -1: try again later
        if (index == -3) {
            // After a buffers-changed or format-changed notice the method calls itself again to
            // look for a real buffer. For -2, the downstream first receives the new output format.
            return this.drainOutput();
        }
        else if (index == -2) {
            final MediaFormat outputFormat = codec2.getOutputFormat();
            Objects.toString(outputFormat);
            final RendererSurfaceHolder surfaceOutput = (RendererSurfaceHolder)this.getDownstream();
            final MediaFormat outputFormat2 = codec2.getOutputFormat();
            surfaceOutput.onOutputFormatChanged(outputFormat2);
            return this.drainOutput();
        }
        else if (index == -1) {
            // true here, unlike the false used when a frame is dropped below.
            result2 = new NoOutputResult(true);
            return result2;
        }
        else {
            final boolean eosFrame = (info.flags & 4) != 0;
            // An end-of-stream buffer skips remapping and is reported at time 0.
            Long timeUS = 0L;
            if (!eosFrame) {
                timeUS = null;
                final long timeUs = info.presentationTimeUs;
                final SampleTimingState timing = sampleTiming;
                final ArrayList gapDurationsToRemove = (ArrayList) timing.buffer;
                if (timing.extra == null) {
                    timing.extra = timeUs;
                }
                // Moves the output time onto the input time base. Example: with first input 0 and
                // first output 500, output 1500 maps to 1000.
                final long timeUsTransformed = timeUs - (Long) timing.extra + (Long) timing.state;
                long skippedTimeUs = 0L;
                // Walks the closed ranges in order, summing their gaps; the first range that
                // contains the mapped time gives the raw output time minus that sum. Example: with
                // gaps 0 and 3000 for [1000, 2000] and [5000, 6000], output 5500 on the same base
                // gives 2500.
                for (final Object item : gapDurationsToRemove) {
                    final TimeRange skippedRange = (TimeRange) item;
                    final Number rangeGapDuration = (Number) ((LinkedHashMap) timing.host).get(skippedRange);
                    skippedTimeUs += rangeGapDuration.longValue();
                    if (skippedRange.start <= timeUsTransformed && timeUsTransformed <= skippedRange.end) {
                        timeUS = timeUs - skippedTimeUs;
                        break;
                    }
                }
                if (timeUS == null) {
                    final TimeRange currentRange = (TimeRange) timing.container;
                    // Otherwise only the range still being built can claim the time. It also adds
                    // the gap from the last closed range's end to its own start. A time that falls
                    // in no range stays null.
                    if (currentRange != null && currentRange.start <= timeUsTransformed && timeUsTransformed <= currentRange.end) {
                        if (!gapDurationsToRemove.isEmpty()) {
                            final TimeRange currentRange2 = (TimeRange) timing.container;
                            skippedTimeUs += currentRange2.start - ((TimeRange) CollectionUtils.last(gapDurationsToRemove)).end;
                        }
                        timeUS = timeUs - skippedTimeUs;
                    }
                    else {
                        timeUS = null;
                    }
                }
            }
            if (timeUS == null) {
                // A frame with no mapped time is released without rendering and reported as
                // NoOutputResult(false).
                codec2.releaseOutputBuffer(index, false);
                result2 = new NoOutputResult(false);
            }
            else {
                ByteBuffer outputBuffer = codec2.getOutputBuffer(index);
                // A null buffer is accepted only when decoding to a surface; emptyBuffer then
                // travels with the frame.
                if (outputBuffer == null) {
                    if (!this.hasSurface) {
                        final int size = info.size;
                        final int offset = info.offset;
                        final int flags = info.flags;
                        throw new IllegalStateException(ListUtils.buildMessage(index, "outputBuffer(", size, ", ", ", ").append(offset).append(", ").append(flags).append(") should not be null.").toString().toString());
                    }
                    outputBuffer = this.emptyBuffer;
                }
                // The dequeued-output count rises with each frame handed on. The frame's
                // OutputBufferReleaser holds this decoder and the buffer index.
                decoder.setDequeuedOutputs(decoder.getDequeuedOutputs() + 1);
                final DecodedFrame e = new DecodedFrame(outputBuffer, timeUS, new OutputBufferReleaser(this, index, (byte) 1));
                if (eosFrame) {
                    result2 = new EndOfStreamResult(e);
                }
                else {
                    result2 = new FrameResult(e);
                }
            }
        }
        result2.toString();
        return result2;
    }

    @Override
    public final void releaseCodec() {
        final CodecWrapper decoder = this.codecWrapper;
        // Releases the wrapper first, then stops and releases the codec; MediaCodec requires stop
        // to come before release.
        decoder.release();
        final MediaCodec codec = decoder.codec;
        codec.stop();
        codec.release();
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // Erasure makes the cast to T a no-op at runtime, so the original throwable is thrown
        // unchanged. The RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
