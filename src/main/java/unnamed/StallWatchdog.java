/*
 * Detects playback held at or past the end of its current item. Each checkStall reads position and
 * duration through the owning PlaybackMonitor. Once the same item stays there while playing for
 * delayMs by the monitor's clock, a StallEvent goes to the monitor's listeners.
 */
package unnamed;

import androidx.media3.common.util.HandlerWrapper;

import java.util.Objects;

public final class StallWatchdog {
    /**
     * True while a wait runs for the item recorded in the last* fields; a change in any of those
     * fields restarts the wait.
     */
    public boolean pending;
    public long lastCheckTimeMs;
    public Object lastPeriodUid;
    public int lastWindowIndex;
    public int lastPeriodIndex;
    public final int delayMs;
    public final PlaybackMonitor owner;

    public StallWatchdog(PlaybackMonitor playbackMonitor, int delayMs) {
        this.owner = playbackMonitor;
        this.delayMs = delayMs;
    }

    // Posts a stall event once playback has stayed at or past the duration for delayMs.
    public final void checkStall() {
        PlaybackMonitor playbackMonitor = this.owner;
        TimelinePeriod period = playbackMonitor.period;
        HandlerWrapper handlerWrapper = playbackMonitor.handler;
        androidx.media3.exoplayer.I player = playbackMonitor.player;
        Object periodUid = null;
        PlaybackTimeline timeline = player.V();
        if (!timeline.isEmpty()) {
            periodUid = timeline.getUidOfPeriod(player.y());
        }
        int windowIndex = player.L();
        int periodIndex = player.o();
        long position = player.v();
        long duration = -9223372036854775807L;
        // A known periodUid with windowIndex -1 uses the period. Any other windowIndex uses the
        // player's duration. Otherwise duration keeps its initial value and all timing is skipped.
        if (periodUid == null || windowIndex != -1) {
            if (windowIndex != -1) {
                duration = player.r0();
            }
        } else {
            timeline.getPeriodByUid(periodUid, period);
            // Example: position 12000 with a period offset converting to 2000 gives 10000, which
            // meets a period duration of 10000.
            position -= BitConstants.usToMs(period.positionInWindowUs);
            duration = BitConstants.usToMs(period.durationUs);
        }
        boolean playing = player.d();
        if (playing && duration != -9223372036854775807L && position >= duration) {
            long now = playbackMonitor.clock.currentTimeMs();
            if (this.pending && Objects.equals(periodUid, this.lastPeriodUid) && windowIndex == this.lastWindowIndex && periodIndex == this.lastPeriodIndex) {
                if (now - this.lastCheckTimeMs >= this.delayMs) {
                    playbackMonitor.listeners.sendEvent(new StallEvent(3, this.delayMs));
                    return;
                }
                return;
            }
            this.pending = true;
            this.lastCheckTimeMs = now;
            this.lastPeriodUid = periodUid;
            this.lastWindowIndex = windowIndex;
            this.lastPeriodIndex = periodIndex;
            handlerWrapper.F(3);
            handlerWrapper.Q(3, this.delayMs);
            return;
        }
        handlerWrapper.F(3);
        if (playing && duration != -9223372036854775807L) {
            // With 6000 left and a divisor of 2, the delay is 3000.
            handlerWrapper.Q(3, (int) Math.ceil((duration - position) / player.W().Q));
        }
        this.pending = false;
    }
}
