/*
 * Checks that item views use match_parent for both width and height. It reports one message per
 * mode: kind 0 casts the layout params to PGLayoutParams, and any other kind casts them to
 * ChildLayoutParams. The check runs in onViewHidden, which onChildViewAttachedToWindow forwards
 * to. onViewShown is empty, so shown and detached views are not checked.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemLayoutValidator implements ViewVisibilityListener, RecyclerView.OnChildAttachStateChangeListener
{

    /**
     * 0 selects the PGLayoutManager check; any other value selects the ViewPager2 check.
     */
    public final byte kind;

    public ItemLayoutValidator(byte b)
    {
        kind = b;
    }

    private void ensureFillParent(View view)
    {
    }

    private void onViewRecycled(View view) {

    }

    @Override
    public final void onViewHidden(View view)
    {

        switch(kind) {
            case 0:
                // The cast throws ClassCastException if the child's params are of another type.
                PGLayoutParams onViewRecycled1 = (PGLayoutParams)view.getLayoutParams();
                // -1 is the platform's MATCH_PARENT value. A fixed or wrap_content size on either
                // axis, for example width 300, reaches Preconditions.check.
                if(onViewRecycled1.width != -1 || onViewRecycled1.height != -1)
                {
                    Preconditions.check("Item layout  must fill the whole PGLayoutManager (use match_parent)");
                    return;
                }
                return;
            default:
                // The cast fails in the same way if the params are not ChildLayoutParams.
                ChildLayoutParams onViewRecycled = (ChildLayoutParams)view.getLayoutParams();
                if(onViewRecycled.width != -1 || onViewRecycled.height != -1)
                {
                    Preconditions.check("Pages must fill the whole ViewPager2 (use match_parent)");
                    return;
                }
                break;
        }

    }

    @Override
    public final void onViewShown(View view)
    {
    }

    /** As a RecyclerView child listener: an attached child is checked, a detached one is let go. */
    @Override
    public final void onChildViewAttachedToWindow(View view) {
        onViewHidden(view);
    }

    @Override
    public final void onChildViewDetachedFromWindow(View view) {
        onViewShown(view);
    }
}
