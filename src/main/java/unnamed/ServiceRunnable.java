package unnamed;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.ixveza.service.LogcatService;
import com.minerix.tire.dispark.BindManager;

/**
 * Runs one of many unrelated actions, chosen by kind. Each case casts payload to the type it
 * expects, so a kind paired with the wrong payload throws ClassCastException. The kinds that only
 * library internals create (pictureselector, fragment, lifecycle, drawer, item-touch, bottom-sheet,
 * DialogX, media3, motion-layout jobs) are left out; any kind without a case does nothing.
 */
public final class ServiceRunnable implements Runnable {

    /**
     * Picks the case in run(); the cases shown use values 0 to 28.
     */
    public final byte kind;

    public final Object payload;

    /**
     * Payload comes first and kind second, the reverse of the field order.
     */
    public ServiceRunnable(Object payload, byte kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 22:
                // Reposts itself every 3000 ms while logging is enabled and READ_LOGS is granted.
                // Otherwise it stops the service and does not repost, which ends the cycle.
                if (LogcatService.running && ToastUtils.checkSelfPermission((LogcatService) payload, "android.permission.READ_LOGS")
                        == PackageManager.PERMISSION_GRANTED) {
                    Thread thread;
                    // Capture restarts if the flag is off, if there is no thread yet, or if the
                    // thread has died.
                    if (!((LogcatService) payload).readerStarted.get() || null == (thread = ((LogcatService) payload).readerThread)
                            || !thread.isAlive()) {
                        ((LogcatService) payload).startReader();
                    }
                    ((LogcatService) payload).mainHandler.postDelayed(this, 3000);
                } else {
                    ((LogcatService) payload).stopSelf();
                }
                return;
            case 28:
                NaviSdkImpl naviSdkImpl = (NaviSdkImpl) payload;
                Logger2.info("NaviSdkImpl", "doOnLinkSuccess begin");
                // The three wrappers, kinds 0 to 2, are registered before the three real
                // listeners. The log lines bracket the whole sequence.
                naviSdkImpl.bindNaviSdk(new ListenerCallbackWrapper(naviSdkImpl, (byte) 0));
                naviSdkImpl.bindNaviSdk(new ListenerCallbackWrapper(naviSdkImpl, (byte) 1));
                naviSdkImpl.bindNaviSdk(new ListenerCallbackWrapper(naviSdkImpl, (byte) 2));
                naviSdkImpl.tryRegisterRealLocationChangeListener();
                naviSdkImpl.tryRegisterRealRoadConditionUpdateListener();
                naviSdkImpl.tryRegisterRealViaPointChangeListener();
                Logger2.info("NaviSdkImpl", "doOnLinkSuccess end");
                return;
            case 10:
                AnimationRunner gifHandler = ((AnimationRunner) payload);
                // Runs on the calling thread and sleeps frameDelay between steps until isStarted
                // goes false.
                while (gifHandler.isStarted) {
                    long time = System.currentTimeMillis();
                    long diff = time - gifHandler.startTimeMs;
                    if (diff < gifHandler.playMode) {
                        // With playMode (the duration) at 1000 and 250 ms elapsed, progress is 0.25 before
                        // interpolation.
                        float progress = diff / (float) gifHandler.playMode;
                        if (gifHandler.interpolator != null) {
                            progress = gifHandler.interpolator.getInterpolation(progress);
                        }
                        final float where = gifHandler.minValue
                                + (gifHandler.maxValue - gifHandler.minValue) * progress;
                        if (gifHandler.listener != null) {
                            // The handler is created lazily on the main looper so that listener
                            // updates always arrive there.
                            if (gifHandler.mHandler == null) {
                                gifHandler.mHandler = new Handler(Looper.getMainLooper());
                            }
                            gifHandler.mHandler.post(
                                    new ProgressUpdateTask(
                                            this, where
                                    )
                            );
                        }
                    } else {
                        gifHandler.isStarted = false;
                        // A currentFrame (repeat count) of -1 repeats forever. Otherwise, starting
                        // from currentCycle 0 with currentFrame 2, it restarts twice, giving three passes.
                        if (gifHandler.currentFrame == -1 || gifHandler.currentCycle < gifHandler.currentFrame) {
                            gifHandler.currentCycle++;
                            gifHandler.startTimeMs = System.currentTimeMillis();
                            gifHandler.isStarted = true;
                        }
                    }
                    try {
                        Thread.sleep(gifHandler.frameDelay);
                    } catch (InterruptedException e) {
                        // An interruption is only printed; the loop keeps going while isStarted is
                        // true.
                        e.printStackTrace();
                    }
                }
                return;
            case 4:
                BindManager bindManager = (BindManager) payload;
                bindManager.bindToHost();
                return;
            case 0:
                // The priority change applies to whatever thread calls run() and stays after the
                // payload returns.
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                ((Runnable) payload).run();
                return;
            case 26:
                ((ViewGroup) payload).setNestedScrollingEnabled(true);
                return;
            default:
                return;
        }
    }

}
