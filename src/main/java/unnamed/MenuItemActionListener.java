/*
 * Callback pair that receives a MenuBuilder2 together with either a selected MenuItem or a newly
 * added MenuItemImpl.
 */
package unnamed;

import android.view.MenuItem;
import androidx.appcompat.view.menu.MenuItemImpl;

public interface MenuItemActionListener {
    void onMenuItemSelected(MenuBuilder2 menuBuilder2, MenuItem selectedItem);

    void onMenuItemAdded(MenuBuilder2 menuBuilder2, MenuItemImpl addedItem);
}
