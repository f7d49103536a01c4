/*
 * View holder that wraps a given view in a new FrameLayout filling its parent, built with the
 * parent's context.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class FrameLayoutHolder extends ViewHolderBase
{
    public final FrameLayout layout;

    public FrameLayoutHolder(final ViewGroup viewGroup, final View view) {
        // The layout is built in a static helper because it has to exist before the super call
        // that receives it.
        this(createLayout(viewGroup, view));
    }

    private FrameLayoutHolder(final FrameLayout layout) {
        super(layout);
        this.layout = layout;
    }

    private static FrameLayout createLayout(final ViewGroup viewGroup, final View view) {
        final FrameLayout frameLayout = new FrameLayout(viewGroup.getContext());
        // -1 is MATCH_PARENT for both width and height; the frame itself is not added to viewGroup
        // here.
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        frameLayout.addView(view);
        return frameLayout;
    }
}
