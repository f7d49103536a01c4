/*
 * When playback finishes, cancels the pending progress task, stops the owner's timer and then
 * marks the owner as completed.
 */
package unnamed;

import android.media.MediaPlayer;

public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    public final MediaPlayerHost owner;

    public MediaCompletionListener(MediaPlayerHost host) {
        this.owner = host;
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        owner.handler.removeCallbacks(owner.progressTask);
        owner.stopTimer();
        owner.setCompleted(true);
    }
}
