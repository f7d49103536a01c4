/*
 * Wraps a VolumeSource and forwards setVolume with the second coordinate reduced by offsetY;
 * isDelegating always reports true.
 */
package unnamed;

public final class OffsetDelegate extends NetworkImageHelper {

    public final VolumeSource delegate;
    public final float offsetY;

    public OffsetDelegate(VolumeSource delegate, float offsetY) {
        super((byte) 0);
        this.delegate = delegate;
        this.offsetY = offsetY;
    }

    @Override
    public boolean isDelegating() {
        return true;
    }

    // Shifts the second coordinate by offsetY before delegating
    @Override
    public void setVolume(float u, float v, float w, VolumeState out) {
        // For example, v = 10 and offsetY = 3 reach the delegate as 7, while u, w and out pass
        // unchanged.
        delegate.setVolume(u, v - offsetY, w, out);
    }
}
