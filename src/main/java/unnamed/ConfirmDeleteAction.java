package unnamed;

import com.ixveza.utils.model.AutoTaskInfo;

/** Deletes a start-up task once the user confirms, and saves the list. */
public final class ConfirmDeleteAction implements Refreshable2 {
    public final AutoTaskPage page;
    public final AutoTaskInfo task;
    public final int position;
    public final byte kind;

    public ConfirmDeleteAction(AutoTaskPage page, AutoTaskInfo task, int position, byte kind) {
        this.page = page;
        this.task = task;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void refresh() {
        AutoTaskAdapter adapter = (AutoTaskAdapter) page.listAdapter;
        // The list may have changed since the dialog opened: only the same task is removed.
        if (adapter != null && adapter.getItem(position) == task) {
            adapter.getItems().remove(position);
            adapter.notifyItemRemoved(position);
            adapter.refresh();
        }
    }
}
