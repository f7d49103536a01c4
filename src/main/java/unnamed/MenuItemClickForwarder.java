/*
 * Forwards a menu item click to the stored button by calling performClick, then returns true so
 * the menu treats the click as handled.
 */
package unnamed;

import android.view.MenuItem;
import android.widget.Button;

import com.google.android.material.button.MaterialButtonGroup;

public final class MenuItemClickForwarder implements MenuItem.OnMenuItemClickListener {
    public final Button button;

    public MenuItemClickForwarder(Button button) {
        this.button = button;
    }

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public boolean onMenuItemClick(MenuItem menuItem) {
        Object groupField = MaterialButtonGroup.u;
        this.button.performClick();
        return true;
    }
}
