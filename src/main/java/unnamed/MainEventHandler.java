/*
 * Receives EventBus events on the main thread for MainActivity and turns each into UI or service
 * actions. EventType2 values, matched by ordinal, go to the home page, reload the theme, resume or
 * pause the video wallpaper, and lock or unlock pager swipes. The other event types show
 * music-rule or login tips, mirror day/night mode to the map and the system, launch apps, and
 * switch the pager to a page. The login handler prefers SetupActivity.instance when it exists; the
 * other handlers act on the activity passed at construction.
 */
package unnamed;

import android.app.UiModeManager;

import androidx.viewpager2.widget.ViewPager2;

import com.ixveza.App;
import com.ixveza.R;
import com.ixveza.activity.MainActivity;
import com.ixveza.activity.SetupActivity;
import com.ixveza.service.AutoService;
import com.ixveza.service.LogcatService;
import com.ixveza.service.MusicService;
import com.ixveza.service.TpmsService;
import com.ixveza.theme.ThemeManager;
import com.ixveza.utils.enums.IndexPage;
import com.ixveza.utils.enums.MapUiMode;
import com.ixveza.utils.enums.MusicEvent;
import com.ixveza.utils.enums.WallpaperMode;
import com.ixveza.utils.model.AppInfo;
import com.ixveza.widget.lview.EmptyControlVideo;

