/*
 * Iterates the linked KeyValueNode chain that starts at list.head. It also learns of nodes through
 * handle(): if the node given is the one last returned, the cursor steps back, so the following
 * next() continues from the right place.
 */
package unnamed;

import java.util.Iterator;

public final class NodeIterator extends EventHandler implements Iterator {
    public final BaseCache list;
    public boolean first;
    public KeyValueNode current;

    public NodeIterator(BaseCache list) {
        this.list = list;
        this.first = true;
    }

    @Override
    public final boolean hasNext() {
        // Before the first next() this only checks for a head. After that it checks the current
        // node's successor, and a null current ends the iteration.
        return first ? list.head != null : (current == null || current.next == null) ? false : true;
    }

    @Override
    public final Object next() {
        if (first) {
            first = false;
            current = list.head;
            return current;
        } else {
            current = (current != null) ? current.next : null;
            return current;
        }
    }

    /**
     * With no previous node, the iterator returns to its before-start state, so the next call to
     * next() yields head again.
     */
    @Override
    public final void handle(KeyValueNode node) {
        if (node == current) {
            current = current.previous;
            first = current == null;
        }
    }
}
