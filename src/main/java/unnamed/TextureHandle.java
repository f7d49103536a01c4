package unnamed;

import android.opengl.GLES20;

/**
 * Two small holders under one name: the result of laying out one cell of PGLayoutManager
 * (consumed: the space the cell took along the scroll axis), and an external (OES) GL texture
 * that SurfaceTextureHolder creates, binds and hands to its renderer.
 */
public final class TextureHandle {
    /** GLES11Ext.GL_TEXTURE_EXTERNAL_OES. */
    public static final int TARGET = 36197;

    public int consumed;
    public int id;

    public void bind() {
        GLES20.glBindTexture(TARGET, id);
    }

    public void unbind() {
        GLES20.glBindTexture(TARGET, 0);
    }
}
