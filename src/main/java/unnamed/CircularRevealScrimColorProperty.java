/*
 * Exposes a CircularRevealView's scrim color as an Integer android.util.Property, letting property
 * animators read and write it through SCRIM_COLOR.
 */
package unnamed;

import android.util.Property;

public final class CircularRevealScrimColorProperty extends Property {
    /**
     * Both accessors cast their target, so using SCRIM_COLOR on any object that is not a
     * CircularRevealView throws ClassCastException.
     */
    public static final CircularRevealScrimColorProperty SCRIM_COLOR = new CircularRevealScrimColorProperty(Integer.class, "circularRevealScrimColor");

    @Override // android.util.Property
    public final Object get(Object obj) {
        return ((CircularRevealView) obj).getCircularRevealScrimColor();
    }

    @Override // android.util.Property
    public final void set(Object obj, Object obj2) {
        ((CircularRevealView) obj).setCircularRevealScrimColor((Integer) obj2);
    }

    public CircularRevealScrimColorProperty(Class cls, String str) {
        super(cls, str);
    }
}
