/*
 * Works on an lc1 target in one of two modes. Mode 0 asks the drawable's callback to invalidate
 * it. Any other mode, while holding the semaphore, sets the layer's progress from the animator.
 * When invalidateOnMain is set and the target is active, it then posts a mode-0 task to the main
 * looper. That task and its Handler are created together on first need and cached on the target,
 * so later runs reuse them.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Semaphore;

public final class InvalidateTask implements Runnable {
    public final byte mode;
    public final lc1 target;

    public InvalidateTask(lc1 target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        byte mode = this.mode;
        lc1 target = this.target;
        switch (mode) {
            case 0:
                // With no callback attached, the invalidate request is dropped.
                Drawable.Callback callback = target.getCallback();
                if (callback != null) {
                    callback.invalidateDrawable(target);
                    return;
                }
                return;
            default:
                Semaphore semaphore = target.semaphore;
                RenderLayer layer = target.layer;
                // When the target has no layer, nothing is done, not even taking the semaphore.
                if (layer != null) {
                    try {
                        semaphore.acquire();
                        layer.setProgress(target.animator.getValue());
                        if (lc1.invalidateOnMain && target.active) {
                            Handler handler = target.mainHandler;
                            // The handler and the invalidate task are set together, so a non-null
                            // handler means invalidateTask already exists.
                            if (handler == null) {
                                handler = new Handler(Looper.getMainLooper());
                                target.mainHandler = handler;
                                target.invalidateTask = new InvalidateTask(target, (byte) 0);
                            }
                            handler.post(target.invalidateTask);
                        }
                    } catch (InterruptedException e) {
                    } finally {
                        semaphore.release();
                    }
                }
                return;
        }
    }
}
