/*
 * Holds one Class object, fixed at construction and never reassigned.
 */
package unnamed;

public final class ClassRef {
    public final Class<?> type;

    public ClassRef(final Class<?> type) {
        this.type = type;
    }
}
