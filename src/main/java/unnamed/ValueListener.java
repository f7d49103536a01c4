/*
 * Callback that receives a single float value each time one is reported.
 */
package unnamed;

public interface ValueListener {
    void onValue(float value);
}
