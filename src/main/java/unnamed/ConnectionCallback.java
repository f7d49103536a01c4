/*
 * Callback for an integer status change and a finished connection.
 */
package unnamed;

public interface ConnectionCallback {
    void onStatusChanged(int status);

    void onConnected();
}
