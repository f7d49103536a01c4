/*
 * Holds a zero constant; loading this class also initialises LogManager.instance.
 */
package unnamed;

public abstract class Constants {
    public static final int VALUE;

    static {
        VALUE = 0;
        LogManager.instance.init();
    }
}
