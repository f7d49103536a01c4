/*
 * Base for item animators. Subclasses implement the add, change and run hooks, and the shared
 * removeViewIfHidden takes a holder's view off the list once it no longer needs to stay. That
 * method reaches the RecyclerView through DelegateWrapper.owner and works on the ChildViewHelper's
 * bucket, callback and removeState. removeState guards against the method being entered again
 * during a removal.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import java.util.ArrayList;

public abstract class RecyclerViewAnimatorBase {
    public short changeFlags;
    public byte mode;
    public ArrayList pending;
    public short pendingMask;
    public DelegateWrapper recyclerView;
    public byte type;

    public abstract void animateAdd(ViewHolder holder);

    public abstract boolean animateChange(ViewHolder oldHolder, ViewHolder newHolder, ShaderVariable preInfo, ShaderVariable postInfo);

    public abstract boolean isRunning();

    public abstract void runPendingAnimations();

    /**
     * Marks the holder changed unless it is removed or has flag bit 4 set.
     */
    public static void scrapView(ViewHolder holder) {
        int i = holder.flags;
        if (holder.isRemoved() || (i & 4) != 0) {
            return;
        }
        holder.markChanged();
    }

    /**
     * Does nothing without an attached RecyclerView. The holder is made recyclable and its shadow
     * links are cleared first. shadowedHolder is cleared only when there is no shadowingHolder,
     * and holders with flag 16 stop after that.
     */
    public final void removeViewIfHidden(ViewHolder holder) {
        boolean removed = true;
        DelegateWrapper rv = this.recyclerView;
        if (rv == null) {
            return;
        }
        RecyclerView recyclerView = (RecyclerView) rv.owner;
        holder.setRecyclable(true);
        View view = holder.itemView;
        if (holder.shadowedHolder != null && holder.shadowingHolder == null) {
            holder.shadowedHolder = null;
        }
        holder.shadowingHolder = null;
        if ((holder.flags & 16) != 0) {
            return;
        }
        ViewRecycler recycler = recyclerView.F;
        recyclerView.o0();
        ChildViewHelper childHelper = recyclerView.J;
        ChildBucket bucket = (ChildBucket) childHelper.bucket;
        ChildCallback callback = (ChildCallback) childHelper.callback;
        // A state of 2 means this method is already running. A state of 1 means a removeView call
        // is in progress, and then only that same view is accepted, with nothing removed here.
        byte state = childHelper.removeState;
        if (state != 1) {
            if (state == 2) {
                Preconditions.fail("Cannot call removeViewIfHidden within removeViewIfHidden");
                return;
            }
            try {
                // removeState is reset in finally, so an exception cannot block later calls.
                childHelper.removeState = (byte) 2;
                int indexOfChild = ((RecyclerView) callback.recyclerView).indexOfChild(view);
                // A view that is no longer a child is only unhidden but still counts as removed. A
                // child is removed only when the bucket's bit at its index is set; otherwise
                // removed becomes false.
                if (indexOfChild == -1) {
                    childHelper.unhideView(view);
                } else if (bucket.get(indexOfChild)) {
                    bucket.remove(indexOfChild);
                    childHelper.unhideView(view);
                    callback.removeChildAt(indexOfChild);
                } else {
                    removed = false;
                }
            } finally {
                childHelper.removeState = (byte) 0;
            }
        } else {
            if (((View) childHelper.viewInRemoveView) != view) {
                Preconditions.fail("Cannot call removeViewIfHidden within removeView(At) for a different view");
                return;
            }
            removed = false;
        }
        // A removed view's holder is found from the view, then unscrapped and recycled.
        if (removed) {
            ViewHolder removedHolder = RecyclerView.f(view);
            recycler.unscrap(removedHolder);
            recycler.recycle(removedHolder);
            if (RecyclerView.N0) {
                Objects.toString(view);
                recyclerView.toString();
            }
        }
        recyclerView.q0(!removed);
        // When nothing was removed and the holder is temporarily detached, its view is dropped
        // from the RecyclerView's detached views.
        if (removed || !holder.isTmpDetached()) {
            return;
        }
        recyclerView.removeDetachedView(view, false);
    }
}
