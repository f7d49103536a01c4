/*
 * Callback that receives the current list whenever the items change.
 */
package unnamed;

import java.util.List;

public interface ItemsListener {
    void onItemsChanged(List list);
}
