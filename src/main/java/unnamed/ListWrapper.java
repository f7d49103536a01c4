/*
 * Wrapper over a non-null list whose filter method wraps the result of CollectionUtils.filter in a
 * new wrapper.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

public final class ListWrapper {

    public final List list;

    public ListWrapper(List list) {
        // A null list fails here with NullPointerException, instead of on later use.
        Objects.requireNonNull(list);
        this.list = list;
    }

    public final ListWrapper filter(ChainLink predicate) {
        return new ListWrapper(CollectionUtils.filter((Collection)list, predicate));
    }
}
