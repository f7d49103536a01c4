/*
 * SoundPool load callback that marks a TrafficSoundPlayer as loaded and then plays a request that
 * arrived before loading finished.
 */
package unnamed;

import android.media.SoundPool;

public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {

    public final TrafficSoundPlayer sampleHolder;

    public SoundLoadListener(TrafficSoundPlayer TrafficSoundPlayer) {
        sampleHolder = TrafficSoundPlayer;
    }

    @Override
    public final void onLoadComplete(SoundPool soundPool, int i, int i2) {
        // SoundPool reports success as status 0. For any other status the player stays unloaded
        // and any pending play waits.
        if (i2 != 0) {
            return;
        }

        TrafficSoundPlayer dialogManager = sampleHolder;
        // Loads of any sample id other than soundId are ignored. playPending is cleared before
        // play runs.
        if (i == dialogManager.soundId) {
            dialogManager.loaded = true;

            if (dialogManager.playPending) {
                dialogManager.playPending = false;
                dialogManager.play(dialogManager.pendingSoundId);
            }
        }
    }
}
