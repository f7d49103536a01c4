/*
 * Holds a loaded bitmap. When the bitmap arrives, it queues a message with what 1 and this target
 * as obj on the handler at the absolute uptime timeMillis. Clearing the load drops the bitmap
 * reference.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;

public final class DelayedBitmapTarget extends ImageTarget {
    public final Handler handler;
    public final int messageWhat;
    public final long timeMillis;
    public Bitmap bitmap;

    public DelayedBitmapTarget(Handler handler, int messageWhat, long timeMillis) {
        this.handler = handler;
        this.messageWhat = messageWhat;
        this.timeMillis = timeMillis;
    }

    @Override
    public final void onResourceReady(Object resource) {
        bitmap = (Bitmap) resource;
        Handler that = handler;
        that.sendMessageAtTime(that.obtainMessage(1, this), timeMillis);
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
        bitmap = null;
    }
}
