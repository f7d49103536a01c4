package unnamed;

import android.view.View;

/**
 * A split-home window with a swap corner (the floating-map cards): it collapses, locks and
 * restores with the split layout, and its corner can be hidden, picked (selected) or highlighted
 * while windows are swapped.
 */
public interface SwapCardView {
    void scheduleCollapse();

    void lockIfRequired();

    void recycle();

    void onSwapHiddenChanged(boolean hidden);

    void onFullscreenChanged(boolean fullscreen);

    void onRestore();

    void onPause();

    void onResume();

    void onCollapse();

    void setSwapCornerHidden(boolean hidden);

    void lock();

    void refreshIcon(boolean changed);

    /** A picked window shows its corner in the selected state. */
    default void setCornerSelected(boolean selected) {
        ((View) this).setSelected(selected);
    }

    /** The window a swipe points at shows its corner activated. */
    default void setCornerHighlighted(boolean highlighted) {
        ((View) this).setActivated(highlighted);
    }
}
