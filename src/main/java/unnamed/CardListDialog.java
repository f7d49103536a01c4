/*
 * Dialog that lists a widget group's entries on top of ListDialog. The constructor adds title-bar
 * buttons. createAdapter connects a drag-and-sort controller to the list view and registers click
 * and drag listeners by child view ID. loadData fills the list from a task on the IO pool, and
 * onRefresh also posts a REFRESH event.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import com.ixveza.R;
import com.ixveza.widget.view.LTitleBar;
import com.ixveza.widget2.view.WidgetGroup;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Collection;

public final class CardListDialog extends ListDialog {

    // Fields
    public boolean refreshNeeded;
    public final WidgetGroup widgetGroup;

    public CardListDialog(final WidgetGroup widgetGroup) {
        super(widgetGroup.getContext());
        this.widgetGroup = widgetGroup;

        // Without a title bar the constructor stops here and adds no buttons. The second right
        // button appears only for compact groups.
        LTitleBar titleBar = this.titleBar;
        if (titleBar == null) {
            return;
        }
        if (widgetGroup.compact) {
            titleBar.setRight2Action(R.drawable.icon_auto_moveup, new ClickCallback(this, widgetGroup, (byte) 17));
        }
        titleBar.setRightAction(R.drawable.baseline_settings_50, new MultiListener(this, (byte) 23));
    }

    @Override
    public final boolean onRefresh() {
        super.onRefresh();
        AppUtils.postEvent(EventType.REFRESH);
        // Returns true unless refreshNeeded is set, after the base refresh and the event post have
        // run.
        return !refreshNeeded;
    }

    @Override
    public final String getTitle() {
        return AppUtils.getStringSafe(R.string.widget_dialog_title);
    }

    @Override
    public final BaseListAdapter createAdapter(final Context context) {
        final WidgetListAdapter adapter = new WidgetListAdapter(null);
        final ItemTouchCallbackHelper groupProvider = new ItemTouchCallbackHelper();
        groupProvider.defaultMovementFlags = 3;
        groupProvider.canSwipe = false;
        groupProvider.dragEnabled = false;
        RecyclerView view = listView;
        // listView must already exist, or requireNonNull throws. The controller attaches only when
        // it holds a different view, so a repeat call does not attach it twice.
        Objects.requireNonNull(view);
        if (!java.util.Objects.equals(groupProvider.recyclerView, view)) {
            groupProvider.recyclerView = view;
            groupProvider.touchDelegate.attachToRecyclerView(view);
        }
        groupProvider.callback = adapter;
        groupProvider.itemStyle = this;
        final WidgetCheckListener checkListener = new WidgetCheckListener(this);
        // Listener arrays already on the adapter are reused and extended; a new array of size 2 is
        // made only when none exists. The sort button's ID gets a listener in both the click map
        // and the drag map.
        SparseArray clickListeners = adapter.clickListeners;
        if (clickListeners == null) {
            clickListeners = new SparseArray<>(2);
        }
        clickListeners.put(R.id.widget_add, checkListener);
        adapter.clickListeners = clickListeners;
        clickListeners.put(R.id.widget_sort, new DragStartListener(groupProvider, context));
        adapter.clickListeners = clickListeners;
        final SortTipDragListener sortTipListener = new SortTipDragListener(groupProvider, context);
        SparseArray dragListeners = adapter.dragListeners;
        if (dragListeners == null) {
            dragListeners = new SparseArray<>(2);
        }
        dragListeners.put(R.id.widget_sort, sortTipListener);
        adapter.dragListeners = dragListeners;
        adapter.itemSource = new ClickCallback(groupProvider, context, (byte) 16);
        // The adapter's callback is this dialog, the same object set as the controller's
        // itemStyle.
        adapter.callback = this;
        return adapter;
    }

    public final boolean isDragEnabled() {
        // The base list's own drag is off; sorting runs through the controller built in
        // createAdapter.
        return false;
    }

    /** Shows the group list again after its items or settings changed. */
    public final void notifyChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void loadData() {
        // The list is loaded as TaggedRunnable2 mode 7 on the IO pool, off the main thread.
        ThreadPools.executeIo(new TaggedRunnable2(this, (byte) 7));
    }
}
