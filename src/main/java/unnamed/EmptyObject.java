/*
 * Singleton whose string form is the empty object "{}".
 */
package unnamed;

public final class EmptyObject extends DrawableUtils {

    public static final EmptyObject INSTANCE = new EmptyObject();

    @Override
    public final String toString() {
        return "{}";
    }
}
