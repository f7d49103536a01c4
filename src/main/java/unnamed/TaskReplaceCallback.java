package unnamed;

import java.util.function.Consumer;

/** Puts the task chosen in the event picker in place of the one at position, and saves the list. */
public final class TaskReplaceCallback implements Consumer {
    public final AutoTaskPage page;
    public final int position;
    public final byte kind;

    public TaskReplaceCallback(AutoTaskPage page, int position, byte kind) {
        this.page = page;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void accept(Object task) {
        AutoTaskAdapter adapter = (AutoTaskAdapter) page.listAdapter;
        if (adapter != null && position >= 0 && position < adapter.getItemCount()) {
            adapter.setItem(position, task);
            adapter.refresh();
        }
    }
}
