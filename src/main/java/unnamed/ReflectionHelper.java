/*
 * Chooses one shared reflection factory when the class loads: the Kotlin reflection implementation
 * if it can be loaded and instantiated, otherwise a plain ReflectionFactoryBase.
 */
package unnamed;

public abstract class ReflectionHelper {
    public static final ReflectionFactoryBase factory;

    /**
     * Creates a new KClassRef on every call without consulting the factory.
     */
    public static KClassRef kotlinClassOf(Class cls) {
        return new KClassRef(cls);
    }

    static {
        ReflectionFactoryBase reflectionFactoryImpl;
        try {
            reflectionFactoryImpl = (ReflectionFactoryBase) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException | ClassNotFoundException | IllegalAccessException | InstantiationException ignored) {
            reflectionFactoryImpl = null;
        }
        if (reflectionFactoryImpl == null) {
            reflectionFactoryImpl = new ReflectionFactoryBase();
        }
        factory = reflectionFactoryImpl;
    }
}
