/*
 * Feeds ViewPager2 one fragment per page, in the order pages were added, so a pager position
 * indexes straight into pages.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

/**
 * The store dialog's pages in tab order: online and local themes, then online and local widgets.
 */
public final class DownloadPagerAdapter extends FragmentStateAdapter {
    public ArrayList<DownloadPage> pages = new ArrayList<>();
    public FragmentActivity activity;

    public DownloadPagerAdapter(FragmentActivity activity) {
        super(activity);
        this.activity = activity;
    }

    public void addPage(DownloadPage page) {
        pages.add(page);
        // Tells the pager that only the new last position was inserted; without this call the
        // pager would not know the page exists.
        notifyItemInserted(pages.size() - 1);
    }

    @Override
    public Fragment createFragment(int position) {
        switch (pages.get(position)) {
            case THEME_ONLINE:
                return new ThemeListFragment();
            case THEME_LOCAL:
                return new LocalThemeListFragment();
            case WIDGET_ONLINE:
                return new WidgetListFragment();
            default:
                // WIDGET_LOCAL is reached through the default branch, so any page not matched
                // above gets the local widget list.
                return new LocalWidgetListFragment();
        }
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }
}
