/*
 * Provides the ItemTouchHelper callbacks that let items in a RecyclerView be reordered by
 * long-press drag. The constructor builds an ItemTouchHelper around this callback. Two boolean
 * fields switch drag and swipe on or off, and defaultMovementFlags sets the directions an item may
 * move in. While an item is active, onChildDraw lifts it above its siblings and keeps its old
 * elevation in a view tag, which clearView later restores. onSelectedChanged sets the drag and
 * swipe state that clearView reads. When a drag ends and itemStyle has an adapter and a context,
 * clearView repaints the card and saves the adapter's item order.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RRelativeLayout;

import java.util.List;

/**
 * {@link RecyclerView} 的拖曳和左右滑动支持
 */
public final class ItemTouchCallbackHelper extends ItemTouchHelper.Callback {
    /**
     * Both are used by interpolateOutOfBoundsScroll. This one scales the step by how long the drag
     * has lasted, and the other scales it by how far the view sits past the edge.
     */
    public static final ScrollInterpolator dragScrollInterpolator;
    public static final ScrollInterpolator dragViewScrollCapInterpolator;

    static {
        dragScrollInterpolator = new ScrollInterpolator((byte) 0);
        dragViewScrollCapInterpolator = new ScrollInterpolator((byte) 1);
    }

    /**
     * Holds the pixel cap per frame for drag scrolling. The value -1 means the cap has not yet
     * been read from resources, so the dimension is looked up only once, on first use.
     */
    public int cachedMaxScrollSpeed;
    /**
     * Set by onSelectedChanged when a drag begins and cleared by clearView. The order is saved
     * only when a drag was in progress.
     */
    public boolean isDragStarted;
    public boolean isSwiping;
    /**
     * Supplies the adapter, context and widget group that clearView needs to repaint the card and
     * save the order. When it is null, a drag ends without saving anything.
     */
    public CardListDialog itemStyle;
    public byte defaultMovementFlags;

    public RecyclerView recyclerView;
    /**
     * onMove reorders this adapter's item list in place. With no adapter, onMove refuses every
     * move.
     */
    public BaseListAdapter callback;
    /**
     * Wraps this callback. None of the methods here run until its attachToRecyclerView is called.
     */
    public final ItemTouchHelper touchDelegate;

    public ItemTouchCallbackHelper() {
        cachedMaxScrollSpeed = -1;
        touchDelegate = new ItemTouchHelper(this);
    }

    /**
     * Moves bits 2 and 3 of each byte (mask 0xc0c0c) into bits 4 and 5 and leaves all other bits
     * alone. With layoutDirection 0 both bits shift up by two, so 4 becomes 16 and 8 becomes 32.
     * Otherwise they cross over: bit 2 goes to bit 5 and bit 3 to bit 4, so 4 becomes 32 and 8
     * becomes 16.
     */
    public static int flipFlagsForRtl(int flags, int layoutDirection) {
        int masked = flags & 0xc0c0c;
        if (masked == 0) {
            return flags;
        }

        flags &= ~masked;
        if (layoutDirection == 0) {
            flags |= masked << 2;
        }
        else {
            flags |= (masked << 1) & ~0xc0c0c;
            flags |= ((masked << 1) & 0xc0c0c) << 2;
        }

        return flags;
    }

    /**
     * Does the reverse for bits 4 and 5 of each byte (mask 0x303030). With layoutDirection 0 they
     * drop by two, so 16 becomes 4 and 32 becomes 8. Otherwise they cross over, so 16 becomes 8
     * and 32 becomes 4.
     */
    public static int flipFlagsForLtr(int flags, int layoutDirection) {
        int masked = flags & 0x303030;
        if (masked == 0) {
            return flags;
        }

        flags &= ~masked;
        if (layoutDirection == 0) {
            flags |= masked >> 2;
        } else {
            flags |= (masked >> 1) & ~0x303030;
            flags |= ((masked >> 1) & 0x303030) >> 2;
        }

        return flags;
    }

    /**
     * Copies the direction bits into the idle byte and, shifted by 16, into the drag byte. The
     * swipe byte (bits 8 to 15) stays empty, so 3 becomes 0x30003.
     */
    public static int makeDirectionFlags(int directions) {
        return directions | directions << 16;
    }

    public boolean dragEnabled = true;

    public boolean canSwipe = true;

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        View itemView = viewHolder.itemView;
        Object prevElevation = itemView.getTag(com.ixveza.R.id.item_touch_helper_previous_elevation);
        if (prevElevation instanceof Float) {
            androidx.core.view.ViewCompat.setElevation(itemView, (Float) prevElevation);
        }

        itemView.setTag(com.ixveza.R.id.item_touch_helper_previous_elevation, null);
        itemView.setTranslationX(0.0f);
        itemView.setTranslationY(0.0f);
        if (isSwiping) {
            isSwiping = false;
        }

