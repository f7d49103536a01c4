package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.ixveza.R;

import java.util.ArrayList;

/**
 * Three holders under one name:
 * <ul>
 * <li>the split-home window swapper of BaseSwap (kind 0: holder = the LayoutState, primary = the
 * TransitionTask, secondary = the ArrowHolder, extra = the TaskViewController) and its second
 * helper (kind 5: holder = the LayoutState, primary = the TaskViewController, secondary = the
 * first swapper, extra = the gesture handler);</li>
 * <li>the view binding of an app-widget window (root, primary = the empty-state button,
 * secondary = the edit button, extra = the host view container), made by inflate;</li>
 * <li>a list adapter with a load-state footer (primary = the concatenated adapter, holder and
 * footerAdapter = the footer, extra = the list adapters the concatenation holds).</li>
 * </ul>
 * The swapper keeps the split positions in thousandths of the split axis: two windows share one
 * split (multi_picture_size), three windows have two dividers (multi_picture_size and
 * multi_picture_size_2). The bits of LayoutState.activeMask are the folded windows.
 */
public final class MultiTypeHolder implements Runnable {
    public final byte kind;
    public Object holder;
    public Object primary;
    public Object secondary;
    public Object extra;
    public Object root;
    public Object footerAdapter;

    public MultiTypeHolder(LayoutState state, TransitionTask transition, ArrowHolder arrows) {
        this.kind = 0;
        this.holder = state;
        this.primary = transition;
        this.secondary = arrows;
    }

    public MultiTypeHolder(LayoutState state, TaskViewController controller, MultiTypeHolder swapper,
            Object gestureHandler, byte kind) {
        this.kind = kind;
        this.holder = state;
        this.primary = controller;
        this.secondary = swapper;
        this.extra = gestureHandler;
    }

    /** A list adapter followed by its load-state footer in one concatenated adapter. */
    public MultiTypeHolder(RecyclerView.Adapter adapter, Object footer) {
        this.kind = 2;
        this.holder = footer;
        this.footerAdapter = footer;
        ArrayList adapters = new ArrayList();
        adapters.add(adapter);
        this.extra = adapters;
        this.primary = footer instanceof RecyclerView.Adapter
                ? new ConcatAdapter(adapter, (RecyclerView.Adapter) footer) : new ConcatAdapter(adapter);
    }

    private MultiTypeHolder(View root, View primary, View secondary, View extra) {
        this.kind = 1;
        this.root = root;
        this.primary = primary;
        this.secondary = secondary;
        this.extra = extra;
    }

