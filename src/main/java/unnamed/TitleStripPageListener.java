/*
 * Keeps a PagerTitleStrip in step with its ViewPager. Scroll offsets are forwarded as they arrive.
 * A page selection or a data change refreshes the strip from the pager's current item and adapter,
 * and an adapter swap hands both adapters to the strip.
 */
package unnamed;

import android.database.DataSetObserver;

import androidx.viewpager.widget.PagerTitleStrip;
import androidx.viewpager.widget.ViewPager;

public final class TitleStripPageListener extends DataSetObserver implements PagerListener, AdapterChangeListener {
    public final PagerTitleStrip titleStrip;
    public int scrollState;

    public TitleStripPageListener(PagerTitleStrip titleStrip) {
        this.titleStrip = titleStrip;
    }

    @Override
    public final void onPageScrolled(float positionOffset, int position) {
        // Past the halfway point the next page is passed instead, so position 3 with offset 0.7
        // passes 4.
        int pos = positionOffset > 0.5f ? position + 1 : position;
        titleStrip.E(positionOffset, pos, false);
    }

    @Override
    public final void onPageSelected(int position) {
        // The refresh happens only when the last reported scroll state is 0 (idle). A negative J
        // is passed as 0.
        if (this.scrollState == 0) {
            PagerTitleStrip strip = this.titleStrip;
            strip.W(strip.S.getCurrentItem(), strip.S.getAdapter());
            float v = strip.J;
            float value = v >= 0.0f ? v : 0.0f;
            strip.E(value, strip.S.getCurrentItem(), true);
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        this.scrollState = state;
    }

    @Override
    public final void onAdapterChanged(ViewPager pager, PageAdapter oldAdapter, PageAdapter newAdapter) {
        titleStrip.Q(oldAdapter, newAdapter);
    }

    @Override
    public final void onChanged() {
        PagerTitleStrip strip = this.titleStrip;
        strip.W(strip.S.getCurrentItem(), strip.S.getAdapter());
        float v = strip.J;
        float value = v >= 0.0f ? v : 0.0f;
        strip.E(value, strip.S.getCurrentItem(), true);
    }
}
