package unnamed;

import androidx.viewpager.widget.ViewPager;

/** Page listener that calls {@link WallpaperController#scheduleRefresh()} when a page is
 * selected. */
public final class PageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public final void onPageSelected(int position) {
        // Any position triggers a refresh; scrolling and scroll-state changes never do.
        WallpaperController.scheduleRefresh();
    }

    @Override public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override public final void onPageScrollStateChanged(int state) {}
}
