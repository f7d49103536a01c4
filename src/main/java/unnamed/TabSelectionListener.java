package unnamed;

public interface TabSelectionListener {
   /**
    * Called with the selected tab and its position.
    */
   void onTabSelected(com.google.android.material.tabs.W tab, int position);
}
