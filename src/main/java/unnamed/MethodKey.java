/*
 * Wraps a reflected method together with an index, and lifts Java access checks on the method as
 * soon as the key is built. Equality and hashing look only at the index and the method's name, so
 * two overloads with the same name and index count as the same key.
 */
package unnamed;

import java.lang.reflect.Method;

/**
 * Identifies a method by its index and name.
 */
public final class MethodKey {

    public final int index;
    public final Method method;

    public MethodKey(int index, Method method) {
        this.index = index;
        this.method = method;
        method.setAccessible(true);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MethodKey)) {
            return false;
        }
        MethodKey that = (MethodKey) o;
        return ((index == that.index) && method.getName().equals(that.method.getName()));
    }

    @Override
    public final int hashCode() {
        // Example: index 2 with a method named run gives 62 plus the hash of the string "run".
        return index * 31 + method.getName().hashCode();
    }
}
