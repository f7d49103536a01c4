/*
 * Callback that receives an adapter and the index of one of its items, and returns a boolean.
 */
package unnamed;

public interface ItemLongClickHandler {
    boolean accept(BaseListAdapter adapter, int itemIndex);
}
