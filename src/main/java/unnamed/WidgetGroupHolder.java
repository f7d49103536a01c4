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

/**
 * Widget list page whose title bar actions are set up in the constructor.
 */
public final class WidgetGroupHolder extends ListFragment {

    // Fields
    public boolean refreshNeeded;
    public final WidgetGroup widgetGroup;

    public WidgetGroupHolder(final WidgetGroup widgetGroup) {
        super(widgetGroup.getContext());
        this.widgetGroup = widgetGroup;

        LTitleBar titleBar = this.titleBar;
        // Without a title bar the constructor adds no actions.
        if (titleBar == null) {
            return;
        }
        // The move-up action appears only for compact groups.
        if (widgetGroup.compact) {
            titleBar.setRight2Action(R.drawable.icon_auto_moveup, new ClickCallback(this, widgetGroup, (byte) 17));
        }
        titleBar.setRightAction(R.drawable.baseline_settings_50, new ActionHandler(this, (byte) 23));
    }

    @Override
    public final boolean onRefresh() {
        super.onRefresh();
        AppUtils.postEvent(EventType.REFRESH);
        // The refresh event is always posted. The return value is false while refreshNeeded is
        // set.
        return !refreshNeeded;
    }

    @Override
    public final String getTitle() {
        return AppUtils.getStringSafe(R.string.widget_dialog_title);
    }

    @Override
    public final BaseListAdapter createAdapter(final Context context) {
        final WidgetListAdapter adapter = new WidgetListAdapter(null);
        final DragSortController groupProvider = new DragSortController();
        groupProvider.dragDirections = 3;
        // Swipe and long-press drag are off, so dragging starts only from the widget_sort
        // listeners below.
        groupProvider.swipeEnabled = false;
        groupProvider.longPressDragEnabled = false;
        RecyclerView view = listView;
        Objects.requireNonNull(view);
        // The helper is rebound only when the list changes; calling again with the same
        // RecyclerView changes nothing.
        if (!java.util.Objects.equals(groupProvider.recyclerView, view)) {
            groupProvider.recyclerView = view;
            ItemDragHelper helper = groupProvider.touchHelper;
            DragTouchListener touchListener = helper.itemTouchListener;
            RecyclerView oldView = helper.recyclerView;
            // The helper is detached from the old list before being attached, so its listeners are
            // never registered on two lists at once.
            if (oldView != view) {
                // detach the helper from the previous list
                if (oldView != null) {
                    oldView.g0(helper);
                    RecyclerView attached = helper.recyclerView;
                    attached.r.remove(touchListener);
                    if (attached.t == touchListener) {
                        attached.t = null;
                    }
                    Collection childListeners = helper.recyclerView.h;
                    if (childListeners != null) {
                        childListeners.remove(helper);
                    }
                    ArrayList animations = helper.recoverAnimations;
                    for (int i = animations.size() - 1; i >= 0; i--) {
                        RecoverAnimation animation = (RecoverAnimation) animations.get(0);
                        animation.animator.cancel();
                        helper.callback.clearView(helper.recyclerView, animation.viewHolder);
                    }
                    animations.clear();
                    helper.selected = null;
                    VelocityTracker tracker = helper.velocityTracker;
                    if (tracker != null) {
                        tracker.recycle();
                        helper.velocityTracker = null;
                    }
                    DragGestureListener gestureListener = helper.gestureListener;
                    if (gestureListener != null) {
                        gestureListener.reactToLongPress = false;
                        helper.gestureListener = null;
                    }
                    if (helper.gestureDetector != null) {
                        helper.gestureDetector = null;
                    }
                }
                // attach the helper to the new list
                helper.recyclerView = view;
                Resources resources = view.getResources();
                // Both velocities are read from the new list's resources.
                helper.swipeEscapeVelocity = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_velocity);
                helper.maxSwipeVelocity = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_max_velocity);
                helper.touchSlop = ViewConfiguration.get(helper.recyclerView.getContext()).getScaledTouchSlop();
                helper.recyclerView.O(helper);
                helper.recyclerView.r.add(touchListener);
                RecyclerView target = helper.recyclerView;
                ArrayList childListenerList = target.h;
                // The child-attach listener list is created lazily.
                if (childListenerList == null) {
                    childListenerList = new ArrayList<>();
                    target.h = childListenerList;
                }
                childListenerList.add(helper);
                helper.gestureListener = new DragGestureListener(helper);
                // Created after gestureListener, which it wraps.
                helper.gestureDetector = new GestureDetector(helper.recyclerView.getContext(), helper.gestureListener);
            }
        }
        groupProvider.callback = adapter;
        groupProvider.itemStyle = this;
        final WidgetCheckListener checkListener = new WidgetCheckListener(this);
        SparseArray clickListeners = adapter.clickListeners;
        // Created lazily with room for the two ids used below, widget_add and widget_sort.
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
        // widget_sort has both a click listener and a drag listener.
        dragListeners.put(R.id.widget_sort, sortTipListener);
        adapter.dragListeners = dragListeners;
        adapter.itemClickListener = new ClickCallback(groupProvider, context, (byte) 16);
        adapter.callback = this;
        return adapter;
    }

    public final boolean isDragEnabled() {
        // The base list's own drag is off; sorting runs through the controller built in
        // createAdapter.
        return false;
    }

    @Override
    public final void loadData() {
        // The reload runs on the IO pool.
        ThreadPools.executeIo(new DialogTask(this, (byte) 7));
    }
}
