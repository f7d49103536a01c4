/*
 * Handles a menu item click by clicking the stored view and then flipping the checked state of the
 * stored item if it is checkable.
 */
package unnamed;

import android.view.MenuItem;
import android.view.View;

import com.google.android.material.overflow.OverflowLinearLayout;

public final class MenuItemClickListener implements MenuItem.OnMenuItemClickListener {

    public final View view;
    public final MenuItem item;

    public MenuItemClickListener(View view, MenuItem item) {
        this.view = view;
        this.item = item;
    }

    @Override
    public boolean onMenuItemClick(MenuItem clickedItem) {
        View underlying = view;
        int unused = OverflowLinearLayout.G;

        underlying.performClick();
        MenuItem currentItem = item;

        // The toggle uses the item given to the constructor, not the clickedItem argument;
        // returning true marks the click as consumed.
        if (currentItem.isCheckable()) {
            currentItem.setChecked(!currentItem.isChecked());
        }

        return true;
    }
}
