/*
 * Contract for a presenter bound to a menu model: initialize gives it a context and menu, it saves
 * and restores its state as a Parcelable, refreshes its view, and answers item, submenu and
 * action-item callbacks.
 */
package unnamed;

import android.content.Context;
import android.os.Parcelable;

public interface MenuHandler {
    int getId();

    Parcelable onSaveInstanceState();

    void onRestoreInstanceState(Parcelable state);

    void setCallback(SelectionListener callback);

    void initialize(Context context, MenuModel menu);

    void updateMenuView(boolean cleared);

    void setMenuModeIfChanged(MenuModel menu, boolean allMenusAreClosing);

    boolean onShowMenu(SubMenuModel subMenu);

    boolean onItemSelected(MenuEntry item);

    boolean flagActionItems();

    boolean onSubItemSelected(MenuEntry item);
}
