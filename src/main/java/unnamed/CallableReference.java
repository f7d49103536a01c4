/*
 * Base for references to callable symbols. It keeps the owner object, owner class, name and
 * signature, and reports itself as its own reflected form. It resolves the declaring container
 * either as a package or as a class.
 */
package unnamed;

import java.io.Serializable;

public abstract class CallableReference implements CallableSymbol, Serializable {
    public final String signature;
    /**
     * Transient, so it is not serialized and is null after deserialization.
     */
    public transient CallableSymbol reflected;
    public final Object owner;
    public final Class ownerClass;
    public final String name;
    public final boolean isTopLevel;

    public CallableReference(Object owner, Class ownerClass, String name, String str, boolean isTopLevel) {
        this.owner = owner;
        this.ownerClass = ownerClass;
        this.name = name;
        this.signature = str;
        this.isTopLevel = isTopLevel;
    }

    public CallableSymbol computeReflected() {
        return this;
    }

    public final DeclarationContainer getOwnerContainer() {
        // Top-level callables get a new PackageReference on every call; all others go through
        // ReflectionHelper.
        if (this.isTopLevel) {
            return new PackageReference(this.ownerClass);
        }
        return ReflectionHelper.getOrCreateClass(this.ownerClass);
    }
}
