/*
 * Mutable holder of display settings (visibility, texts, count bounds, selected keys, flags, scale
 * and size), with one static index helper.
 */
package unnamed;

import java.util.Set;

public final class ConfigState {
    public boolean enabled;
    public boolean visible;
    public int style;
    public int position;
    public int priority;
    public String title;
    public String subtitle;
    public String label;
    public boolean clickable;
    public String hint;
    public int minCount;
    public int maxCount;
    public Set selectedKeys;
    public int flags;
    public float scale;
    public int width;
    public int height;

    /**
     * Returns index unchanged when value is empty or index is -1. Otherwise it returns index plus
     * offset if value equals expected, else -1. For example ("a", 3, 2, "a") gives 5 and ("a", 3,
     * 2, "b") gives -1.
     */
    public static int sumIfEqual(String value, int index, int offset, String expected) {
        if (value.isEmpty() || index == -1) {
            return index;
        }
        if (value.equals(expected)) {
            return index + offset;
        }
        return -1;
    }
}