    /** Inflates widget_app_view (a merge) into parent, the root, and binds its views. */
    public static MultiTypeHolder inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.widget_app_view, parent);
        return new MultiTypeHolder(root, root.findViewById(R.id.widget_app_empty),
                root.findViewById(R.id.widget_app_edit), root.findViewById(R.id.widget_app_host));
    }

    /** The task view that holds widget 1, 2 or 3. */
    public static int taskViewIdFor(int index) {
        switch (index) {
            case 1:
                return R.id.task_view1;
            case 2:
                return R.id.task_view2;
            case 3:
                return R.id.task_view3;
            default:
                return 0;
        }
    }

    public static int indexToFlag(int index) {
        return taskViewIdFor(index);
    }

    private LayoutState state() {
        return (LayoutState) holder;
    }

    private static int readInt(PreferenceKey key, int defaultValue) {
        return SettingStore.getIntItemIn(key.summary, key, defaultValue);
    }

    /** The split of two windows; 500 halves the axis. */
    public int getDefaultWeight() {
        return readInt(SettingStore.multiPictureSize, 500);
    }

    /** The two dividers of three windows, first in thirds. */
    public int[] getSwapWeights() {
        int first = readInt(SettingStore.multiPictureSize, 333);
        int second = readInt(SettingStore.multiPictureSize2, 667);
        return new int[]{first, Math.max(first, second)};
    }

    /** Stored dividers of three windows go back to thirds. */
    public void resetSwapDefaults() {
        SettingStore.setIntItem(SettingStore.multiPictureSize, 333);
        SettingStore.setIntItem(SettingStore.multiPictureSize2, 667);
    }

    /**
     * The dividers of three windows with some folded: a folded outer window gives its divider to
     * the edge, and the two windows left share the axis evenly.
     */
    public int[] computeSwapBounds(int mask) {
        int[] order = state().slotOrder;
        boolean left = (mask & CompatHelpers.taskViewToBit(order[0])) != 0;
        boolean right = (mask & CompatHelpers.taskViewToBit(order[2])) != 0;
        if (left && right)
            return new int[]{0, 1000};
        if (left)
            return new int[]{0, 500};
        if (right)
            return new int[]{500, 1000};
        return getSwapWeights();
    }

    /** The window sizes at on-screen positions i and j change places with their windows. */
    public void setSwapPositions(int i, int j) {
        int[] d = getSwapWeights();
        int[] sizes = {d[0], d[1] - d[0], 1000 - d[1]};
        int size = sizes[i];
        sizes[i] = sizes[j];
        sizes[j] = size;
        SettingStore.setIntItem(SettingStore.multiPictureSize, sizes[0]);
        SettingStore.setIntItem(SettingStore.multiPictureSize2, sizes[0] + sizes[1]);
    }

    public void setSwapSlot(int mask) {
        state().activeMask = mask;
    }

    /** Widget 1..3 shows: its window is not folded and within the window count. */
    public boolean isSlotVisible(int index) {
        LayoutState s = state();
        return index >= 1 && index <= s.mode
                && (s.activeMask & CompatHelpers.taskViewToBit(taskViewIdFor(index))) == 0;
    }

    public boolean isWidgetPinned(int index) {
        return isSlotVisible(index);
    }

    /** Keeps the window count, folds, mirroring, order and splits for the next start. */
    public void saveSwapState() {
        LayoutState s = state();
        SwapStateConfig config = new SwapStateConfig();
        config.version = s.mode;
        config.mode = s.activeMask;
        config.enabled = s.swapped;
        config.bounds = s.slotOrder.clone();
        config.size = readInt(SettingStore.multiPictureSize, -1);
        config.verticalMargin = readInt(SettingStore.multiPictureSize2, -1);
        String text = JsonUtils.toJson(config);
        if (text != null)
            SettingStore.setStringItem(SettingStore.multiPictureSwapState, text);
    }

    /** Lays out two windows split at weight (stored when store is set). */
    public void switchToFragment(int weight, boolean store, boolean animate, Runnable done, boolean save) {
        if (store)
            SettingStore.setIntItem(SettingStore.multiPictureSize, weight);
        LayoutState s = state();
        apply(s.mode, weight, 0, s.activeMask, animate, done);
        if (save)
            saveSwapState();
    }

    /** Lays out three windows at the stored dividers; resetOrder puts the windows back in order. */
    public void restoreSwap(boolean resetOrder, boolean animate, Runnable done, boolean save) {
        LayoutState s = state();
        if (resetOrder) {
            s.slotOrder[0] = R.id.task_view1;
            s.slotOrder[1] = R.id.task_view2;
            s.slotOrder[2] = R.id.task_view3;
            s.swapped = false;
        }
        int[] d = getSwapWeights();
        apply(3, d[0], d[1], s.activeMask, animate, done);
        if (save)
            saveSwapState();
    }

    /** Three windows with the windows of mask folded. */
    public void swapToWeight(int mask, boolean animate, Runnable done) {
        int[] d = computeSwapBounds(mask);
        apply(3, d[0], d[1], mask, animate, done);
    }

    /** Two windows with the task view viewId folded. */
    public void switchToSlot(int viewId, boolean animate, Runnable done) {
        apply(2, getDefaultWeight(), 0, CompatHelpers.taskViewToBit(viewId), animate, done);
    }

    public void showSingleWidget(int viewId, boolean animate, Runnable done) {
        setSwapSlot(CompatHelpers.taskViewToBit(viewId));
        switchToSlot(viewId, animate, done);
        saveSwapState();
    }

    public void showWidgets(int mask, boolean animate, Runnable done) {
        setSwapSlot(mask);
        swapToWeight(mask, animate, done);
        saveSwapState();
    }

    private void apply(int mode, int first, int second, int mask, boolean animate, Runnable done) {
        TransitionTask task = (TransitionTask) primary;
        ((ArrowHolder) secondary).updateToolBarState();
        task.animateLayout(task.createLayoutInfo(mode, first, second, mask), animate, done);
    }

    /**
     * Takes the window count from the settings. On a new count (or when forced) the saved swap
     * state is restored if it was saved for this count, else the windows start unfolded. The
     * layout runs once the view has its size.
     */
    public void reloadWidgets(boolean force) {
        LayoutState s = state();
        int count = CarPlateValidator.getMultiCount();
        if (force || s.mode != count) {
            s.mode = count;
            s.activeMask = 0;
            PreferenceKey key = SettingStore.multiPictureSwapState;
            SwapStateConfig config = SwapStateConfig.parse(SettingStore.getStringItemIn(key.summary, key, ""));
            if (config != null && config.version == count) {
                if (config.bounds != null && config.bounds.length == 3)
                    System.arraycopy(config.bounds, 0, s.slotOrder, 0, 3);
                s.swapped = config.enabled;
                if (CarPlateValidator.isFixedResizeRatio())
                    s.activeMask = CompatHelpers.computeAllowedMask(config.mode, count, s.slotOrder);
            }
        }
        cancelPending();
        // Before the view has a size the layout is stored now, for the first measure pass: a
        // posted run would be dropped by the size change (onSizeChanged cancels it).
        if (s.rootView.getWidth() <= 0)
            run();
        else
            s.rootView.post(this);
    }

    public void cancelPending() {
        View view = state().rootView;
        if (view != null)
            view.removeCallbacks(this);
    }

    /** Kind 0: lays out the current window count without animation. */
    @Override
    public void run() {
        LayoutState s = state();
        if (s.mode == 3) {
            int[] d = s.activeMask == 0 ? getSwapWeights() : computeSwapBounds(s.activeMask);
            apply(3, d[0], d[1], s.activeMask, false, null);
        } else {
            apply(s.mode, getDefaultWeight(), 0, s.mode == 2 ? s.activeMask : 0, false, null);
        }
    }
}
