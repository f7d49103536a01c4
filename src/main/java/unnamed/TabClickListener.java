/*
 * Click listener bound to one tab index. On click it notifies every registered TabCallback, in
 * list order, with the tab at that index in the holder's TabLayout and the index itself.
 */
package unnamed;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public final class TabClickListener implements View.OnClickListener {
   public final TabHolder tabHolder;
   public final int position;

   public TabClickListener(TabHolder holder, int position) {
      this.tabHolder = holder;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      TabHolder holder = this.tabHolder;
      // callbacks and tabLayout must be an ArrayList and a TabLayout, or the casts throw.
      ArrayList callbacks = (ArrayList) holder.callbacks;
      int size = callbacks.size();
      int i = 0;
      while (i < size) {
         Object item = callbacks.get(i);
         i++;
         TabCallback callback = (TabCallback) item;
         TabLayout layout = (TabLayout) holder.tabLayout;
         int index = this.position;
         // getTabAt gives null for an out-of-range index, and that null reaches the callback.
         TabLayout.Tab tab = layout.getTabAt(index);
         callback.onTabClick(tab, index);
      }
   }
}
