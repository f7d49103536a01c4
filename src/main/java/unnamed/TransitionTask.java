/*
 * Serves two roles, chosen by constructor. As a task, it guards completion state with its own lock
 * and notifies listeners through a Dispatcher held in pending. Completion is allowed once, and
 * getters require completion. As a layout driver, lock holds a LayoutState and pending holds the
 * running ValueAnimator. The layout methods save current view bounds, compute target rects and
 * then either animate between them or snap views to the targets. Methods of one role cast these
 * shared slots to that role's types, so they only work on an instance made by the matching
 * constructor.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

public final class TransitionTask {

    public boolean completed;

    public Object failure;

    public Object result;

    public final Object lock;

    public Object pending;

    // Task role: the lock guards the completion state, listeners are dispatched through the dispatcher.
    public TransitionTask() {
        this.lock = new Object();
        this.pending = new Dispatcher((byte) 8);
    }

    // Layout role: the layout state is kept in the lock slot and the running animator in the pending slot.
    public TransitionTask(LayoutState layoutState) {
        this.lock = layoutState;
    }


    /**
     * Copies the first taskViewIds.length entries of slotOrder, so slotOrder must be at least that
     * long. Both visible and dirty take the swapped flag.
     */
    public TaskViewState createLayoutInfo(int mode, int pendingCount, int rowCount, int lastIndex) {
        TaskViewState state = new TaskViewState();
        state.mode = (byte) mode;
        state.pendingCount = pendingCount;
        state.position = rowCount;
        state.lastIndex = lastIndex;
        state.visible = state.dirty = ((LayoutState) lock).swapped;
        System.arraycopy(((LayoutState) lock).slotOrder, 0, state.taskViewIds, 0, state.taskViewIds.length);
        return state;
    }

    public void applyVisibility(View view, boolean keepLeavingVisible) {
        if (view == null) {
            return;
        }
        SubtitleCues layoutUtil = ((LayoutState) lock).cues;
        int id = view.getId();
        // Views missing from the map default to 8 (View.GONE).
        int targetVisibility = ((SparseIntArray) layoutUtil.buffer).get(id, 8);
        int currrentVisibility = view.getVisibility();
        // With keepLeavingVisible set, a view that is VISIBLE now and targeted as GONE is left
        // visible. Every other view moves to its target.
        if (!keepLeavingVisible || targetVisibility != 8 || currrentVisibility != 0) {
            if (targetVisibility == 0 && currrentVisibility != 0) {
                view.setVisibility(View.VISIBLE);
            } else if (targetVisibility != currrentVisibility) {
                view.setVisibility(targetVisibility);
            }
        }
    }

    /**
     * Applies the target visibility to the seven fixed views. Widgets that are null, or have no
     * widget, are skipped.
     */
    public void applyWidgetVisibility(boolean keepLeavingVisible) {

        LayoutState layoutState = (LayoutState) lock;

        applyVisibility(layoutState.firstWidget == null ? null : layoutState.firstWidget.getWidget(), keepLeavingVisible);
        applyVisibility(layoutState.secondWidget == null ? null : layoutState.secondWidget.getWidget(), keepLeavingVisible);
        applyVisibility(layoutState.thirdWidget == null ? null : layoutState.thirdWidget.getWidget(), keepLeavingVisible);
        applyVisibility(layoutState.toolBar, keepLeavingVisible);
        applyVisibility(layoutState.toolBar2, keepLeavingVisible);
        applyVisibility(layoutState.toolBarSize, keepLeavingVisible);
        applyVisibility(layoutState.toolBarSize2, keepLeavingVisible);

    }

    public void saveLayout(View view) {

        LayoutState layoutState = (LayoutState) lock;

        if (view == null) {
            return;
        }
        // Bounds fall back in order: current layout, then the cached rect, then the panel target.
        // A view not yet laid out, at 0,0,0,0, is empty and falls through. An empty rect is still
        // stored.
        Rect cachedBounds = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        if (cachedBounds.isEmpty()) {
            Rect measuredRect = (Rect) layoutState.cachedRects.get(view.getId());
            if (measuredRect != null) {
                cachedBounds.set(measuredRect);
            }
        }
        if (cachedBounds.isEmpty()) {
            Rect panelRect = (Rect) ((SparseArray) layoutState.cues.container).get(view.getId());
            if (panelRect != null) {
                cachedBounds.set(panelRect);
            }
        }
        layoutState.savedRects.put(view.getId(), cachedBounds);
    }

    public void restoreLayout(View view) {

        LayoutState layoutState = (LayoutState) lock;

        if (view == null) {
            return;
        }
        // Prefers the cached rect over the panel target. With neither, the view is laid out at
        // zero size.
        Rect bounds = (Rect) layoutState.cachedRects.get(view.getId());
        if (bounds == null) {
            bounds = (Rect) ((SparseArray) layoutState.cues.container).get(view.getId());
        }
        if (bounds == null) {
            view.layout(0, 0, 0, 0);
        } else {
            view.layout(bounds.left, bounds.top, bounds.right, bounds.bottom);
        }
    }

    public static void copyRects(SparseArray source, SparseArray target) {
        target.clear();
        for (int r = 0; r < source.size(); r++) {
            Rect rect = (Rect) source.valueAt(r);
            // Each Rect is copied, so later edits to target do not change source.
            target.put(source.keyAt(r), new Rect(rect));
        }
    }

    public void measureView(View view) {

        LayoutState layoutState = (LayoutState) lock;

        // GONE views keep their last measurement.
        if (view == null || view.getVisibility() == View.GONE) {
            return;
        }
        Rect bounds = (Rect) layoutState.cachedRects.get(view.getId());
        if (bounds == null) {
            bounds = (Rect) ((SparseArray) layoutState.cues.container).get(view.getId());
        }
        if (bounds == null) {
            // 1073741824 is MeasureSpec.EXACTLY, so the view is forced to the rect's size, clamped
            // at zero, or to 0 × 0 with no rect.
            view.measure(View.MeasureSpec.makeMeasureSpec(0, 1073741824), View.MeasureSpec.makeMeasureSpec(0, 1073741824));
            return;
        }
        view.measure(View.MeasureSpec.makeMeasureSpec(Math.max(0, bounds.width()), 1073741824), View.MeasureSpec.makeMeasureSpec(Math.max(0, bounds.height()), 1073741824));
    }


    /**
     * Stores a copy of newLayout as current before anything else, so a deferred pass still sees
     * it. Only a back transition with animation enabled and a sized first widget animates; every
     * other path snaps to the target rects.
     */
    public void animateLayout(TaskViewState newLayout, boolean isBackTransition, Runnable finalAction) {

        LayoutState layoutState = (LayoutState) lock;

        SparseArray measuredRects = layoutState.cachedRects;
        SubtitleCues layout = layoutState.cues;
        SparseArray savedRects = layoutState.savedRects;
        View root = layoutState.rootView;
        TaskViewState oldLayout = layoutState.currentInfo;
        int activeIndex;
        // The active index is read before currentInfo is replaced, so it reflects the previous
        // layout.
        if (oldLayout != null) {
            activeIndex = oldLayout.lastIndex;
        } else {
            activeIndex = newLayout.lastIndex;
        }

        TaskViewState newSnapshot = new TaskViewState();
        newSnapshot.mode = newLayout.mode;
        newSnapshot.pendingCount = newLayout.pendingCount;
        newSnapshot.position = newLayout.position;
        newSnapshot.lastIndex = newLayout.lastIndex;
        newSnapshot.dirty = newLayout.dirty;
        newSnapshot.visible = newLayout.visible;
        System.arraycopy(newLayout.taskViewIds, 0, newSnapshot.taskViewIds, 0, newSnapshot.taskViewIds.length);
        layoutState.currentInfo = newSnapshot;
        // An unsized root cannot produce targets. Layout is requested, finalAction is posted, and
        // nothing is animated.
        if (root.getWidth() <= 0 || root.getHeight() <= 0) {
            root.requestLayout();
            if (finalAction != null) {
                layoutState.post(finalAction);
            }
            return;
        }
        layoutState.cues.layoutPanels(layoutState.currentInfo, root.getWidth(), root.getHeight(), AppUtils.dpToPx(layoutState.rootView.getContext(), CarPlateValidator.getWidgetGapDp()), layoutState.toolBar, layoutState.toolBar2);
        boolean canAnimate = layoutState.animated;
        if (isBackTransition && canAnimate) {
            View edgeView = layoutState.firstWidget == null ? null : layoutState.firstWidget.getWidget();
            if (edgeView != null && (edgeView.getWidth() > 0 || edgeView.getHeight() > 0)) {
                // completed is true only while cancel() runs and result is cleared first, so any
                // end callback fired during the cancel sees that state.
                ValueAnimator running = (ValueAnimator) pending;
                if (running != null) {
                    result = null;
                    completed = true;
                    running.cancel();
                    completed = false;
                    pending = null;
                }
                result = null;
                savedRects.clear();
                saveLayout(layoutState.firstWidget == null ? null : layoutState.firstWidget.getWidget());
                saveLayout(layoutState.secondWidget == null ? null : layoutState.secondWidget.getWidget());
                saveLayout(layoutState.thirdWidget == null ? null : layoutState.thirdWidget.getWidget());
                saveLayout(layoutState.toolBar);
                saveLayout(layoutState.toolBar2);
                saveLayout(layoutState.toolBarSize);
                saveLayout(layoutState.toolBarSize2);
                SparseArray panelRects = (SparseArray) layout.container;
                int maxDelta = 0;
                // maxDelta is the largest edge shift between saved and target rects. A panel
                // moving from left 100 to 130 gives 30. Panels without a saved rect count as zero.
                for (int i = 0; i < panelRects.size(); i++) {
                    int key = panelRects.keyAt(i);
                    Rect target = (Rect) panelRects.valueAt(i);
                    Rect starting = (Rect) savedRects.get(key);
                    if (starting == null) {
                        starting = target;
                    }
                    maxDelta = Math.max(maxDelta, Math.abs(target.left - starting.left));
                    maxDelta = Math.max(maxDelta, Math.abs(target.top - starting.top));
                    maxDelta = Math.max(maxDelta, Math.abs(target.right - starting.right));
                    maxDelta = Math.max(maxDelta, Math.abs(target.bottom - starting.bottom));
                }
                // Shifts under 4 dp are not animated. The targets are copied into the cache and
                // applied on the next layout.
                if (maxDelta < AppUtils.dpToPx(root.getContext(), 4.0F)) {
                    applyWidgetVisibility(false);
                    copyRects((SparseArray) layout.container, measuredRects);
                    root.requestLayout();
                    layoutState.post(new CompletionRunnable(this, finalAction, (byte) 1));
                    return;
                }
                // currentInfo was just set above, so this compares the previous active index with
                // the new one.
                boolean rowRefresh = layoutState.currentInfo != null && activeIndex != layoutState.currentInfo.lastIndex;
                applyWidgetVisibility(rowRefresh);
                // finalAction is held in result while the animator runs.
                result = finalAction;
                ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
                pending = animator;
                int maxDim = Math.max(root.getWidth(), root.getHeight());
                float fraction = maxDim > 0 ? (float) maxDelta / (float) maxDim : 0.0F;
                // For example, maxDelta 540 on a 1080 × 1920 root gives fraction 0.28125, adding
                // 39.375 to the 210 portrait base for 249. In landscape the base is 150, giving
                // 189. A velocity of 2000 scales that by 0.62 to 117, which the clamp below raises
                // to 140.
                int duration = Math.round(fraction * 140.0F + (rowRefresh ? 240 : layoutState.landscape ? 150 : 210));
                float velocityMagnitude = Math.abs(layoutState.velocity);
                if (layoutState.landscape && velocityMagnitude > 350.0F) {
                    duration = Math.round(duration * (velocityMagnitude > 1200.0F ? 0.62F : 0.78F));
                }
                animator.setDuration(Math.max(140, Math.min(340, duration)));
                ((ValueAnimator) pending).setInterpolator(rowRefresh ? Interpolators.decelerate : layoutState.landscape ? Interpolators.decelerate : Interpolators.accelerate);
                ((ValueAnimator) pending).addUpdateListener(new UpdateListener(this, (byte) 1));
                ((ValueAnimator) pending).addListener(new AnimatorEndListener(this, (byte) 4));
                ((ValueAnimator) pending).start();
                return;
            }
        }

        // Every non-animated path cancels any running animator, clears result, copies the targets
        // into the cache and posts finalAction.
        applyWidgetVisibility(false);
        ValueAnimator running = (ValueAnimator) pending;
        if (running != null) {
            result = null;
            completed = true;
            running.cancel();
            completed = false;
            pending = null;
        }
        result = null;
        copyRects((SparseArray) layout.container, measuredRects);
        root.requestLayout();
        layoutState.post(new CompletionRunnable(this, finalAction, (byte) 0));
    }

    /**
     * Matches exactly the ids of the seven views handled by applyWidgetVisibility.
     */
    public static boolean isToolView(View view) {
        int id = view.getId();
        return id == com.ixveza.R.id.task_view1 || id == com.ixveza.R.id.task_view2 || id == com.ixveza.R.id.task_view3 || id == com.ixveza.R.id.tool_bar || id == com.ixveza.R.id.tool_bar2 || id == com.ixveza.R.id.tool_bar_size || id == com.ixveza.R.id.tool_bar_size2;
    }

    /**
     * True only once completed with no failure recorded.
     */
    public boolean isFailed() {
        synchronized (lock) {
            return completed && failure == null;
        }
    }


    /**
     * The dispatcher is called after the lock is released.
     */
    public void dispatchIfCompleted() {
        synchronized (lock) {
            if (!completed) return;
        }
        ((Dispatcher) pending).dispatch(this);
    }


    /**
     * A recorded failure is wrapped in ExecutionException. getResultOrThrow differs only in
     * rethrowing a CancelledException as is.
     */
    public Object getResult() {
        synchronized (lock) {
            ArgumentChecks.checkState("Task is not yet complete", completed);
            if (failure != null) {
                throw new ExecutionException((Exception) failure);
            }
            return result;
        }
    }

    public Object getResultOrThrow() throws Throwable {
        synchronized (lock) {
            ArgumentChecks.checkState("Task is not yet complete", completed);
            if (CancelledException.class.isInstance(failure)) {
                throw CancelledException.class.cast(failure);
            }
            if (failure != null) {
                throw new ExecutionException((Exception) failure);
            }
            return result;
        }
    }

    /**
     * Sets the state under the lock and dispatches outside it. A second completion attempt throws
     * from checkNotCompleted.
     */
    public void completeExceptionally(CancelledException exception) {
        synchronized (lock) {
            checkNotCompleted();
            completed = true;
            failure = exception;
        }
        ((Dispatcher) pending).dispatch(this);
    }


    public void setResult(Object result) {
        synchronized (lock) {
            checkNotCompleted();
            completed = true;
            this.result = result;
        }
        ((Dispatcher) pending).dispatch(this);
    }

    /**
     * Called while already holding lock. The nested synchronized blocks and getters re-enter the
     * same monitor, which Java allows. The message reads "Complete with: failure" when a failure
     * exists, and "Complete with: result …" otherwise.
     */
    public void checkNotCompleted() {
        if (completed) {
            boolean z2;
            synchronized (lock) {
                z2 = completed;
            }
            String status;
            IllegalStateException completionException;
            if (z2) {
                Exception exception = getException();
                if (exception != null) {
                    status = "failure";
                } else if (isFailed()) {
                    status = "result ".concat(String.valueOf(getResult()));
                } else {
                    status = "unknown issue";
                }
                completionException = new CompletionException(status.length() != 0 ? "Complete with: ".concat(status) : new String("Complete with: "), exception);
            } else {
                completionException = new IllegalStateException("DuplicateTaskCompletionException can only be created from completed Task.");
            }
            throw completionException;
        }
    }

    public Exception getException() {
        synchronized (lock) {
            return (Exception) failure;
        }
    }


}
