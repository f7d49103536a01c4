/*
 * Captures the arguments of one media load event so they can be delivered later by run. run
 * unpacks the pair and passes its two parts, the load data, the load context, the error and the
 * cancel flag to the owner host's listener through its X method.
 */
package unnamed;

import android.util.Pair;

import java.io.IOException;

public final class MediaSourceEventRunnable implements Runnable {

    public final MediaSourceEventListener2 owner;
    public final Pair eventInfo;
    public final Request mediaLoadData;
    public final RequestContext loadEventInfo;
    public final IOException error;
    public final boolean wasCanceled;

    public MediaSourceEventRunnable(MediaSourceEventListener2 owner, Pair eventInfo, Request mediaLoadData, RequestContext loadEventInfo, IOException error, boolean wasCanceled) {
        this.owner = owner;
        this.eventInfo = eventInfo;
        this.mediaLoadData = mediaLoadData;
        this.loadEventInfo = loadEventInfo;
        this.error = error;
        this.wasCanceled = wasCanceled;
    }

    @Override
    public void run() {
        // eventInfo must hold an Integer first and a Slot second, or these casts throw
        // ClassCastException.
        owner.host.listener.X((Integer) eventInfo.first, (Slot) eventInfo.second, mediaLoadData, loadEventInfo, error, wasCanceled);
    }
}
