/*
 * Runs as a scheduled post. Passes whatever value the debouncer holds at that moment, cast to
 * MediaMetadata, with null as the second argument.
 */
package unnamed;

import android.media.MediaMetadata;

/**
 * Hands the debounced metadata to its media callback.
 */
public final class PendingTask implements Runnable {
    public final Debouncer debouncer;
    public final MediaControllerCallback target;

    public PendingTask(Debouncer debouncer, MediaControllerCallback target) {
        this.debouncer = debouncer;
        this.target = target;
    }

    @Override
    public void run() {
        target.updateState((MediaMetadata) debouncer.value, null);
    }
}
