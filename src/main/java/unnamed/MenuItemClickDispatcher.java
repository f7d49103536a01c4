/*
 * Answers menu item clicks in one of two modes. Mode 1 passes the clicked item through
 * MenuItemWrapperFactory.wrap and forwards the result to the stored listener. Mode 0 comes from
 * the no-argument constructor and invokes a reflected Method held in target on the receiver held
 * in listener, so both must be assigned before the first click.
 */
package unnamed;

import android.view.MenuItem;

import java.lang.reflect.Method;

public final class MenuItemClickDispatcher implements MenuItem.OnMenuItemClickListener {
    public static final Class[] PARAMETER_TYPES = {MenuItem.class};
    public final byte mode;
    public Object target;
    public Object listener;

    public MenuItemClickDispatcher(MenuItemWrapperFactory menuWrapper, MenuItem.OnMenuItemClickListener onMenuItemClickListener) {
        this.mode = (byte) 1;
        this.target = menuWrapper;
        this.listener = onMenuItemClickListener;
    }

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (this.mode) {
            case 0:
                Object obj = this.listener;
                Method method = (Method) this.target;
                boolean handled = false;
                try {
                    // Only a primitive boolean return becomes the result; any other return type,
                    // boxed Boolean included, counts as handled once invoke returns.
                    if (method.getReturnType() == Boolean.TYPE) {
                        Boolean bool = (Boolean) method.invoke(obj, menuItem);
                        bool.getClass();
                        handled = bool.booleanValue();
                    } else {
                        method.invoke(obj, menuItem);
                        handled = true;
                    }
                } catch (Exception e) {
                    // Any exception, including a null boolean result, goes to handleException, and
                    // the click reports false if that call returns.
                    Preconditions.handleException(e);
                }
                return handled;
            default:
                return ((MenuItem.OnMenuItemClickListener) this.listener).onMenuItemClick(((MenuItemWrapperFactory) this.target).wrap(menuItem));
        }
    }

    public MenuItemClickDispatcher() {
        this.mode = (byte) 0;
    }
}
