/*
 * Creates instances by invoking the static allocateMethod reflectively with the requested class
 * and the stored constructorId, after first rejecting any type for which TaggedHolder3 reports an
 * instantiation error.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class MethodBasedAllocator extends Allocator2 {
    public final Method allocateMethod;
    public final int constructorId;

    public MethodBasedAllocator(int constructorId, Method allocateMethod) {
        this.allocateMethod = allocateMethod;
        this.constructorId = constructorId;
    }

    @Override // unnamed.Allocator2
    public final Object newInstance(Class type) throws IllegalAccessException, InvocationTargetException {
        String instantiationError = TaggedHolder3.getInstantiationError(type);
        if (instantiationError != null) {
            throw new AssertionError("UnsafeAllocator is used for non-instantiable type: ".concat(instantiationError));
        }
        Object[] objArr = {type, Integer.valueOf(this.constructorId)};
        // Null receiver: the method is called as static; failures surface as
        // InvocationTargetException or IllegalAccessException.
        return this.allocateMethod.invoke(null, objArr);
    }
}
