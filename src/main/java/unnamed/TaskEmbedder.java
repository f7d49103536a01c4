package unnamed;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.view.InputEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.ixveza.utils.model.AppInfo;
import com.ixveza.widget.base.BaseTaskView;

/**
 * Runs an app inside a task view: a virtual display drawn on the view's surface, the app started
 * on that display, and the view's touches sent to it. The subclasses are the API-level variants
 * BaseTaskView picks; on public API they share this code.
 */
public abstract class TaskEmbedder implements SurfaceHolder.Callback, AppInfoTarget {
    /** 1 is VIRTUAL_DISPLAY_FLAG_PUBLIC and 8 VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY. */
    public static final int DISPLAY_FLAGS = 1 | 8;

    public final EmbedHost host;
    public VirtualDisplay virtualDisplay;
    public int width;
    public int height;
    public int densityDpi;

    public TaskEmbedder(EmbedHost host) {
        this.host = host;
    }

    /** -1 while no display exists. */
    public final int getDisplayId() {
        VirtualDisplay display = this.virtualDisplay;
        return display == null ? -1 : display.getDisplay().getDisplayId();
    }

    /** The view's DPI setting, or the screen's when none is set. */
    public final int getDensityDpi() {
        if (densityDpi > 0) return densityDpi;
        int dpi = host.getTaskView().getDip();
        return dpi > 0 ? dpi : host.getTaskView().getResources().getDisplayMetrics().densityDpi;
    }

    /**
     * Draws the display on the surface again, creating the display the first time a surface is
     * there. A show asked for before the display existed (resumePending) restores the app now.
     */
    public final void resume() {
        SurfaceView surfaceView = host.getSurfaceView();
        Surface surface = surfaceView.getHolder().getSurface();
        if (surface == null || !surface.isValid()) return;
        BaseTaskView view = host.getTaskView();
        if (virtualDisplay == null) {
            int w = Math.max(1, surfaceView.getWidth());
            int h = Math.max(1, surfaceView.getHeight());
            try {
                DisplayManager manager = (DisplayManager) view.getContext().getSystemService(Context.DISPLAY_SERVICE);
                virtualDisplay = manager.createVirtualDisplay("TaskEmbedder-" + view.hashCode(), w, h,
                        getDensityDpi(), surface, DISPLAY_FLAGS);
            } catch (Throwable e) {
                virtualDisplay = null;
            }
            if (virtualDisplay == null) return;
            width = w;
            height = h;
            view.displayReady = true;
            if (view.resumePending) {
                view.resumePending = false;
                view.scheduleRestore();
            }
            return;
        }
        virtualDisplay.setSurface(surface);
        updatePosition();
    }

    /** The display stops drawing; the app keeps running on it. */
    public final void pause() {
        if (virtualDisplay != null) virtualDisplay.setSurface(null);
    }

    /** Stops drawing and forgets the size, so the next resume sizes the display afresh. */
    public final void reset() {
        pause();
        width = 0;
        height = 0;
    }

    public final void refresh() {
        resume();
    }

    public final void release() {
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        host.getTaskView().displayReady = false;
    }

    public final void onVisibilityChanged(int visibility) {
        if (visibility == 0) {
            if (virtualDisplay == null) host.getTaskView().resumePending = true;
            resume();
        } else {
            pause();
        }
    }

    /** Fits the display to the view's size. */
    public final void updatePosition() {
        SurfaceView surfaceView = host.getSurfaceView();
        int w = surfaceView.getWidth();
        int h = surfaceView.getHeight();
        if (virtualDisplay == null || w <= 0 || h <= 0 || (w == width && h == height)) return;
        width = w;
        height = h;
        virtualDisplay.resize(w, h, getDensityDpi());
    }

    public final void setDensityDpi(int dpi) {
        densityDpi = dpi;
        if (virtualDisplay != null && width > 0 && height > 0) virtualDisplay.resize(width, height, getDensityDpi());
    }

    public final void applyDpi(int dpi) {
        setDensityDpi(dpi);
    }

    /**
     * The view's touch goes to the display at the same coordinates (the display has the view's
     * size). Marking the event's display and injecting it are system-only steps, so a plain app
     * sends nothing.
     */
    public final void dispatchTouchEvent(MotionEvent event) {
        int displayId = getDisplayId();
        if (displayId == -1) return;
        MotionEvent copy = MotionEvent.obtain(event);
        try {
            MotionEvent.class.getMethod("setDisplayId", int.class).invoke(copy, displayId);
            Class<?> im = Class.forName("android.hardware.input.InputManager");
            Object manager = im.getMethod("getInstance").invoke(null);
            im.getMethod("injectInputEvent", InputEvent.class, int.class).invoke(manager, copy, 0);
        } catch (Exception ignored) {
        } finally {
            copy.recycle();
        }
    }

    /** Starts the app in a new task on this display. */
    @Override
    public final void startApp(AppInfo appInfo) {
        Context context = host.getTaskView().getContext();
        int displayId = getDisplayId();
        Intent intent = appInfo.toIntent(context);
        if (displayId == -1 || intent == null) return;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityOptions options = ActivityOptions.makeBasic();
        options.setLaunchDisplayId(displayId);
        try {
            context.startActivity(intent, options.toBundle());
        } catch (Exception e) {
            MainThreads.runOnMain(new ErrorToastRunnable(context, e, (byte) 0));
        }
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        resume();
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        updatePosition();
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        pause();
    }
}
