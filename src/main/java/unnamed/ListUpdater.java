/*
 * Contract for receiving an old and a new list, plus a name.
 */
package unnamed;

import java.util.List;

public interface ListUpdater {

    void updateLists(final List oldList, final List newList);

    String getName();
}
