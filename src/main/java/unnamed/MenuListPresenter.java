/*
 * Shows a menu as a plain list and opens submenus as dialogs of their own. onShowMenu builds an
 * alert dialog whose list is driven by a new presenter of this class, with a SubMenuDialog acting
 * as that presenter's callback and as the dialog's click, key and dismiss listener. Item clicks
 * are passed to the menu, and the list view's state is saved and restored under a single bundle
 * key.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import androidx.appcompat.view.menu.ExpandedMenuView;

public final class MenuListPresenter implements MenuPresenterSpec, AdapterView.OnItemClickListener {
    public Context context;
    public MenuBuilder2 menu;
    public MenuAdapter menuAdapter;
    public MenuSelectionListener callback;
    public LayoutInflater inflater;
    public ExpandedMenuView menuView;

    public MenuListPresenter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final boolean onShowMenu(NestedMenu subMenu) {
        // A submenu with nothing visible is not shown, and false is returned.
        if (!subMenu.hasVisibleItems()) {
            return false;
        }
        Context context = subMenu.context;
        SubMenuDialog helper = new SubMenuDialog();
        helper.menu = subMenu;
        AlertBuilder builder = new AlertBuilder(context);
        // The nested presenter is made from the builder's context, not the submenu's.
        MenuListPresenter presenter = new MenuListPresenter(builder.getContext());
        helper.presenter = presenter;
        presenter.callback = helper;
        subMenu.addMenuPresenter(presenter, context);
        MenuListPresenter presenter2 = helper.presenter;
        MenuAdapter adapter = presenter2.menuAdapter;
        // The adapter is created here only if registering the presenter did not already make one.
        if (adapter == null) {
            adapter = new MenuAdapter(presenter2);
            presenter2.menuAdapter = adapter;
        }
        AlertParams params = builder.params;
        params.adapter = adapter;
        params.onClickListener = helper;
        View view = subMenu.headerView;
        // A custom header view replaces the icon and title entirely.
        if (view != null) {
            params.customTitleView = view;
        } else {
            params.icon = subMenu.headerIcon;
            builder.setTitle(subMenu.headerTitle);
        }
        params.onKeyListener = helper;
        helper.dialog = builder.create();
        helper.dialog.setOnDismissListener(helper);
        WindowManager.LayoutParams attributes = helper.dialog.getWindow().getAttributes();
        // 1003 is TYPE_APPLICATION_ATTACHED_DIALOG and 0x20000 is FLAG_ALT_FOCUSABLE_IM, both set
        // on the window before it is shown.
        attributes.type = 1003;
        attributes.flags |= 0x20000;
        helper.dialog.show();
        MenuSelectionListener selectionListener = this.callback;
        // The outer callback is told which submenu opened; true is returned either way once the
        // dialog is shown.
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(subMenu);
            return true;
        }
        return true;
    }

    @Override
    public final boolean expandItemActionView(MenuEntry menuEntry) {
        return false;
    }

    @Override
    public final void initialize(Context context, MenuBuilder2 menuBuilder) {
        if (this.context != null) {
            this.context = context;
            if (this.inflater == null) {
                this.inflater = LayoutInflater.from(this.context);
            }
        }
        // The menu is stored, and the adapter, if one exists, is told that the data changed.
        this.menu = menuBuilder;
        MenuAdapter menuAdapter = this.menuAdapter;
        if (menuAdapter != null) {
            menuAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void setMenuModeIfChanged(MenuBuilder2 menuBuilder, boolean z) {
        MenuSelectionListener selectionListener = this.callback;
        if (selectionListener != null) {
            selectionListener.setSelected(menuBuilder, z);
        }
    }

    @Override
    public final boolean onSubItemSelected(MenuEntry menuEntry) {
        return false;
    }

    @Override
    public final boolean flagActionItems() {
        return false;
    }

    @Override
    public final int getId() {
        return 0;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        // The clicked row's entry is run against this presenter with flags 0; menu must have been
        // set by initialize first.
        this.menu.performItemAction(this.menuAdapter.getItem(i), this, 0);
    }

    @Override
    public final void onRestoreInstanceState(Parcelable parcelable) {
        // The parcelable must be the Bundle made by onSaveInstanceState, and menuView must be set
        // whenever an array is present.
        SparseArray sparseParcelableArray = ((Bundle) parcelable).getSparseParcelableArray("android:menu:list");
        if (sparseParcelableArray != null) {
            this.menuView.restoreHierarchyState(sparseParcelableArray);
        }
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        // Nothing is saved before a menu view exists; otherwise the view hierarchy goes under the
        // key that onRestoreInstanceState reads back.
        if (this.menuView == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        SparseArray<Parcelable> sparseArray = new SparseArray<>();
        View view = this.menuView;
        if (view != null) {
            view.saveHierarchyState(sparseArray);
        }
        bundle.putSparseParcelableArray("android:menu:list", sparseArray);
        return bundle;
    }

    @Override
    public final void updateMenuView(boolean z) {
        MenuAdapter menuAdapter = this.menuAdapter;
        if (menuAdapter != null) {
            menuAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void setCallback(MenuSelectionListener selectionListener) {
        throw null;
    }
}
