package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Property;

/** {@link Property} of {@link Drawable} bound to {@link Drawable#setAlpha(int)} /
 * {@link Drawable#getAlpha()}, exposed under the property name {@code "drawableAlphaCompat"}. */
public final class DrawableAlphaProperty extends Property {

    public static final DrawableAlphaProperty ALPHA =
            new DrawableAlphaProperty(Integer.class, "drawableAlphaCompat");

    public DrawableAlphaProperty(Class type, String name) {
        super(type, name);
    }

    @Override
    public final Object get(Object drawable) {
        // Boxes the int alpha into an Integer, matching the Integer.class type given to the
        // constructor.
        return ((Drawable) drawable).getAlpha();
    }

    /**
     * value must be a non-null Integer; a null throws NullPointerException on unboxing.
     */
    @Override
    public final void set(Object drawable, Object value) {
        ((Drawable) drawable).setAlpha((Integer) value);
    }
}
