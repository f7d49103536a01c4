/*
 * Bridges SurfaceTexture frame callbacks to a Handler: onFrameAvailable posts this object, and run
 * then calls updateTexImage on the handler's thread, which has to be the one where the texture's
 * GL context is current.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.os.Handler;

public final class SurfaceTextureUpdater implements SurfaceTexture.OnFrameAvailableListener, Runnable {

    public EGLContext context;
    public SurfaceTexture surfaceTexture;
    public final Handler handler;
    public final int[] scratch;
    public EGLDisplay display;
    public EGLSurface surface;

    public static final int[] eglConfigAttribs = new int[]{
            12352, 4,
            12324, 8,
            12323, 8,
            12322, 8,
            12321, 8,
            12325, 0,
            12327, 12344,
            12339, 4,
            12344
    };

    public SurfaceTextureUpdater(Handler handler) {
        this.handler = handler;
        this.scratch = new int[1];
    }

    @Override
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // The callback can arrive on another thread, so the texture update is posted rather than
        // done here.
        this.handler.post(this);
    }

    @Override
    public final void run() {
        SurfaceTexture st = this.surfaceTexture;
        // A null texture turns a posted run into a no-op.
        if (st == null) return;
        try {
            // A RuntimeException from updateTexImage is swallowed and run simply returns.
            st.updateTexImage();
        } catch (RuntimeException e) {
        }
    }
}
