/*
 * Contract for adding and removing Listener instances.
 */
package unnamed;

public interface ListenerRegistry2 {
    void addListener(Listener listener);

    void removeListener(Listener listener);
}
