/*
 * Keeps the home-page widget in step with paging of an LPageView. Scroll-state changes and page
 * selections update the floating map's state through FloatMapClickHandler. For the embedded
 * widget, selections post a home or other-page event instead. Both callbacks do nothing while the
 * pager's homePageIndex is -1.
 */
package unnamed;

import android.content.Context;

import com.ixveza.activity.MainActivity;
import com.ixveza.service.AutoService;
import com.ixveza.utils.enums.HomeWidget;
import com.ixveza.widget.lview.LPageView;

public final class HomePageChangeListener implements ScrollListener {

    public final LPageView pager;

    public HomePageChangeListener(LPageView lPageView) {
        this.pager = lPageView;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        int homeIndex = this.pager.homePageIndex;
        if (homeIndex == -1) {
            return;
        }
        // Only scroll states reported while the current item is the home page matter: state 1
        // turns both flags off, and every other state turns them back on.
        if (this.pager.getCurrentItem() == homeIndex) {
            if (state == 1) {
                FloatMapClickHandler.postStateChange(false, false);
            } else {
                FloatMapClickHandler.postStateChange(true, true);
            }
        }
    }

    @Override
    public final void onPageSelected(int position) {
        boolean onHome = false;
        int homeIndex = this.pager.homePageIndex;
        if (homeIndex == -1) {
            return;
        }
        // The static flag is set before the widget check, so it is updated whatever widget type is
        // in use.
        LPageView.isOnHomePage = position == homeIndex;
        if (HomeWidget.getHomeWidget() == HomeWidget.FLOAT_MAP) {
            if (position == homeIndex) {
                onHome = true;
            }
            FloatMapClickHandler.postStateChange(onHome, onHome);
        } else if (HomeWidget.getHomeWidget() == HomeWidget.EMBED) {
            if (position == this.pager.homePageIndex) {
                AppUtils.postEvent(EventType2.VIEW_PAGER_HOME);
                return;
            }
            AppUtils.postEvent(EventType2.VIEW_PAGER_OTHER);
            // When leaving home as the system uid, MainActivity is brought forward if the pager's
            // host is that activity and it is in the background.
            if (AppUtils.isSystemUid()) {
                Context context = LPageView.getHostContext(this.pager);
                if ((context instanceof MainActivity) && ((MainActivity) context).isInBackground()) {
                    AutoService.bringMainActivityToFront();
                }
            }
        }
    }
}
