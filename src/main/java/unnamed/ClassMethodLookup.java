/*
 * A MethodLookup for a class; the constructor can throw NoSuchMethodException.
 */
package unnamed;

public final class ClassMethodLookup extends MethodLookup {
    public ClassMethodLookup(Class c) throws NoSuchMethodException {
        super(c);
    }
}
