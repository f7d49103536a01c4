/*
 * Reads go only to the local entries map. remove drops the key from both the base cache and
 * entries, and returns the base cache's previous value.
 */
package unnamed;

import java.util.HashMap;

public final class KeyframeCache extends BaseCache {

    public final HashMap entries = new HashMap<>();

    @Override
    public final KeyValueNode get(Object key) {
        return (KeyValueNode) entries.get(key);
    }

    @Override
    public final Object remove(Object key) {
        Object previous = super.remove(key);
        this.entries.remove(key);
        return previous;
    }

}
