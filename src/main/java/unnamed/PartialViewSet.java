/*
 * A partial immutable set whose iteration and array copying all go through its asList view. The
 * constructor ignores its source argument. iterator returns a list iterator that starts at index
 * 0.
 */
package unnamed;

import java.util.Iterator;
import com.google.common.collect.IndexedImmutableSet;

public final class PartialViewSet extends IndexedImmutableSet {
    public PartialViewSet(ViewSource source) {
    }

    @Override
    public final int copyIntoArray(int i, Object[] objArr) {
        return asList().copyIntoArray(i, objArr);
    }

    @Override
    public final ListIteratorView listIterator2() {
        return asList().listIterator(0);
    }

    @Override
    public final ImmutableElementList asSet() {
        // Each call wraps this set in a new ImmutableAsSet.
        return new ImmutableAsSet(this);
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }

    @Override
    public final Iterator iterator() {
        return listIterator2();
    }

    @Override
    public final int size() {
        throw null;
    }
}
