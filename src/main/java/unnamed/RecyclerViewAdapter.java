/*
 * Base adapter that supplies item views to a RecyclerView and tells registered observers about
 * data changes. Subclasses provide the item count and the binding. bindViewHolder prepares a
 * holder that has no owner yet and then calls bindViewHolderWithPayloads, which by default calls
 * onBindViewHolder. The notify methods forward positions and counts to the shared observers
 * object, and the stable-ID setting may change only while that object has no observers.
 */
package unnamed;

import android.os.Trace;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collection;
import java.util.List;

public abstract class RecyclerViewAdapter {
    public int   initialId = 1;
    public final AdapterDataObservable observers = new AdapterDataObservable();

    public boolean hasStableIds = false;

    /**
     * With stable IDs on, this default gives every item the ID -1, so distinct IDs need an
     * override.
     */
    public long getItemId(int i) {
        return -1;
    }

    public abstract int getItemCount();

    public int getItemViewType(int i) {
        return 0;
    }

    public abstract void onBindViewHolder(ViewHolder holder, int i);

    /**
     * The default casts this to ClickableAdapter, so a subclass that is not one must override it;
     * the new holder's primary view gets a ClickListener4 of mode 0 on that adapter and its
     * secondary view one of mode 1.
     */
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ClickableAdapter clickableAdapter = (ClickableAdapter) this;
        ClickableViewHolder clickableViewHolder = new ClickableViewHolder(viewGroup);
        clickableViewHolder.primaryView.setOnClickListener(new ClickListener4(clickableAdapter, (byte) 0));
        clickableViewHolder.secondaryView.setOnClickListener(new ClickListener4(clickableAdapter, (byte) 1));
        return clickableViewHolder;
    }

    public void onViewRecycled(ViewHolder viewHolder) {
    }

    public boolean onFailedToRecycleView(ViewHolder viewHolder) {
        return false;
    }

    public void onViewAttachedToWindow(ViewHolder viewHolder) {
    }

    public void onViewDetachedFromWindow(ViewHolder viewHolder) {
    }

    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }

    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
    }

    /**
     * Payloads are ignored by default and the item is fully rebound.
     */
    public void bindViewHolderWithPayloads(ViewHolder viewHolder, int i, List<Object> list) {
        onBindViewHolder(viewHolder, i);
    }

    public void registerAdapterDataObserver(DataObserver adapterDataObserver) {
        this.observers.registerObserver(adapterDataObserver);
    }

    public void unregisterAdapterDataObserver(DataObserver adapterDataObserver) {
        this.observers.unregisterObserver(adapterDataObserver);
    }

    /**
     * Once any observer is registered, the flag is left unchanged and ExceptionUtils.fail is
     * called, so set it before registering an observer.
     */
    public final void setHasStableIds(boolean z) {
        if (!this.observers.hasObservers()) {
            this.hasStableIds = z;
            return;
        }
        ExceptionUtils.fail("Cannot change whether this adapter has stable IDs while the adapter has registered observers.");
    }

    public final void bindViewHolder(ViewHolder viewHolder, int i) {

        boolean z;
        boolean z2 = true;
        // A holder with no owner is on its first bind; only then are its position, ID, flags and
        // trace section set up before binding and cleaned up after it.
        if (viewHolder.owner == null) {
            z = true;
        } else {
            z = false;
        }
        View view = viewHolder.itemView;
        if (z) {
            viewHolder.position = i;
            if (this.hasStableIds) {
                viewHolder.itemId = getItemId(i);
            }
            // -520 is ~0x207, so bits 0x1, 0x2, 0x4 and 0x200 are cleared and then 0x1 is set; for
            // example, flags 0x20E become 0x009.
            viewHolder.flags = (viewHolder.flags & -520) | 1;
            if (TraceHelper.isEnabled()) {
                Trace.beginSection(String.format("RV onBindViewHolder type=0x%X", Integer.valueOf(viewHolder.itemViewType)));
            }
        }
        // The owner is set before the checks below, so a holder bound again while it still has an
        // owner skips the first-bind setup.
        viewHolder.owner = this;

        // When RecyclerView.M0 is set, a view with no parent must be attached to the window
        // exactly when the holder reports itself temp-detached; a mismatch throws
        // IllegalStateException.
        if (RecyclerView.M0) {
            if (view.getParent() == null) {
                if (view.isAttachedToWindow() != viewHolder.isTmpDetached()) {
                    StringBuilder sb = new StringBuilder("Temp-detached state out of sync with reality. holder.isTmpDetached(): ");
                    sb.append(viewHolder.isTmpDetached());
                    sb.append(", attached to window: ");
                    sb.append(view.isAttachedToWindow());
                    sb.append(", holder: ");
                    sb.append(viewHolder);
                    throw new IllegalStateException(sb.toString());
                }
            }
            // A parentless view that is still attached to the window is refused through
            // PlayerAdapter.throwIllegalState and is not bound.
            if (view.getParent() == null) {
                if (view.isAttachedToWindow()) {
                    z2 = false;
                }

                if (!z2) {
                    PlayerAdapter.throwIllegalState("Attempting to bind attached holder with no parent (AKA temp detached): ", viewHolder);
                    return;
                }
            }
        }

        bindViewHolderWithPayloads(viewHolder, i, viewHolder.getUnmodifiedPayloads());
        if (z) {
            // After the first bind, stored payloads are cleared once they have been used, bit
            // 0x400 is cleared, and ChildLayoutParams are flagged visible for layout.
            Collection list = viewHolder.payloads;
            if (list != null) {
                list.clear();
            }
            viewHolder.flags &= -1025;
            android.view.ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams instanceof ChildLayoutParams) {
                ((ChildLayoutParams) layoutParams).visibleForLayout = true;
            }
            Trace.endSection();
        }
    }

    public final void notifyDataSetChanged() {
        this.observers.notifyChanged();
    }

    /**
     * Answers only for this adapter: the local position comes back unchanged, and any other
     * adapter gives -1.
     */
    public int findRelativeAdapterPositionIn(RecyclerViewAdapter adapter, ViewHolder holder, int localPosition) {
        if (adapter == this) return localPosition;
        return -1;
    }

    /**
     * Single-item notifications pass a count of 1; notifyItemChanged and notifyItemRangeChanged
     * send a null payload.
     */
    public final void notifyItemChangedWithPayload(int i, Object obj) {
        this.observers.notifyChangedInternal(i, 1, obj);
    }

    public final void notifyItemChanged(int i) {

        this.observers.notifyChangedInternal(i, 1, null);
    }

    public final void notifyItemInserted(int i) {
        this.observers.notifyItemRangeInserted(i, 1);
    }

    public final void notifyItemRemoved(int i) {
        this.observers.notifyItemRangeRemoved(i, 1);
    }

    public final void notifyItemRangeChanged(int i, int i2) {
        this.observers.notifyItemRangeChanged(i, i2, null);
    }

    public final void notifyItemRangeRemoved(int i, int i2) {
        this.observers.notifyItemRangeRemoved(i, i2);
    }
}
