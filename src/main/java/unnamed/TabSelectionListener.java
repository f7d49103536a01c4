/*
 * A callback that receives a selected TabLayout tab together with its position.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;

public interface TabSelectionListener {
   void onTabSelected(TabLayout.Tab tab, int position);
}
