/*
 * A sequential list view over fromList. Iteration goes through a TransformingListIterator wrapping
 * the backing list's iterator, while size, emptiness and range removal act directly on fromList.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractSequentialList;
import java.util.List;
import java.util.ListIterator;

public final class TransformingList extends AbstractSequentialList implements Serializable {
    public final List fromList;
    public final ElementTransformer transformer;

    public TransformingList(List list, ElementTransformer transformer) {
        // getClass makes a null list fail here with a NullPointerException.
        list.getClass();
        this.fromList = list;
        this.transformer = transformer;
    }

    @Override
    public final boolean isEmpty() {
        return this.fromList.isEmpty();
    }

    @Override
    public final ListIterator listIterator(int i) {
        return new TransformingListIterator(this, this.fromList.listIterator(i), (byte) 1);
    }

    @Override
    public final void removeRange(int i, int i2) {
        // Clearing the subList removes indices i to i2 (exclusive) from fromList itself.
        this.fromList.subList(i, i2).clear();
    }

    @Override
    public final int size() {
        return this.fromList.size();
    }
}
