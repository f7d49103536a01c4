package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import com.ixveza.utils.enums.IndexPage;

/**
 * Follows the home pager (create mode): keeps the scroll state for the float map, and a page the
 * user swipes to becomes IndexPage's current page, posted so every page hears which is shown
 * (skipPage posts only a real change). Page order is MUSIC, HOME, APPS.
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
        IndexPage.skipPage(position == 0 ? IndexPage.MUSIC : position == 2 ? IndexPage.APPS : IndexPage.HOME);
    }
}