        // Only a finished drag repaints the card and saves the order. The holder must be a
        // ViewHolderBase whose widget_item is an RRelativeLayout, or the casts throw.
        if (isDragStarted) {
            isDragStarted = false;
            CardListDialog widgetGroupHolder = itemStyle;
            if (widgetGroupHolder != null && widgetGroupHolder.adapter != null && widgetGroupHolder.context != null) {
                RRelativeLayout holder = (RRelativeLayout) ((ViewHolderBase) viewHolder).findView(com.ixveza.R.id.widget_item);
                // Resets the card background to the theme's normal card colour, choosing the light
                // or dark colour by dark mode.
                int bgColor = widgetGroupHolder.context.getColor(ThemeUtils.isDarkMode() ? com.ixveza.R.color.bg_card_dark : com.ixveza.R.color.bg_card);
                holder.getHelper().setBackgroundColorNormal(bgColor);

                // Saves the adapter's current item order for this widget group.
                WidgetGroupStore.saveSelection(widgetGroupHolder.adapter.getItems(), widgetGroupHolder.widgetGroup);
            }
        }
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // FrameLayoutHolder items get zero flags, so they can't be dragged.
        if (viewHolder instanceof FrameLayoutHolder) {
            return makeDirectionFlags(0);
        }

        // Uses the same directions for the idle and drag states and leaves the swipe byte at zero.
        return makeDirectionFlags(defaultMovementFlags);
    }

    @Override
    public int interpolateOutOfBoundsScroll(RecyclerView recyclerView, int viewSize, int viewSizeOutOfBounds, int totalSize, long msSinceStartScroll) {
        // Reads the cap from resources on the first call and reuses the cached value on every
        // later call.
        int cachedMaxScrollSpeed = this.cachedMaxScrollSpeed;
        if (cachedMaxScrollSpeed == -1) {
            cachedMaxScrollSpeed = recyclerView.getResources().getDimensionPixelSize(com.ixveza.R.dimen.item_touch_helper_max_drag_scroll_per_frame);
            this.cachedMaxScrollSpeed = cachedMaxScrollSpeed;
        }

        int outOfBound = Math.abs(viewSizeOutOfBounds);
        int direction = (int) Math.signum(viewSizeOutOfBounds);
        // Example with a cap of 20 px: a 100 px view lying 50 px past the edge gives a ratio of
        // 0.5. The step is then 20 times the cap interpolator's value at 0.5, signed by the
        // overrun's direction. Ratios above 1 are clamped to 1.
        float outOfBoundsRatio = Math.min(1.f, outOfBound * 1.f / viewSize);
        int cappedScrollAmount = (int) (direction * cachedMaxScrollSpeed * dragViewScrollCapInterpolator.getInterpolation(outOfBoundsRatio));
        // Elapsed time ramps the step up over the first 2000 ms. After that the time factor stays
        // at 1.
        float timeRatio;
        if (msSinceStartScroll > 2000L) {
            timeRatio = 1.f;
        }
        else {
            timeRatio = msSinceStartScroll / 2000.f;
        }

        // From here the local variable holds the result, not the cap. The field still keeps the
        // cap.
        cachedMaxScrollSpeed = (int) (cappedScrollAmount * dragScrollInterpolator.getInterpolation(timeRatio));

        // A step that rounds to zero becomes one pixel in the direction of the overrun, so every
        // call moves by at least one pixel.
        if (cachedMaxScrollSpeed == 0) {
            return viewSizeOutOfBounds > 0 ? 1 : -1;
        }

        return cachedMaxScrollSpeed;
    }

    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        View itemView = viewHolder.itemView;
        // Runs only on the first active frame, while no elevation is stored yet. The item is
        // raised one unit above the highest other child, and its old elevation is kept in the tag
        // for clearView.
        if (isCurrentlyActive && itemView.getTag(com.ixveza.R.id.item_touch_helper_previous_elevation) == null) {
            Float prevProp = androidx.core.view.ViewCompat.getElevation(itemView);
            int childCount = recyclerView.getChildCount();
            float max = 0.0f;

            for (int i = 0; i < childCount; i++) {
                View child = recyclerView.getChildAt(i);
                if (child != itemView) {
                    float currentElevation = androidx.core.view.ViewCompat.getElevation(child);
                    if (currentElevation > max) {
                        max = currentElevation;
                    }
                }
            }

            androidx.core.view.ViewCompat.setElevation(itemView, max + 1.f);
            itemView.setTag(com.ixveza.R.id.item_touch_helper_previous_elevation, prevProp);
        }

        // The translation is applied on every frame, whether the item is active or settling.
        itemView.setTranslationX(dX);
        itemView.setTranslationY(dY);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return dragEnabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return canSwipe;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Idle and other states leave both flags unchanged; clearView resets them.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            isDragStarted = true;
        } else if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            isSwiping = true;
        }
    }

    /** Moves the dragged item to the target's place in the adapter's list. */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int from = viewHolder.getBindingAdapterPosition();
        int to = target.getBindingAdapterPosition();
        // NO_POSITION means a holder is not bound to an adapter position; such moves are refused.
        if (callback == null || from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) {
            return false;
        }
        List items = callback.getItems();
        // Removing the item and then inserting it at the target index shifts the items in between.
        // Moving 1 to 3 in [a, b, c, d] gives [a, c, d, b], which matches notifyItemMoved(1, 3).
        items.add(to, items.remove(from));
        callback.notifyItemMoved(from, to);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
