/*
 * A one-method callback that receives a single int.
 */
package unnamed;

public interface IntListener {
    void onValue(int value);
}
