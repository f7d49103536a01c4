/*
 * A click listener that, in mode 0, moves a task one row up in a task list and then refreshes the
 * adapter. With no controller, the two rows are swapped in the adapter's own list. With a
 * controller, a swapped copy of the controller's list is handed to it instead. All state is fixed
 * at construction, and onClick only reads it.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;

import com.google.android.material.button.MaterialButton;
import com.ixveza.utils.enums.TaskType;
import com.ixveza.utils.model.AutoTaskInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.MenuItemImpl;

/**
 * Mode 0 moves a task up one row. Mode 1 (a list adapter's child-click table) and the others
 * (material's overflow menu) were copies of library internals and do nothing here.
 */
public final class ClickHandler implements View.OnClickListener {
    /**
     * onClick casts owner and data according to mode, so in mode 0 owner must be an
     * AutoTaskAdapter and data an AutoTaskInfo, or the casts throw.
     */
    public final byte mode;
    public final Object owner;
    public final Object data;
    public final int index;

    /**
     * Builds a mode-0 handler, where index is the task's row and data is the task shown in that
     * row.
     */
    public ClickHandler(final AutoTaskAdapter adapter, final int index, final AutoTaskInfo data) {
        this.mode = 0;
        this.owner = adapter;
        this.index = index;
        this.data = data;
    }

    @Override
    public final void onClick(final View view) {
        final byte mode = this.mode;
        final int index = this.index;
        final Object data = this.data;
        final Object owner = this.owner;
        switch (mode) {
            case 0:
                final AutoTaskAdapter taskAdapter = (AutoTaskAdapter) owner;
                final AutoTaskInfo autoTaskInfo = (AutoTaskInfo) data;
                // Row 0 has nothing above it, and BACK_LECO tasks are never moved, so both cases
                // return before any refresh.
                if (index == 0 || autoTaskInfo.getTaskType() == TaskType.BACK_LECO) {
                    return;
                }
                final int n = index - 1;
                final TaskListController controller = taskAdapter.controller;
                if (controller == null) {
                    // Both rows must lie inside the list: index 3 with 4 items swaps rows 3 and 2.
                    // If either row is out of range, nothing is swapped, but refresh below still
                    // runs.
                    if (index >= 0 && index < taskAdapter.getItems().size() && n >= 0 && n < taskAdapter.getItems().size()) {
                        Collections.swap(taskAdapter.getItems(), index, n);
                        taskAdapter.notifyItemChanged(index);
                        taskAdapter.notifyItemChanged(n);
                    }
                } else {
                    final List items = controller.items;
                    Objects.requireNonNull(items);
                    if (index >= 0 && index < ((Collection) items).size() && n >= 0 && n < ((Collection) items).size()) {
                        // The swap happens on a copy, so the controller receives a new list object
                        // rather than its own list mutated in place.
                        final ArrayList list = new ArrayList<>((Collection) items);
                        Collections.swap(list, index, n);
                        controller.updateList(list, null);
                    }
                }
                // Reached on every path after the early return, including when the bounds check
                // skipped the swap.
                taskAdapter.refresh();
                return;
            case 1:
                return;
            default:
        }
    }

    /**
     * A general constructor in which mode picks the branch in onClick.
     */
    public ClickHandler(final Object owner, final Object data, final int index, final byte mode) {
        this.mode = mode;
        this.owner = owner;
        this.data = data;
        this.index = index;
    }
}
