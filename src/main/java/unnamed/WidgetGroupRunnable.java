package unnamed;

import android.view.View;

import com.ixveza.widget2.view.WidgetGroup;

/**
 * Second step of showing a new card of a widget group: once the group has scrolled it into view,
 * the card grows in.
 */
public final class WidgetGroupRunnable implements Runnable {
    public final WidgetGroup group;
    public final View view;

    public WidgetGroupRunnable(WidgetGroup group, View view) {
        this.group = group;
        this.view = view;
    }

    @Override
    public void run() {
        // A card removed from the group while the scroll settled is not animated.
        if (view.getParent() != null) {
            WidgetGroup.animateIn(view);
        }
    }
}
