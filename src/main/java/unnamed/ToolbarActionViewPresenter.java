/*
 * Shows one menu item's action view expanded inside a Toolbar and restores the toolbar when it
 * collapses. onSubItemSelected moves toolbar.L and the item's action view into the toolbar and
 * parks the other children in toolbar.k. collapseItemActionView removes those two views and
 * re-adds the parked ones. expandedItem and toolbar.C are set and cleared together. initialize and
 * updateMenuView collapse the item when its menu is replaced or no longer holds it.
 */
package unnamed;

import android.content.Context;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import androidx.appcompat.view.menu.SubMenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuView;

public final class ToolbarActionViewPresenter implements MenuView {
    public MenuBuilder2 menu;
    public MenuItemImpl expandedItem;
    public final Toolbar toolbar;

    @Override
    public void initialize(Context context, MenuBuilder2 builder) {
        // A new menu replaces the old one, so any item still expanded from the old menu is
        // collapsed first.
        if (menu != null && expandedItem != null) {
            menu.collapseItemActionView(expandedItem);
        }
        menu = builder;
    }

    @Override
    public int getId() {
        return 0;
    }

    @Override
    public boolean onShowMenu(SubMenuBuilder subMenuBuilder) {
        return false;
    }

    @Override
    public boolean flagActionItems() {
        return false;
    }

    /**
     * The item must have an action view; a null one throws at getParent below.
     */
    @Override
    public boolean onSubItemSelected(MenuItemImpl item) {
        Toolbar toolbar = this.toolbar;
        toolbar.E();
        ViewParent parent = toolbar.L.getParent();
        // A view owned by another parent is detached first, since addView rejects a child that
        // already has a parent.
        if (parent != toolbar) {
            if (parent instanceof ViewGroup) {
                ((ViewGroup)parent).removeView(toolbar.L);
            }
            toolbar.addView(toolbar.L);
        }
        View actionView = item.getActionView();
        toolbar.C = actionView;
        expandedItem = item;
        ViewParent actionParent = actionView.getParent();
        if (actionParent != toolbar) {
            if (actionParent instanceof ViewGroup) {
                ((ViewGroup)actionParent).removeView(toolbar.C);
            }
            ToolbarLayoutParams layoutParams = Toolbar.I();
            layoutParams.gravity = 0x800003 | toolbar.q & 0x70;
            // Type 2 marks the views added here, which the loop below keeps in the toolbar.
            layoutParams.type = 2;
            toolbar.C.setLayoutParams(layoutParams);
            toolbar.addView(toolbar.C);
        }

        // Walks backward so removeViewAt leaves the unvisited indices unchanged. toolbar.S and
        // type-2 children stay; the rest go into toolbar.k in reverse order.
        for (int i = toolbar.getChildCount() - 1; i >= 0; --i) {
            View child = toolbar.getChildAt(i);
            if (((ToolbarLayoutParams)child.getLayoutParams()).type != 2 && child != toolbar.S) {
                toolbar.removeViewAt(i);
                toolbar.k.add(child);
            }
        }
        toolbar.requestLayout();
        item.expanded = true;
        item.menuBuilder.onItemsChanged(false);
        if (toolbar.C instanceof ActionViewCallback) {
            ((ActionViewCallback)toolbar.C).onActionViewExpanded();
        }
        toolbar.X();
        return true;
    }

    @Override
    public boolean collapseItemActionView(MenuItemImpl item) {
        Toolbar toolbar = this.toolbar;
        View actionView = toolbar.C;
        if (actionView instanceof ActionViewCallback) {
            ((ActionViewCallback)actionView).onActionViewCollapsed();
        }
        toolbar.removeView(toolbar.C);
        toolbar.removeView(toolbar.L);
        toolbar.C = null;
        ArrayList<View> hiddenViews = toolbar.k;
        // toolbar.k holds children in reverse of their old order, so walking it backward restores
        // that order: A, B, C were parked as C, B, A and come back as A, B, C.
        for (int i = hiddenViews.size() - 1; i >= 0; --i) {
            toolbar.addView(hiddenViews.get(i));
        }
        hiddenViews.clear();
        expandedItem = null;
        toolbar.requestLayout();
        item.expanded = false;
        item.menuBuilder.onItemsChanged(false);
        toolbar.X();
        return true;
    }

    @Override
    public void updateMenuView(boolean allMenusAreClosing) {
        // Keeps the expansion while the menu still contains expandedItem; a null menu or a missing
        // item collapses it.
        if (expandedItem != null) {
            MenuBuilder2 menuBuilder = menu;
            if (menuBuilder != null) {
                int size = menuBuilder.items.size();
                for (int i = 0; i < size; ++i) {
                    MenuItem item = menu.getItem(i);
                    if (item == expandedItem) {
                        return;
                    }
                }
            }
            collapseItemActionView(expandedItem);
        }
    }

    @Override
    public void setMenuModeIfChanged(MenuBuilder2 builder, boolean alsoTriggerUpdate) {
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Nothing is saved, so an expanded action view does not survive state restoration.
        return null;
    }

    @Override
    public void onRestoreInstanceState(Parcelable savedState) {
    }

    public ToolbarActionViewPresenter(Toolbar toolbar) {

        this.toolbar = toolbar;
    }
}
