/*
 * ListenerSet event carrying one long position; when dispatched, it calls E on each
 * AudioOutput.Listener with that value.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.audio.AudioOutput;

public final class PositionAdvancingEvent implements ListenerSet.Event<AudioOutput.Listener> {
    public final long positionUs;

    public PositionAdvancingEvent(final long positionUs) {
        this.positionUs = positionUs;
    }

    @Override
    public final void invoke(AudioOutput.Listener listener) {
        listener.E(this.positionUs);
    }
}
