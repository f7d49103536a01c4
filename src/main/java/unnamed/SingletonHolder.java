/*
 * Creates its single shared instance eagerly when the class is initialized.
 */
package unnamed;

public final class SingletonHolder {
    public static final SingletonHolder   INSTANCE;

    static {
        INSTANCE = new SingletonHolder();
    }
}
