/*
 * The constructor used decides the role. Built with an EventTime, the event is dispatched to
 * AnalyticsListener instances through invoke. Built with a T, it takes TimedCues in accept,
 * marshals them with AppCore.bundlesToBytes, and passes the bytes and a computed sample time on
 * through Q.
 */
package unnamed;

import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.extractor.text.T;

public final class SubtitleSampleEvent implements ListenerSet.Event, Consumer {

    public final Object source;
    public final long timeUs;
    public final int flags;

    public SubtitleSampleEvent(EventTime eventTime, int flags, long timeUs, long cryptoSessionId) {
        super();
        this.source = eventTime;
        this.flags = flags;
        this.timeUs = timeUs;
    }

    @Override
    public void invoke(Object listener) {
        AnalyticsListener analyticsListener = (AnalyticsListener) listener;
        analyticsListener.R((EventTime) source, this.flags, this.timeUs);
    }

    @Override
    public void accept(Object object) {
        T subtitleOutput = (T) source;
        TimedCues timedCues = (TimedCues) object;
        Format format = subtitleOutput.I;
        format.getClass();
        ByteBuf byteBuf = subtitleOutput.E;
        byte[] bytes = AppCore.bundlesToBytes(timedCues.cues, timedCues.durationUs);
        byteBuf.reset(bytes, bytes.length);
        subtitleOutput.Q.Y(bytes.length, byteBuf);
        long startTimeUs = timedCues.startTimeUs;
        long sampleTimeUs = this.timeUs;
        // If startTimeUs is -9223372036854775807, the format's offset must be Long.MAX_VALUE and
        // timeUs is kept. If the offset is Long.MAX_VALUE, the time is timeUs plus startTimeUs
        // (1000 + 500 = 1500). Otherwise it is startTimeUs plus the offset, and timeUs is ignored
        // (500 + 200 = 700).
        if (startTimeUs == -9223372036854775807L) {
            Checks.checkState(format.sampleOffsetUs == Long.MAX_VALUE);
        } else if (format.sampleOffsetUs == Long.MAX_VALUE) {
            sampleTimeUs += startTimeUs;
        } else {
            sampleTimeUs = startTimeUs + format.sampleOffsetUs;
        }
        // Bit 1 is always set in the flags passed along.
        subtitleOutput.Q.Q(sampleTimeUs, 1 | this.flags, bytes.length, 0, null);
    }

    public SubtitleSampleEvent(T subtitleOutput, long timeUs, int flags) {
        this.source = subtitleOutput;
        this.timeUs = timeUs;
        this.flags = flags;
    }
}
