/*
 * Immutable holder for one image buffer with its width, height, row stride, format code and
 * rotation; the constructor's first argument is not stored.
 */
package unnamed;

public final class ImageFrame {
    public final byte[] data;
    public final int format;
    public final int height;
    public final int rotation;
    public final int stride;
    public final int width;

    public ImageFrame(int i, int width, int height, int stride, int format, int rotation, byte[] data) {
        this.width = width;
        this.height = height;
        this.stride = stride;
        this.format = format;
        this.data = data;
        this.rotation = rotation;
    }
}
