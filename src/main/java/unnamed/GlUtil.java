/*
 * Static OpenGL ES and EGL helpers: two checks that turn a pending error code into a
 * RuntimeException naming the step, and a shared 4x4 identity matrix built once at class load.
 */
package unnamed;

import android.opengl.EGL14;
import android.opengl.GLES20;
import android.opengl.GLU;
import android.opengl.Matrix;

public abstract class GlUtil {

    public static final float[] IDENTITY_MATRIX;

    public static final void checkEglError(String tag) {
        int error = EGL14.eglGetError();
        // Only EGL_SUCCESS passes; any other code is reported in hex together with the tag.
        if (error == EGL14.EGL_SUCCESS) {
            return;
        }
        throw new RuntimeException(
                "Error during " + tag + ": EGL error 0x" + Integer.toHexString(error));
    }

    public static final void checkGlError(String operation) {
        int error = GLES20.glGetError();
        // 0 is GL_NO_ERROR; otherwise the message carries the hex code and the GLU description.
        if (error == 0) return;

        throw new RuntimeException(
                "Error during " + operation
                        + ": glError 0x" + Integer.toHexString(error)
                        + ": " + GLU.gluErrorString(error));
    }

    static {
        // Matrix.setIdentityM writes 16 floats from offset 0, so the array has to hold 16.
        float[] m = new float[16];
        Matrix.setIdentityM(m, 0);
        IDENTITY_MATRIX = m;
    }
}
