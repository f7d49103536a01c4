/*
 * Callback interface with a single no-argument refresh method.
 */
package unnamed;

public interface Refreshable2 {
    void refresh();
}
