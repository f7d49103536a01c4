package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.overflow.OverflowLinearLayout;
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
 * Mode 0 moves a task up one row, mode 1 toggles a checkbox, and any other mode fills and shows
 * the overflow menu.
 */
public final class ClickHandler implements View.OnClickListener {
    public final byte mode;
    public final Object owner;
    public final Object data;
    public final int index;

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
                // The first row and BACK_LECO tasks never move. Others swap with the row above, so
                // index 3 swaps with 2.
                if (index == 0 || autoTaskInfo.getTaskType() == TaskType.BACK_LECO) {
                    return;
                }
                final int n = index - 1;
                final TaskListController controller = taskAdapter.listController;
                if (controller == null) {
                    // Out-of-range indexes do nothing. Without a controller the swap happens in
                    // place and both rows are refreshed.
                    if (index >= 0 && index < ((Collection) taskAdapter.tasks).size() && n >= 0 && n < ((Collection) taskAdapter.tasks).size()) {
                        Collections.swap(taskAdapter.getTasks(), index, n);
                        taskAdapter.notifyChanged(index);
                        taskAdapter.notifyChanged(n);
                    }
                } else {
                    final List items = controller.items;
                    Objects.requireNonNull(items);
                    if (index >= 0 && index < ((Collection) items).size() && n >= 0 && n < ((Collection) items).size()) {
                        // The controller gets a swapped copy, so its current list is never changed
                        // in place.
                        final ArrayList list = new ArrayList<>((Collection) items);
                        Collections.swap(list, index, n);
                        controller.setContents(list, null);
                    }
                }
                taskAdapter.refresh();
                return;
            case 1:
                final BaseListAdapter listAdapter = (ListAdapterHolder) owner;
                final CheckBox addCheckBox = ((WidgetItemHolder) data).addCheckBox;
                // Toggled before the listener runs, so the listener sees the new state.
                addCheckBox.setChecked(!addCheckBox.isChecked());
                Objects.requireNonNull(addCheckBox);
                final SparseArray listeners = listAdapter.listeners;
                if (listeners != null) {
                    final CheckListener checkListener = (CheckListener) listeners.get(addCheckBox.getId());
                    if (checkListener != null) {
                        checkListener.onCheckChanged(listAdapter, addCheckBox, index);
                    }
                }
                return;
            default:
                final OverflowLinearLayout overflowLinearLayout = (OverflowLinearLayout) owner;
                final MultipartBuilder builder = (MultipartBuilder) data;
                final int layoutConstant = OverflowLinearLayout.G;
                final MenuBuilder2 menu = (MenuBuilder2) builder.menu;
                // The menu is rebuilt from scratch on every click from the overflowed children.
                menu.clear();
                final PopupHelper popupHelper = (PopupHelper) builder.helper;
                popupHelper.visible = true;
                final MenuPresenter presenter = popupHelper.presenter;
                if (presenter != null) {
                    presenter.setOverflowOpen(true);
                }
                for (final View child : (LinkedHashSet<View>) overflowLinearLayout.F) {
                    final LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
                    final MenuItemImpl item = menu.add(0, 0, 0, ToastUtils.resolveTitle(child, layoutParams.title));
                    final Drawable icon = layoutParams.icon;
                    if (icon != null) {
                        // index is used as the icon's left and right inset.
                        item.setIcon(new InsetDrawable(icon, index, 0, index, 0));
                    }
                    if (child instanceof MaterialButton) {
                        final MaterialButton materialButton = (MaterialButton) child;
                        item.setCheckable(materialButton.P());
                        item.setChecked(materialButton.o);
                    }
                    item.setEnabled(child.isEnabled());
                    item.clickListener = new MenuItemClickListener(child, item);
                }
                // A popup that is already showing is left alone. Without an anchor it is only
                // logged.
                if (!popupHelper.isShowing()) {
                    if (popupHelper.anchor != null) {
                        popupHelper.show(0, 0, false, false);
                        return;
                    }
                    ErrorLogger.log("MenuPopupHelper cannot be used without an anchor");
                }
        }
    }

    public ClickHandler(final Object owner, final Object data, final int index, final byte mode) {
        this.mode = mode;
        this.owner = owner;
        this.data = data;
        this.index = index;
    }
}
