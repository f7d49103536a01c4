/*
 * Indexed list of locales, with a size, an emptiness check, a name and an untyped data object.
 */
package unnamed;

import java.util.Locale;

public interface LocaleListSource {
    String getName();
    Object getData();
    Locale get(int index);
    boolean isEmpty();
    int size();
}
