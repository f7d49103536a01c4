/*
 * Holds a key class, a value class and a jd2 instance in final fields set once by the constructor.
 */
package unnamed;

public final class TypeAdapterEntry {
    public final Class keyClass;
    public final jd2 converter;
    public final Class valueClass;

    public TypeAdapterEntry(Class cls, Class cls2, jd2 converter) {
        this.keyClass = cls;
        this.valueClass = cls2;
        this.converter = converter;
    }
}
