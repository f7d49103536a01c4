/*
 * Reacts to the action provider's visibility change by marking the MenuBuilder2 reached through
 * the callback's delegate item as having stale visible items, then calling its
 * onItemsChanged(true); nothing happens while callback is null.
 */
package unnamed;

import android.view.ActionProvider;
import androidx.appcompat.view.menu.MenuItemImpl;

public final class ActionProviderVisibilityListener extends StateHolder implements ActionProvider.VisibilityListener {

    public final ActionProvider provider;
    public ObjectHolder callback;

    public ActionProviderVisibilityListener(MenuItemWrapper wrapper, ActionProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onActionProviderVisibilityChanged(boolean isVisible) {
        ObjectHolder c = callback;
        if (c != null) {
            final MenuBuilder2 m = ((MenuItemImpl) c.delegate).B;
            m.visibleItemsStale = true;
            m.onItemsChanged(true);
        }
    }
}
