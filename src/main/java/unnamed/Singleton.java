/*
 * Holds one eagerly created shared instance in INSTANCE; the class has no other state.
 */
package unnamed;

public final class Singleton {

    public static final Singleton INSTANCE = new Singleton();
}
