/*
 * Wraps a view's circular reveal info as an android.util.Property, so generic property code can
 * read and write it on CircularRevealView targets.
 */
package unnamed;

import android.util.Property;

public final class CircularRevealProperty extends Property {
    public static final CircularRevealProperty CIRCULAR_REVEAL = new CircularRevealProperty(Point3D.class, "circularReveal");

    public CircularRevealProperty(Class cls, java.lang.String str) {
        super(cls, str);
    }

    @Override
    public final Object get(Object obj) {
        return ((CircularRevealView) obj).getRevealInfo();
    }

    @Override
    public final void set(Object obj, Object obj2) {
        ((CircularRevealView) obj).setRevealInfo((Point3D) obj2);
    }
}
