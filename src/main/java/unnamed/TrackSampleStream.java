/*
 * Serves the samples of one track through the SampleStream interface by working directly on the
 * source's per-track queue, source.t[track]. maybeThrowError throws a DRM session error or a
 * stored load error. isReady, skipData and readData consult the queue, passing source.b0 as the
 * loading-finished flag. skipData and readData call source.w(track) before touching the queue and
 * source.e(track) when they produce nothing. Both work out their answer inside a synchronized
 * block on the queue and move the read position after it. readData returns -5 for a format, -4 for
 * a sample or end of stream, and -3 for nothing.
 */
package unnamed;

import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.source.SampleStream;

import java.io.IOException;

public final class TrackSampleStream
        implements SampleStream {

    public final  androidx.media3.exoplayer.source.P source;
    /**
     * Index into source.t that selects this stream's queue.
     */
    public final int track;
    /**
     * Decides the flags that getFlags reports.
     */
    public final boolean requireFormat;

    public TrackSampleStream(androidx.media3.exoplayer.source.P source, int track, boolean requireFormat) {
        this.source = source;
        this.track = track;
        this.requireFormat = requireFormat;
    }

    @Override
    public final void maybeThrowError() throws IOException {
        androidx.media3.exoplayer.source.P source = this.source;
        int track = this.track;
        qf2 sampleQueue = source.t[track];
        DrmSession drmSession = sampleQueue.I;
        // If the queue's DRM session reports state 1, that session's error is thrown first.
        if (drmSession != null && drmSession.getState() == 1) {
            nd0 error = sampleQueue.I.H();
            throw error;
        }
        RecoveryHelper loadErrorHandlingPolicyReadState = source.C;
        int minRetryCount = source.F.H(source.g);
        // An IOException stored in tertiary is thrown regardless of the retry count.
        IOException iOException = (IOException) loadErrorHandlingPolicyReadState.tertiary;
        if (iOException != null) {
            throw iOException;
        }
        z91 loadErrorInfo = (z91) loadErrorHandlingPolicyReadState.secondary;
        if (loadErrorInfo != null) {
            // If source.F.H returns Integer.MIN_VALUE, loadErrorInfo.Y is used as the limit
            // instead. The stored error is thrown only once loadErrorInfo.H exceeds the limit, so
            // with a limit of 3 a count of 3 throws nothing and 4 throws.
            int retryLimit = minRetryCount == Integer.MIN_VALUE ? loadErrorInfo.Y : minRetryCount;
            IOException loadError = loadErrorInfo.G;
            if (loadError != null && loadErrorInfo.H > retryLimit) {
                throw loadError;
            }
        }
    }

    @Override
    public final boolean isReady() {
        androidx.media3.exoplayer.source.P source = this.source;
        // Never ready while source.u() returns true; otherwise the queue decides, given source.b0.
        return !source.u() && source.t[track].F(source.b0);
    }

    @Override
    public final int skipData(long positionUs) {
        int skipCount;
        androidx.media3.exoplayer.source.P source = this.source;
        int track = this.track;
        boolean isPending = source.u();
        // Skips nothing while source.u() returns true, and source.e is not called on that path.
        if (isPending) {
            return 0;
        }
        source.w(track);
        qf2 sampleQueue = source.t[track];
        boolean loadingFinished = source.b0;
        // Positions are read under the queue's lock, and the skip itself is applied after the lock
        // is released.
        synchronized (sampleQueue) {
            int readTypeBefore = sampleQueue.S(sampleQueue.L);
            int readIndex = sampleQueue.L;
            int writeIndex = sampleQueue.H;
            long timeUs = positionUs;
            boolean hasSamples = (readIndex != writeIndex);
            // An empty queue, or a target time earlier than the sample at the read position, skips
            // nothing.
            boolean hasFormat = hasSamples && timeUs >= sampleQueue.F[readTypeBefore];
            if (hasFormat) {
                // Within the queue's time range, or while loading continues, the queue's search
                // picks the count, and -1 means none. Past the range with loading finished, all
                // remaining samples are skipped: readIndex 2 and writeIndex 7 skip 5.
                if (timeUs <= sampleQueue.V || !loadingFinished) {
                    int findIndexForTime = sampleQueue.P(readTypeBefore, writeIndex - readIndex, timeUs, true);
                    skipCount = findIndexForTime == -1 ? 0 : findIndexForTime;
                } else {
                    skipCount = writeIndex - readIndex;
                }
            } else {
                skipCount = 0;
            }
        }
        sampleQueue.C(skipCount);
        // A zero skip calls source.e(track), just as an empty read does in readData.
        if (skipCount == 0) {
            source.e(track);
        }
        return skipCount;
    }

    @Override
    public final int readData(TaggedHolder2 formatHolder, InputBuffer buffer, int readFlags) {
        int result;
        androidx.media3.exoplayer.source.P source = this.source;
        int track = this.track;
        if (source.u()) {
            return -3;
        }
        source.w(track);
        qf2 sampleQueue = source.t[track];
        boolean loadingFinished = source.b0;
        // A readFlags bit with value 2 forces the format to be delivered even when it has not
        // changed.
        boolean formatRequired = (readFlags & 2) != 0;
        BufferSampleInfo bufferSampleInfo = sampleQueue.W;
        synchronized (sampleQueue) {
            read:
            {
                // Reset on every call, so waitingForKeys is true only after a read that stopped
                // for keys.
                buffer.waitingForKeys = false;
                int absoluteStartIndex = sampleQueue.J;
                int readIndex = sampleQueue.L;
                // Adding the queue's start offset to the relative read index gives the absolute
                // index, which is compared with the end and split markers. An endIndex of -1 means
                // no end is set.
                int absoluteReadIndex = absoluteStartIndex + readIndex;
                int endIndex = sampleQueue.B;
                boolean reachedEnd = endIndex != -1 && absoluteReadIndex >= endIndex;

                // 检查是否有可读取的数据
                boolean hasData = readIndex != sampleQueue.H;
                if (hasData) {
                    int splitIndex;
                    // The split marker N counts only when no end index is set.
                    boolean reachedSplit = endIndex == -1 && (splitIndex = sampleQueue.N) != -1
                            && absoluteStartIndex + readIndex >= splitIndex;
                    if (!reachedSplit && !reachedEnd) {
                        gp0 format = ((pf2) sampleQueue.E.U(absoluteReadIndex)).Q;
                        // A sample is returned only when its format matches the current one and no
                        // format was demanded. Otherwise the format is delivered first.
                        if (!formatRequired && format == sampleQueue.U) {
                            int arrayIndex = sampleQueue.S(sampleQueue.L);
                            // When sampleQueue.G(arrayIndex) is false, the read stops with
                            // waitingForKeys set.
                            if (!sampleQueue.G(arrayIndex)) {
                                buffer.waitingForKeys = true;
                                result = -3; // RESULT_NOTHING_READ
                                break read;
                            }

                            // 填充缓冲信息
                            buffer.flags = sampleQueue.D[arrayIndex];
                            // The last written sample gets an extra flag once loading has finished
                            // or M is set.
                            boolean isLastSample = (sampleQueue.L == sampleQueue.H - 1);
                            if (isLastSample && (loadingFinished || sampleQueue.M)) {
                                buffer.addFlag(536870912);
                            }
                            buffer.timeUs = sampleQueue.F[arrayIndex];
                            bufferSampleInfo.extraInfo = sampleQueue.S[arrayIndex];
                            bufferSampleInfo.size = sampleQueue.A[arrayIndex];
                            bufferSampleInfo.offset = sampleQueue.G[arrayIndex];
                            result = -4; // RESULT_BUFFER_READ
                            break read;
                        }
                        sampleQueue.H(format, formatHolder);
                        result = -5; // RESULT_FORMAT_READ
                        break read;
                    }
                }

                // With no sample to read, end of stream is reported when loading has finished, M
                // is set or the end index was reached, with the time set to Long.MIN_VALUE.
                if (loadingFinished || sampleQueue.M || reachedEnd) {
                    // 流结束
                    buffer.flags = 4;
                    buffer.timeUs = Long.MIN_VALUE;
                    result = -4;
                    break read;
                }

                gp0 pendingFormat = sampleQueue.e;
                // Otherwise a pending format is delivered only if it differs from the current one
                // or a format was demanded.
                if (pendingFormat == null || !formatRequired && pendingFormat == sampleQueue.U) {
                    result = -3; // RESULT_NOTHING_READ
                    break read;
                }
                sampleQueue.H(pendingFormat, formatHolder);
                result = -5; // RESULT_FORMAT_READ
            }
        }

        // 如果成功读取到样本，获取样本数据
        if (result == -4 && !buffer.hasFlag(4)) {
            // A readFlags bit with value 1 peeks: data is copied, but the data queue's node and L
            // stay where they are. A bit with value 4 skips the copy but still advances L. So
            // readFlags 1 copies without moving, 4 moves without copying, and 5 does neither.
            boolean byPeek = (readFlags & 1) != 0;
            if ((readFlags & 4) == 0) {
                nf2 sampleDataQueue = sampleQueue.Q;
                BufferSampleInfo sampleInfo = sampleQueue.W;
                mf2 readNode = sampleDataQueue.T;
                if (byPeek) {
                    nf2.T(readNode, buffer, sampleInfo, sampleDataQueue.E);
                } else {
                    sampleDataQueue.T = nf2.T(readNode, buffer, sampleInfo, sampleDataQueue.E);
                }
            }
            if (!byPeek) {
                sampleQueue.L++;
            }
        }

        // An empty read calls source.e(track).
        if (result == -3) {
            source.e(track);
        }

        return result;
    }

    @Override
    public final int getFlags() {
        // Reports 4 when requireFormat is set, otherwise no flags.
        return this.requireFormat ? 4 : 0;
    }
}
