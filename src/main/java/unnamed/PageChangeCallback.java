/*
 * Forwards a ViewPager2's selected-page and scroll-state events to a ScrollListener. Scroll
 * offsets are not passed on, since onPageScrolled is not overridden.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

/** A ViewPager2 page callback forwarding to a ScrollListener (kind 2: the page indicator). */
public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final ScrollListener listener;
    public final byte kind;

    public PageChangeCallback(ScrollListener listener, byte kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onPageSelected(int position) {
        listener.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        listener.onScrollStateChanged(state);
    }
}
