/*
 * A drop-down menu popup that builds MenuDropDownListView rows and passes their hover events to an
 * optional DelegateWrapper callback. On API 28 and lower it looks up PopupWindow's hidden
 * setTouchModal method by reflection, once, when the class loads.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.widget.PopupWindow;

import androidx.appcompat.widget.MenuPopupWindow;

import java.lang.reflect.Method;

public final class MenuPopupWrapper extends DropDownPopup implements MenuItemActionListener {

    public DelegateWrapper callback;
    public static final Method TOUCH_MODAL_METHOD;

    static {
        // On newer releases, or when the lookup fails, the field stays null, so anything invoking
        // it must check for null first.
        Method method = null;
        try {
            if (Build.VERSION.SDK_INT <= 28) {
                method = PopupWindow.class.getDeclaredMethod("setTouchModal", Boolean.TYPE);
            }
        } catch (NoSuchMethodException e) {
        }
        TOUCH_MODAL_METHOD = method;
    }

    public MenuPopupWrapper(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
    }

    /**
     * Mode changes go to scheduleNextEvent. Both hover callbacks do nothing while callback is
     * unset.
     */
    @Override
    public final void onMenuModeChanged(MenuBuilder2 menuAdapter, MenuItemData menuItem) {
        DelegateWrapper menuPopupHelper = this.callback;
        if (menuPopupHelper != null) {
            menuPopupHelper.scheduleNextEvent(menuAdapter, menuItem);
        }
    }

    @Override
    public final void onMenuItemSelectedCallback(MenuBuilder2 menuAdapter, MenuItem menuItem) {
        // Item selections go to cancelPendingEvent.
        DelegateWrapper menuPopupHelper = this.callback;
        if (menuPopupHelper != null) {
            menuPopupHelper.cancelPendingEvent(menuAdapter, menuItem);
        }
    }

    @Override
    public final PopupState createDropDownView(Context context, boolean z) {
        // The list view gets this popup as its hover listener, which routes its hover events to
        // the two methods above.
        MenuPopupWindow.MenuDropDownListView presenterItem = new MenuPopupWindow.MenuDropDownListView(context, z);
        presenterItem.setHoverListener(this);
        return presenterItem;
    }
}
