/*
 * Editable factory that, when the static sourceClass is set, returns a zn2 built from it and the
 * source, otherwise the default Editable.
 */
package unnamed;

import android.text.Editable;

public final class CustomEditableFactory extends Editable.Factory {
    public static Class sourceClass;

    public static volatile CustomEditableFactory instance;

    public static final Object lock = new Object();

    @Override
    public Editable newEditable(CharSequence source) {
        Class newClass = sourceClass;

        if (newClass != null) {
            return new zn2(newClass, source);
        }

        return super.newEditable(source);
    }
}
