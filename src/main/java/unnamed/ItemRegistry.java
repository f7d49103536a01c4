/*
 * Shared static list of RegistryEntry items looked up by index; an index at or past the size gives
 * null, and a negative index throws from ArrayList.get.
 */
package unnamed;

import java.util.ArrayList;

public abstract class ItemRegistry {
    public static final ArrayList items = new ArrayList();

    public static RegistryEntry get(int i) {
        ArrayList list = items;
        if (list.size() > i) {
            return (RegistryEntry) list.get(i);
        }
        return null;
    }
}