import java.util.Objects;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public final class MainEventHandler {

    /**
     * Its gestureHelper supplies the pager, the adapter cache and the wallpaper controller that
     * the handlers use.
     */
    public final MainActivity activity;

    public MainEventHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventType2 event) {
        // Events are dispatched by their ordinal
        switch (event.ordinal()) {
            case 0: {
                IndexPage currentPage = IndexPage.getCurrentPage();
                IndexPage page = IndexPage.HOME;
                // Only jumps when another page is showing.
                if (currentPage != page) {
                    IndexPage.skipPage(page);
                }
                break;
            }
            case 3: {
                activity.refreshTheme();
                activity.updateWallpaper(true);
                // Reads the stored day/night theme again, as at start-up.
                ThemeManager.instance.currentTheme = App.instance.getSharedPreferences("amt_preferences", 0).getInt("amt_app_theme", -1);
                // Empties every listener set and then the map, so theme listeners registered
                // before the reload are dropped.
                Map map = ThemeManager.instance.themeListeners;
                for (Set set : (Collection<Set>) map.values()) {
                    set.clear();
                }
                map.clear();
                // Posts a follow-up MainActivityTask with a delay of 200.
                MainThreads.postDelayed(new MainActivityTask(activity, (byte) 0), 200L);
                break;
            }
            case 5: {
                WallpaperController wallpaperController = (WallpaperController) activity.gestureHelper.pageTask;
                // Resumes only when the wallpaper mode is VIDEO and both the controller and its
                // video view exist; paused is cleared even when the player is null.
                if (wallpaperController != null && wallpaperController.videoView != null && WallpaperController.loadMode() == WallpaperMode.VIDEO) {
                    EmptyControlVideo video = wallpaperController.videoView;
                    video.paused = false;
                    if (video.player != null) {
                        video.player.play();
                    }
                }
                MusicService.startListener(activity);
                TpmsService.registerView(null);
                LogcatService.startIfNeeded(activity);

                // Starts AutoService when the wake setting is on and the service is not running,
                // after clearing starting.
                if (SettingStore.getBooleanItem(SettingStore.autoTaskWakeStar) && !AutoService.running) {
                    AutoService.starting = false;
                    AutoService.startAutoService(App.instance);
                }
                break;
            }
            case 6: {
                WallpaperController wallpaperController2 = (WallpaperController) activity.gestureHelper.pageTask;
                // Mirrors case 5 by marking the video paused and pausing the player.
                if (wallpaperController2 != null && wallpaperController2.videoView != null && WallpaperController.loadMode() == WallpaperMode.VIDEO) {
                    EmptyControlVideo video = wallpaperController2.videoView;
                    video.paused = true;
                    if (video.player != null) {
                        video.player.pause();
                    }
                }
                break;
            }
            case 7: {
                ViewPager2 pager = (ViewPager2) activity.gestureHelper.pager;
                if (pager != null) {
                    // Case 7 disables swiping on the pager and case 8 enables it again; without a
                    // pager both do nothing.
                    pager.setUserInputEnabled(false);
                }
                break;
            }
            case 8: {
                ViewPager2 pager = (ViewPager2) activity.gestureHelper.pager;
                if (pager != null) {
                    pager.setUserInputEnabled(true);
                }
                break;
            }
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MusicEvent event) {
        // A null event throws NullPointerException here.
        Objects.requireNonNull(event);
        if (event == MusicEvent.SHOW_RULE_TIPS) {
            int[] states = MusicState.STATES;
            // The dialog appears only when no music rule exists, the rules are not loaded and
            // showRuleTips is false.
            if (!MusicRuleChecker.hasRule() && !MusicState.rulesLoaded && !SettingStore.getBooleanItem(SettingStore.showRuleTips)) {
                MainActivity instance = activity;
                BaseDialogBuilder builder = new ItemFactory(instance);
                builder.setTitle(R.string.msg_tips);
                builder.setMessage(R.string.index_music_rule_empty_tips);
                // OK has no action; the cancel and other buttons go to MainDialogAction with modes
                // 1 and 2.
                BaseDialogBuilder build = builder.setOkButton(R.string.msg_cancel, null)
                        .setCancelButton(R.string.msg_dont_show, new MainDialogAction(instance, (byte) 1))
                        .setOtherButton(R.string.index_music_rule_set, new MainDialogAction(instance, (byte) 2));
                build.setLifecycleCallback(new ToggleFlagCallback((byte) 6));
                build.show();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginState event) {
        String userId = UserSession.userId;
        BaseActivity setupActivity = SetupActivity.instance;
        // Tips go to the setup screen when it exists and to MainActivity otherwise; with neither,
        // the event is dropped.
        BaseActivity currentActivity = setupActivity == null ? MainActivity.getInstance() : setupActivity;
        if (currentActivity == null) {
            return;
        }
        if (event == LoginState.VIP_TIPS) {
            String string = currentActivity.getString(R.string.user_not_open_vip);
            // The VIP tip uses dialog kind 2 and SetupLauncher mode 1, while the login tip below
            // uses kind 1 and mode 0.
            ToastUtils.showTipsDialog(2, new SetupLauncher(currentActivity, (byte) 1), currentActivity, string, currentActivity.getString(R.string.setup_user_open_vip), true);
            return;
        }
        if (event == LoginState.LOGIN_TIPS) {
            String string2 = currentActivity.getString(R.string.user_not_login);
            ToastUtils.showTipsDialog(1, new SetupLauncher(currentActivity, (byte) 0), currentActivity, string2, currentActivity.getString(R.string.setup_login_login_btn), true);
        }
    }

    /**
     * Sticky, so the most recent mode is also delivered on registration: light unless darkMode,
     * dark otherwise.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DayNightEvent pageEvent) {
        // Acts only when the synchThemeAmap setting is on; any exception from the map bridge or
        // UiModeManager is swallowed.
        try {
            if (SettingStore.getBooleanItem(SettingStore.synchThemeAmap)) {
                NaviMapBridge.getInstance().applyDayNightMode(activity,
                        !pageEvent.darkMode ? MapUiMode.LIGHT : MapUiMode.DARK);
                ((UiModeManager) App.instance.getSystemService("uimode")).setNightMode(!pageEvent.darkMode ? UiModeManager.MODE_NIGHT_NO : UiModeManager.MODE_NIGHT_YES);
            }
        } catch (Exception unused) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LaunchRequest event) {
        MainActivity currentActivity = activity;
        // Ignores requests without app info or with any action other than 7; copy is called again
        // below, so the check and the launch use separate results.
        if (event.appInfo.copy() == null || event.action != 7) {
            return;
        }
        try {
            AppInfo info = event.appInfo.copy();

            // A request for this app's own package goes to the shortcut handler by class name
            // instead of launching the app.
            if (info.getPackageName().equals(App.instance.getPackageName())) {
                AppLauncher.handleAppShortcut(currentActivity, info.getClassName());
                return;
            }
            AppLauncher.openAppFromHome(currentActivity, info, event.launchMode, event.extras);
        } catch (Exception e) {
            // Failures show a toast with the exception message appended.
            ToastUtils.showToast(currentActivity, currentActivity.getString(R.string.widget_content_open_error) + e.getMessage(), 2);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IndexPage event) {
        MainActivity activity = this.activity;
        FragmentHolder fragmentHolder = activity.gestureHelper;
        ViewPager2 pager = (ViewPager2) fragmentHolder.pager;
        if (pager != null && ((PagerPageAdapter) fragmentHolder.cache) != null) {
            int[] positions = ColorPalette.positions;
            // Pages switch only in createMode: MUSIC maps to item 0, HOME to 1 and APPS to 2, each
            // animated, and other pages are ignored.
            if (SettingStore.getBooleanItem(SettingStore.createMode)) {
                switch (event) {
                    case MUSIC:
                        pager.setCurrentItem(0, true);
                        break;
                    case HOME:
                        pager.setCurrentItem(1, true);
                        break;
                    case APPS:
                        pager.setCurrentItem(2, true);
                        break;
                    default:
                        break;
                }
            }
        }
        // Runs even without a pager: for any page other than HOME, a system-uid app that is in the
        // foreground asks AutoService to bring MainActivity to the front.
        if (AppUtils.isSystemUid() && event != IndexPage.HOME) {
            if (activity.isInForeground()) {
                AutoService.bringMainActivityToFront();
            }
        }
    }

}
