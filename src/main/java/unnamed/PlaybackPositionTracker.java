/*
 * Watches a player host for playback that makes no progress. Each poll reads a snapshot: period
 * uid, ad group index, window index, period position and buffered amount. The poll goes on only
 * while the player is in state 2 and the two other player checks pass. Any change in the snapshot
 * stores it, stamps the time from the host clock and reschedules message 1 for 600000 ms. If the
 * snapshot stays the same for that long, a PlaybackStallEvent goes to the host listener. Leaving
 * the state cancels message 1 and clears isStarted.
 */
package unnamed;

import java.util.Objects;

/** Polls the player for current period, position and buffered position. */

public final class PlaybackPositionTracker {

    public final PlaybackMonitor playerHost;

    /**
     * While false, the next qualifying poll counts as a change and takes a fresh snapshot.
     */
    public boolean isStarted;
    public long lastUpdateMs;
    public Object periodUid;
    public int adGroupIndex;
    public int windowIndex;
    /**
     * Holds the period position in milliseconds from the last changed snapshot, despite the name.
     */
    public long positionUs;
    public long bufferedUs;

    public PlaybackPositionTracker(PlaybackMonitor playerHost) {
        this.playerHost = playerHost;
    }

    /**
     * Records the player's progress while it is in playback state 2 and reports a stall
     * when nothing has changed for 600000 ms.
     */

    public final void pollPosition() {
        if (playerHost.player.getPlaybackState() != 2
                || !playerHost.player.e() || playerHost.player.C() != 0) {
            // Message 1 is cancelled only if a snapshot had been taken.
            if (isStarted) {
                playerHost.scheduler.cancel(1);
            }
            isStarted = false;
            return;
        }
        Object periodUid = null;
        Timeline timeline = playerHost.player.V();
        if (!timeline.isEmpty()) {
            // With an empty timeline periodUid stays null, so the period offset below is not
            // subtracted.
            periodUid = timeline.getUidOfPeriod(playerHost.player.y());
        }
        int adGroupIndex = playerHost.player.L();
        int windowIndex = playerHost.player.o();
        androidx.media3.exoplayer.I player = playerHost.player;
        player.I0();
        long positionMs;
        // When the playing and loading period ids match, the position comes from the state's
        // positionUs converted to ms; otherwise it comes from r0().
        if (player.U()) {
            PlayerStateInfo stateInfo = player.y0;
            if (stateInfo.playingPeriodId.equals(stateInfo.loadingPeriodId)) {
                positionMs = BitConstants.usToMs(player.y0.positionUs);
            } else {
                positionMs = player.r0();
            }
        } else {
            positionMs = player.l();
        }
        // Clamped at zero: a positionMs of 5000 with v() at 7000 gives 0, not -2000.
        long windowPositionMs = Math.max(0L, positionMs - playerHost.player.v());
        long bufferedPositionMs = Math.max(0L, playerHost.player.I() - windowPositionMs);
        long periodPositionMs = positionMs;
        // Applies only to a known period outside an ad group (index -1). For example, positionMs
        // 12000 with positionInWindowUs 2000000 gives 10000.
        if (periodUid != null && adGroupIndex == -1) {
            periodPositionMs -= BitConstants.usToMs(timeline.getPeriodByUid(periodUid, playerHost.period).positionInWindowUs);
        }
        long elapsedMs = playerHost.clock.elapsedRealtime();
        if (!isStarted || !Objects.equals(periodUid, this.periodUid)
                || adGroupIndex != this.adGroupIndex || windowIndex != this.windowIndex
                || periodPositionMs != positionUs || bufferedPositionMs != bufferedUs) {
            isStarted = true;
            lastUpdateMs = elapsedMs;
            this.periodUid = periodUid;
            this.adGroupIndex = adGroupIndex;
            this.windowIndex = windowIndex;
            positionUs = periodPositionMs;
            bufferedUs = bufferedPositionMs;
            // Cancelling first leaves at most one pending message 1.
            playerHost.scheduler.cancel(1);
            playerHost.scheduler.schedule(1, 600000);
            return;
        }
        long positionDiffMs = elapsedMs - lastUpdateMs;
        // lastUpdateMs is not reset here, so the event is sent again on each later poll until
        // something changes.
        if (positionDiffMs >= 600000L) {
            playerHost.listener.dispatch(new PlaybackStallEvent(1, 600000));
        }
    }

}
