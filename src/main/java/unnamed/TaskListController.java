package unnamed;

import java.util.List;

/**
 * Keeps the list an adapter shows when changes go through it: updateList hands a new list to the
 * adapter, then runs the callback once it is shown.
 */
public final class TaskListController {
    public final BaseListAdapter adapter;
    public List<Object> items;

    public TaskListController(BaseListAdapter adapter, List<Object> items) {
        this.adapter = adapter;
        this.items = items;
    }

    public void updateList(List<Object> list, Runnable committed) {
        this.items = list;
        adapter.setItems(list);
        if (committed != null) {
            committed.run();
        }
    }
}
