/*
 * On each call while host.player.d() is true, samples host.player's period uid, window index,
 * period index and position. A changed sample is stored with the clock time, and a
 * PlaybackStuckError(2, intervalMs) is raised once the same sample persists.
 */
package unnamed;

import androidx.media3.common.util.HandlerWrapper;

import java.util.Objects;

public final class PlaybackPositionTracker2 {
    public int periodIndex;
    /**
     * Set when a sample is stored and cleared whenever d() is false, so a later sample always
     * starts a fresh interval.
     */
    public boolean pending;
    public long positionUs;
    public final PlaybackMonitor host;
    public final int intervalMs;
    public int windowIndex;
    public long lastUpdateMs;
    public Object periodUid;

    public PlaybackPositionTracker2(PlaybackMonitor playerImpl, int intervalMs) {
        this.host = playerImpl;
        this.intervalMs = intervalMs;
    }

    // Reports an error when the position has not changed for at least the interval
    public final void maybeUpdatePosition() {
        PlaybackMonitor host = this.host;
        HandlerWrapper handler = host.handler;
        androidx.media3.exoplayer.I player = host.player;
        if (!player.d()) {
            if (this.pending) {
                handler.F(2);
            }
            this.pending = false;
            return;
        }
        Timeline timeline = player.V();
        // An empty timeline gives a null uid, which skips the adjustment below and matches a
        // stored null uid.
        Object uid = timeline.isEmpty() ? null : timeline.getUidOfPeriod(player.y());
        int windowIndex = player.L();
        int periodIndex = player.o();
        long positionUs = player.v();
        if (uid != null && windowIndex == -1) {
            positionUs -= BitConstants.usToMs(timeline.getPeriodByUid(uid, host.period).positionInWindowUs);
        }
        long currentTimeMs = host.clock.elapsedRealtime();
        if (this.pending && Objects.equals(uid, this.periodUid) && windowIndex == this.windowIndex && periodIndex == this.periodIndex && positionUs == this.positionUs) {
            // lastUpdateMs is not advanced here, so every further matching call reports again. For
            // example, with a sample stored at 10000 ms and intervalMs 4000, calls at 14000 and
            // 15000 ms both report, while a call at 13999 ms does not.
            if (currentTimeMs - this.lastUpdateMs >= this.intervalMs) {
                host.errorListener.onError(new PlaybackStuckError(2, this.intervalMs));
            }
            return;
        } else {
            // Any difference restarts timing from now, then calls handler.F(2) followed by
            // handler.Q(2, intervalMs).
            this.pending = true;
            this.lastUpdateMs = currentTimeMs;
            this.periodUid = uid;
            this.windowIndex = windowIndex;
            this.periodIndex = periodIndex;
            this.positionUs = positionUs;
            handler.F(2);
            handler.Q(2, this.intervalMs);
        }
    }
}
