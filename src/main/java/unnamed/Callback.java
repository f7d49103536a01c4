/*
 * Single-method interface through which a result object is passed back to a listener.
 */
package unnamed;

public interface Callback {
    void onResult(Object value);
}
