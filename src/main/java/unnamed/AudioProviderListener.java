/*
 * Output-provider listener whose callback Q walks from the owner's audio output F to that output's
 * player. It reads the player's field e while holding the lock Y, and it stops quietly if F or e
 * is null.
 */
package unnamed;

import androidx.media3.exoplayer.audio.AudioOutputProvider;

public final class AudioProviderListener implements AudioOutputProvider.Listener {

    public final androidx.media3.exoplayer.audio.U owner;

    public AudioProviderListener(androidx.media3.exoplayer.audio.U player) {
        owner = player;
    }

    @Override
    public final void Q() {
        androidx.media3.exoplayer.audio.I audioOutput = owner.F;
        if (audioOutput == null) { return; }

        androidx.media3.exoplayer.Q player = audioOutput.Q;
        androidx.media3.exoplayer.trackselection.W trackSelector;

        // e is read while holding Y's monitor and is used only after the monitor is released.
        synchronized (player.Y) {
            trackSelector = player.e;
        }
        if (trackSelector == null) { return; }

        // getClass() only serves to throw NullPointerException if Y is null.
        trackSelector.Y.getClass();
    }
}
