package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import com.ixveza.utils.enums.IndexPage;

/**
 * Follows the home pager (create mode): keeps the scroll state for the float map and the current
 * page for IndexPage. Page order is MUSIC, HOME, APPS.
 */
public final class PageListener extends ViewPager2.OnPageChangeCallback {
    /** The pager's scroll state; 1 while the user drags. */
    public static int pageState = 0;

    @Override
    public void onPageScrollStateChanged(int state) {
        pageState = state;
    }

    @Override
    public void onPageSelected(int position) {
        IndexPage.setCurrentPage(position == 0 ? IndexPage.MUSIC : position == 2 ? IndexPage.APPS : IndexPage.HOME);
    }
}
