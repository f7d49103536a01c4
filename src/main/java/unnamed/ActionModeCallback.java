/*
 * Callbacks an action-mode menu calls on item clicks and on teardown.
 */
package unnamed;

import android.view.MenuItem;

public interface ActionModeCallback {
   boolean onActionItemClicked(MenuBuilder2 menu, MenuItem item);

   void onDestroyActionMode(MenuBuilder2 menu);
}
