package unnamed;

/** Page listener that calls {@link WallpaperController#scheduleRefresh()} when a page is
 * selected. */
public final class PageChangeListener implements PagerListener {

    @Override
    public final void onPageSelected(int position) {
        // Any position triggers a refresh; scrolling and scroll-state changes never do.
        WallpaperController.scheduleRefresh();
    }

    @Override public final void onPageScrolled(float positionOffset, int positionOffsetPixels) {}

    @Override public final void onPageScrollStateChanged(int state) {}
}
