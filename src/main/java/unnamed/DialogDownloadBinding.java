/*
 * Holds the store dialog's views so callers reach them as fields without lookups. The constructor
 * only stores the ten references it is given. getRoot returns the outer RLinearLayout.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RLinearLayout;

/**
 * View binding of dialog_download, the theme and widget store: its tabs and pages, the search
 * box with its clear, search and sort buttons, the import button and the back button.
 */
public final class DialogDownloadBinding implements ViewBinding {
    public final RLinearLayout root;
    public final TabLayout downTab;
    public final RFrameLayout imports;
    public final RFrameLayout searchBar;
    public final RFrameLayout themeClear;
    public final EditText themeKeyword;
    public final RFrameLayout themeSearch;
    public final RFrameLayout themeSort;
    public final RFrameLayout titleBack;
    /**
     * Page container for the store's lists; the binding keeps the reference only and wires nothing
     * to it.
     */
    public final ViewPager2 viewPager2;

    /**
     * Arguments map in order to the fields of the same names. Swapping two RFrameLayout arguments
     * still compiles but binds the wrong button.
     */
    public DialogDownloadBinding(RLinearLayout root, TabLayout downTab, RFrameLayout imports, RFrameLayout searchBar,
                                 RFrameLayout themeClear, EditText themeKeyword, RFrameLayout themeSearch,
                                 RFrameLayout themeSort, RFrameLayout titleBack, ViewPager2 viewPager2) {
        this.root = root;
        this.downTab = downTab;
        this.imports = imports;
        this.searchBar = searchBar;
        this.themeClear = themeClear;
        this.themeKeyword = themeKeyword;
        this.themeSearch = themeSearch;
        this.themeSort = themeSort;
        this.titleBack = titleBack;
        this.viewPager2 = viewPager2;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
