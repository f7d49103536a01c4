/*
 * Listens for the system broadcast that audio output is about to become noisy. On that action it
 * passes a new RefreshTask, built around this receiver, to handler.A. Other actions are ignored.
 * The player and listener are kept from construction, and only the handler is used in onReceive.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.media3.common.audio.AudioBecomingNoisyManager;
import androidx.media3.common.util.HandlerWrapper;

public final class AudioBecomingNoisyReceiver extends BroadcastReceiver {
    public final AudioPlayer player;
    public final HandlerWrapper handler;
    public final AudioBecomingNoisyManager.Listener manager$Listener;

    public AudioBecomingNoisyReceiver(
            AudioPlayer player,
            HandlerWrapper handler,
            AudioBecomingNoisyManager.Listener manager$Listener) {
        super();
        this.player = player;
        this.handler = handler;
        this.manager$Listener = manager$Listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("android.media.AUDIO_BECOMING_NOISY".equals(intent.getAction())) {
            RefreshTask task = new RefreshTask(this, (byte) 6);
            this.handler.A(task);
        }
    }
}
