package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ixveza.widget.lview.LIndicator;
import com.ixveza.widget.view.Loading;

/**
 * Views of the apps page (widget3_page_index_apps): the page indicator, the loading spinner and
 * the pager of icon grids.
 */
public final class AppsPageBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final LIndicator indicator;
    public final Loading loading;
    public final ViewPager2 viewPager;

    public AppsPageBinding(FrameLayout rootView, LIndicator indicator, Loading loading, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.indicator = indicator;
        this.loading = loading;
        this.viewPager = viewPager;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
