/*
 * Runnable that does setup-screen pager work on a SetupActivity. Type 0 builds the steps and tabs,
 * and any other type calls resetToFirstPage. Type 0 fills a new step adapter, attaches it to the
 * pager, sets up tabs outside landscape, returns the pager to page 0 without animation and
 * refreshes the adapter.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ixveza.R;
import com.ixveza.activity.SetupActivity;
import com.ixveza.utils.enums.ScreenOrientation;

public final class SetupTabsTask implements Runnable {
    public final byte type;
    public final SetupActivity activity;

    public SetupTabsTask(SetupActivity setupActivity, byte type) {
        this.type = type;
        this.activity = setupActivity;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                SetupActivity settupActivity = activity;
                // Without a pager no adapter is built, so stepManager keeps whatever value it had;
                // the later steps null-check it.
                if (settupActivity.viewPager != null) {
                    settupActivity.stepManager = new PagerPageAdapter(settupActivity, (byte) 1);
                    boolean isLoggedIn = LoginState.isLoggedIn();
                    SetupActivity current = activity;
                    // The first step depends on login state, and seven steps are added in all. For
                    // example, a logged-in user gets SETUP_USER, then SETUP_HOME through
                    // SETUP_ABOUT.
                    SetupStep step = isLoggedIn ? SetupStep.SETUP_USER : SetupStep.SETUP_LOGIN;
                    current.stepManager.addStep(step);
                    activity.stepManager.addStep(SetupStep.SETUP_HOME);
                    activity.stepManager.addStep(SetupStep.SETUP_MUSIC);
                    activity.stepManager.addStep(SetupStep.SETUP_WIDGETS);
                    activity.stepManager.addStep(SetupStep.SETUP_APPS);
                    activity.stepManager.addStep(SetupStep.SETUP_FUNCTION);
                    activity.stepManager.addStep(SetupStep.SETUP_ABOUT);
                    // The adapter is attached only after all steps are added, so the pager
                    // receives a fully populated list.
                    activity.viewPager.setAdapter(activity.stepManager);
                }
                if (activity.orientation != ScreenOrientation.LANDSCAPE) {
                    activity.tabLayout = (TabLayout) activity.findViewById(R.id.setup_tab);
                    // Mode 0 is TabLayout.MODE_SCROLLABLE; setupTabs is called only after
                    // tabLayout has been assigned above.
                    activity.tabLayout.setTabMode(0);
                    activity.setupTabs();
                }
                ViewPager2 viewPager2 = activity.viewPager;
                if (viewPager2 != null) {
                    // Passing false jumps straight to the first page instead of smooth-scrolling
                    // to it.
                    viewPager2.setCurrentItem(0, false);
                }
                activity.updateDeveloperItem();
                if (activity.stepManager != null) {
                    activity.stepManager.notifyDataSetChanged();
                }
                return;
            default:
                activity.resetToFirstPage();
                return;
        }
    }
}
