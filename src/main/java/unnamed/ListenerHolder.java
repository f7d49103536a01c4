/*
 * Holds listeners in a copy-on-write list, so they can be iterated while the list changes.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerHolder implements Listenable {
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList<>();
}
