/*
 * Static entry points that launch apps, restart the process and route home-screen shortcuts. Some
 * launches go out as LaunchRequest events through AppUtils.postEvent, while others start
 * activities directly. openAppFromHome chooses between a plain activity start, a SplitLaunchEvent
 * and the home fragment's own openApp. startAppActivity hands the launch to a background
 * LaunchTask when the app's task is on a non-zero display. handleAppShortcut maps a shortcut
 * string to a LecoApps value and dispatches it to page switches, mode events, dialogs, volume keys
 * or the traffic-light float window. Restarts either post a RestartTask through MainThreads or set
 * a relaunch alarm and exit the process.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ixveza.App;
import com.ixveza.R;
import com.ixveza.activity.MainActivity;
import com.ixveza.activity.SetupActivity;
import com.ixveza.fragment.IndexHome;
import com.ixveza.service.AutoService;
import com.ixveza.utils.enums.EmbedOpenMode;
import com.ixveza.utils.enums.HomeWidget;
import com.ixveza.utils.enums.IndexModeType;
import com.ixveza.utils.enums.IndexPage;
import com.ixveza.utils.enums.LecoApps;
import com.ixveza.utils.enums.Platform;
import com.ixveza.utils.model.AppInfo;
import com.ixveza.utils.model.MarginSize;
import com.ixveza.utils.model.TaskInfo;
import com.ixveza.widget.view.GT6VolumeBar;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RLinearLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import androidx.viewbinding.ViewBindings;

/**
 * Application launcher and window management utility.
 * Provides methods for:
 * - Opening apps with different modes (split screen, float map)
 * - App shortcut handling
 * - Cross-display launching
 * - Process restart
 */
public abstract class AppLauncher {

    /**
     * Restarts the application.
     *
     * @param restartService Passed on to the restart task
     * @param delayed Whether to delay the restart
     */
    public static void restartApp(boolean restartService, boolean delayed) {
        // With delayed set, the RestartTask (type byte 0, carrying restartService) runs 2000 ms
        // later; otherwise it is posted with zero delay.
        long delay = delayed ? 2000 : 0;
        MainThreads.postDelayed(new RestartTask((byte) 0, restartService), delay);
    }

    /**
     * Closes the map and restarts the application process.
     */
    public static void restartProcess() {
        try {
            Context context = App.context;
            // The close-map broadcast goes out before the process is killed, so the map is told to
            // close while this app can still send it.
            Intent closeMapIntent = new Intent("com.autonavi.plus.closemap");
            String packageName = null;
            if (!TextUtils.isEmpty(packageName)) {
                closeMapIntent.setPackage(packageName);
            }
            context.sendBroadcast(closeMapIntent);

            Intent startIntent = new Intent(context, MainActivity.class);
            // FLAG_CANCEL_CURRENT drops any earlier pending intent with request code 123456, so
            // repeated restarts leave only the newest relaunch intent.
            PendingIntent pendingIntent = PendingIntent.getActivity(
                    context, 123456, startIntent, PendingIntent.FLAG_CANCEL_CURRENT);

            AlarmManager alarmManager = (AlarmManager) App.context.getSystemService(Context.ALARM_SERVICE);
            // The alarm is held by the system, so MainActivity is started about 500 ms after
            // System.exit has ended this process.
            alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + 500, pendingIntent);

            System.exit(0);
        } catch (Exception ignored) {
            // The process exits even when a step above throws; in that case the relaunch alarm may
            // not have been set.
            System.exit(0);
        }
    }

    /**
     * Posts a launch request for the app.
     *
     * @param appInfo The app to open
     */
    public static void postOpenApp(AppInfo appInfo) {
        // Same request type 7 as startAppWithModeOption, but launchMode and extras keep their
        // defaults.
        AppUtils.postEvent(new LaunchRequest(7, appInfo));
    }

    /**
     * Opens an app with the automatic open mode.
     *
     * @param appInfo The app to open
     */
    public static void startApp(AppInfo appInfo, boolean floatMapMode) {
        // The request is posted as an event like any other launch; OpenMode.AUTO goes into its
        // extras.
        startAppWithModeOption(appInfo, floatMapMode, OpenMode.AUTO);
    }

    /**
     * Opens an app with specified mode options.
     *
     * @param appInfo The app to open
     * @param mode The launch mode option
     */
    public static void startAppWithModeOption(
            AppInfo appInfo, boolean floatMapMode, OpenMode mode) {
        // Request type 7 is shared with postOpenApp; whoever handles the event reads launchMode
        // and extras from the request.
        LaunchRequest request = new LaunchRequest(7, appInfo);
        // The request's launchMode carries the floatMapMode flag.
        request.launchMode = floatMapMode;
        // The OpenMode travels in the generic extras field of the request.
        request.extras = mode;
        AppUtils.postEvent(request);
    }

    /**
     * Handles app shortcut selection.
     *
     * @param shortcutType The shortcut type
     */
    public static void handleAppShortcut(MainActivity activity, String shortcutType) {
        // If LecoApps.get finds no match it returns null, and the method then does nothing.
        LecoApps app = LecoApps.get(shortcutType);
        if (app == null) {
            return;
        }
        // Arrow cases do not fall through, so exactly one branch runs for each shortcut.
        switch (app) {
            case SETUP -> {
                // The float-map state is reset with both flags false before the setup screen
                // opens.
                FloatMapClickHandler.postStateChange(false, false);

                try {
                    // The static MainActivity instance is used here, not the activity parameter;
                    // if it is null, nothing opens, and any exception from startActivity is
                    // swallowed.
                    Context mainActivity = MainActivity.getInstance();
                    if (mainActivity != null) {
                        Intent setupIntent = new Intent(mainActivity, SetupActivity.class);
                        // CLEAR_TOP reuses a running SetupActivity by clearing the activities
                        // above it, and NEW_TASK allows the start from the Context-typed
                        // reference.
                        setupIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        mainActivity.startActivity(setupIntent);
                    }
                } catch (Exception ignored) {
                }
            }
            case MUSIC -> {
                IndexPage.skipPage(IndexPage.MUSIC);
            }
            case HOME, APPS -> {
                // HOME and APPS act as one toggle: from HOME the target is APPS, and from any
                // other page, APPS included, it is HOME.
                IndexPage currentPage = IndexPage.getCurrentPage();
                IndexPage targetPage = currentPage == IndexPage.HOME
                        ? IndexPage.APPS : IndexPage.HOME;
                IndexPage.skipPage(targetPage);
            }
            case DOWNLOAD -> {
                // A system-uid app that is on the home page with an active activity first brings
                // MainActivity forward, so the dialog appears above it.
                if (AppUtils.isSystemUid()
                        && IndexPage.getCurrentPage() == IndexPage.HOME
                        && activity.isActive()) {
                    AutoService.bringMainActivityToFront();
                }
                // The dialog is assembled by hand: every field it needs is assigned here before it
                // is shown.
                DownloadDialog dialog = new DownloadDialog();
                dialog.activity = activity;
                dialog.popup = new DialogLayer();
                FrameLayout container = new FrameLayout(activity);
                container.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // The layout is inflated with attachToRoot false and then added, so its root
                // layout params are resolved against the full-size container.
                View view = LayoutInflater.from(activity).inflate(R.layout.dialog_download, container, false);
                container.addView(view);

                // Bind the dialog views; the id of the first missing one is reported below
                int missingId = R.id.down_tab;
                // Each lookup sets missingId before it tries the view, so breaking out of the
                // block leaves the id of the first missing view. For example, a missing imports
                // view breaks out with R.id.imports and the throw below names it; when all views
                // are found, the return skips the throw.
                bind:
                {
                    TabLayout downTab = (TabLayout) ViewBindings.findChildViewById(view, R.id.down_tab);
                    if (downTab == null) {
                        break bind;
                    }
                    missingId = R.id.imports;
                    RFrameLayout imports = (RFrameLayout) ViewBindings.findChildViewById(view, R.id.imports);
                    if (imports == null) {
                        break bind;
                    }
                    missingId = R.id.search_bar;
                    RFrameLayout searchBar = (RFrameLayout) ViewBindings.findChildViewById(view, R.id.search_bar);
                    if (searchBar == null) {
                        break bind;
                    }
                    missingId = R.id.theme_clear;
                    RFrameLayout themeClear = (RFrameLayout) ViewBindings.findChildViewById(view, R.id.theme_clear);
                    if (themeClear == null) {
                        break bind;
                    }
                    missingId = R.id.theme_keyword;
                    EditText themeKeyword = (EditText) ViewBindings.findChildViewById(view, R.id.theme_keyword);
                    if (themeKeyword == null) {
                        break bind;
                    }
                    missingId = R.id.theme_search;
                    RFrameLayout themeSearch = (RFrameLayout) ViewBindings.findChildViewById(view, R.id.theme_search);
                    if (themeSearch == null) {
                        break bind;
                    }
                    missingId = R.id.theme_sort;
                    RFrameLayout themeSort = (RFrameLayout) ViewBindings.findChildViewById(view, R.id.theme_sort);
                    if (themeSort == null) {
                        break bind;
                    }
                    missingId = R.id.title;
                    // The title view must exist, but it is not passed to the binding.
                    if ((TextView) ViewBindings.findChildViewById(view, R.id.title) == null) {
                        break bind;
                    }
                    missingId = R.id.title_back;
                    RFrameLayout titleBack = (RFrameLayout) ViewBindings.findChildViewById(view, R.id.title_back);
                    if (titleBack == null) {
                        break bind;
                    }
                    missingId = R.id.view_pager2;
                    ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view, R.id.view_pager2);
                    if (viewPager2 == null) {
                        break bind;
                    }

                    // The inflated root must be an RLinearLayout, or this cast throws
                    // ClassCastException.
                    dialog.binding = new DialogDownloadBinding((RLinearLayout) view, downTab, imports,
                            searchBar, themeClear, themeKeyword, themeSearch, themeSort, titleBack, viewPager2);
                    dialog.items = new ArrayList<>();
                    // The items list is created before requestSortRules and before the subscriber
                    // registers the dialog, so handlers that run later find it set.
                    dialog.requestSortRules();
                    (dialog.subscriber = new EventSubscriber()).register(dialog);
                    // The byte picks the action DownloadDialogClick runs: 0 is wired to titleBack,
                    // 1 to themeClear, 2 to themeSearch and 3 to themeSort.
                    dialog.binding.titleBack
                            .setOnClickListener(new DownloadDialogClick(dialog, (byte) 0));

                    DownloadPagerAdapter pagerAdapter = new DownloadPagerAdapter(activity);
                    pagerAdapter.pages = new ArrayList<>();
                    pagerAdapter.activity = activity;
                    dialog.pagerAdapter = pagerAdapter;
                    // The two theme pages are always present; the two widget pages are added only
                    // while createMode is on.
                    pagerAdapter.addPage(DownloadPage.THEME_ONLINE);
                    dialog.pagerAdapter.addPage(DownloadPage.THEME_LOCAL);
                    PreferenceKey createMode = SettingStore.createMode;
                    if (SettingStore.getBooleanItem(createMode)) {
                        dialog.pagerAdapter.addPage(DownloadPage.WIDGET_ONLINE);
                        dialog.pagerAdapter.addPage(DownloadPage.WIDGET_LOCAL);
                    }
                    dialog.binding.viewPager2.setAdapter(dialog.pagerAdapter);
                    // Swiping is disabled, so pages change only through the tabs.
                    dialog.binding.viewPager2.setUserInputEnabled(false);

                    TabLayout tabLayout = dialog.binding.downTab;
                    // The titles read createMode through readBooleanItem with default false, while
                    // the pages read it through getBooleanItem. Both must agree so that each page
                    // gets a title: with createMode on there are 4 pages and 4 titles, and with it
                    // off there are 2 of each.
                    String[] tabTitles = SettingStore.readBooleanItem(createMode.key, createMode, false)
                            ? new String[]{activity.getString(R.string.index_down_theme),
                            activity.getString(R.string.index_down_local),
                            activity.getString(R.string.index_down_widget_online),
                            activity.getString(R.string.index_down_widget_local)}
                            : new String[]{activity.getString(R.string.index_down_theme),
                            activity.getString(R.string.index_down_local)};
                    // The mediator takes each tab's text from TabTitleProvider by position, and
                    // its autoRefresh flag is true so the tabs follow adapter changes.
                    new TabLayoutMediator(tabLayout, dialog.binding.viewPager2, true,
                            new TabTitleProvider(tabTitles, (byte) 19)).attach();
                    // The dialog itself gets tab selection callbacks.
                    tabLayout.addOnTabSelectedListener(dialog);

                    // The keyword field handles editor actions, text changes and focus changes
                    // through three separate listeners.
                    dialog.binding.themeKeyword
                            .setOnEditorActionListener(new KeywordActionListener(dialog));
                    dialog.binding.themeKeyword
                            .addTextChangedListener(new SearchTextWatcher(dialog, (byte) 0));
                    dialog.binding.themeKeyword
                            .setOnFocusChangeListener(new FocusThemeListener(dialog, activity));
                    dialog.binding.themeClear
                            .setOnClickListener(new DownloadDialogClick(dialog, (byte) 1));
                    dialog.binding.themeSearch
                            .setOnClickListener(new DownloadDialogClick(dialog, (byte) 2));
                    dialog.binding.themeSort
                            .setOnClickListener(new DownloadDialogClick(dialog, (byte) 3));
                    dialog.binding.imports
                            .setOnClickListener(new ClickHandler2(dialog, activity, (byte) 1));

                    MarginSize margins = BaseActivity.getPageMargins();
                    // The popup uses the same margins as the page, so it covers the page area and
                    // not the whole screen.
                    dialog.popup.setMargins(margins.left(), margins.top(), margins.right(), margins.bottom());
                    DialogLayer popup = dialog.popup;
                    // -1 equals ViewGroup.LayoutParams.MATCH_PARENT, and update() is called after
                    // each field change.
                    popup.width = -1;
                    popup.update();
                    popup.height = -1;
                    popup.update();
                    popup.contentWidth = -1;
                    popup.update();
                    popup.width = -1;
                    popup.update();
                    // The colour string is ARGB with alpha 0x90, so the backdrop is partly
                    // see-through.
                    popup.backgroundColor = Color.parseColor("#90101010");
                    popup.update();
                    popup.animationStyle = 6;
                    popup.update();
                    // LayoutProvider hands the container built above to the popup as its content.
                    popup.viewCreator = new LayoutProvider(container, (byte) 1);
                    popup.update();
                    popup.setListener(new DialogCallback(dialog, (byte) 4));
                    DialogLayer shownPopup = dialog.popup;
                    if (shownPopup != null) {
                        // The popup is shown only if it is non-null, and it is attached to the
                        // dialog's activity.
                        shownPopup.show(dialog.activity);
                    }
                    return;
                }
                // A missing view is reported as a NullPointerException that carries the view's
                // resource name.
                ErrorHelper.throwNullPointer("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(missingId)));
            }
            case RESTART -> {
                // The restart runs at once, with restartService true.
                restartApp(true, false);
            }
            case QUICKAPP -> {
                AppsPickerDialog dialog = new AppsPickerDialog(activity);
                // The picker is opened with filter 3, and PickerCallback type 22 handles its
                // result.
                dialog.applyFilter(3);
                dialog.popup = new PickerCallback((byte) 22);
                dialog.show();
            }
            case WALLPAPER_MODE -> {
                // The home page is shown first, so the mode event applies to it.
                IndexPage.skipPage(IndexPage.HOME);
                AppUtils.postEvent(IndexModeType.WALLPAPER_MODE);
            }
            case RESTINGSCREEN_MODE -> {
                new RestingScreenController(activity).startScreen();
            }
            case EMBED_DOUBLE -> {
                // homeFragment is cast to IndexHome; it may be null, and then the shortcut does
                // nothing.
                IndexHome indexHome = (IndexHome) activity.gestureHelper.homeFragment;
                if (indexHome != null) {
                    indexHome.switchEmbedDouble();
                }
            }
            case FULLSCREEN_MODE -> {
                IndexPage.skipPage(IndexPage.HOME);
                AppUtils.postEvent(IndexModeType.FULL_SCREEN_MODE);
            }
            case VOLUME -> {
                // Only two platform values are handled here, and any other platform ignores the
                // shortcut; the second one runs its work on the IO pool as DelayedTask type 2.
                switch (Platform.getPlatform()) {
                    case YIGAOXIN_GT6 -> {
                        GT6VolumeBar.handleKey(VolumeKeyEvent.VOLUME_SHOW);
                    }
                    case YIGAOXIN_FYT -> {
                        ThreadPools.executeIo(new DelayedTask((byte) 2));
                    }
                }
            }
            case VOLUME_UP -> {
                // Volume up and down act on one platform value only; on any other platform the
                // shortcut does nothing.
                if (Platform.getPlatform() == Platform.YIGAOXIN_GT6) {
                    GT6VolumeBar.handleKey(VolumeKeyEvent.VOLUME_ADD);
                }
            }
            case VOLUME_DOWN -> {
                if (Platform.getPlatform() == Platform.YIGAOXIN_GT6) {
                    GT6VolumeBar.handleKey(VolumeKeyEvent.VOLUME_SUB);
                }
            }
            case TRAFFIC_LIGHT -> {
                // Outside a Chinese locale the light is hidden with flag false and the method
                // stops.
                if (!AppUtils.isChineseLocale()) {
                    TrafficLightManager.hideTrafficLight(false);
                    return;
                }
                // The float flags are synced before DeviceUtils.restricted is read, and a
                // restricted device stops here.
                TrafficLightManager.syncFloatFlags();
                if (DeviceUtils.restricted) {
                    return;
                }
                // A showing light is hidden, so repeated shortcuts toggle it.
                if (TrafficLightManager.showing) {
                    TrafficLightManager.hideTrafficLight(true);
                    return;
                }
                // Without overlay permission a formatted tip is shown, the service permission is
                // moved to the end of the request list, and the result goes to
                // TrafficLightPermissionCallback.
                if (TrafficLightManager.canShowFloatWindow(activity)) {
                    TrafficLightManager.showTrafficLight(activity, true);
                } else {
                    AppUtils.showToast(String.format(activity
                            .getString(R.string.permission_system_alert_window_request_tips), activity
                            .getString(R.string.float_light_show_tips)));
                    SubtitleCues permissionUtils = new SubtitleCues(activity, (byte) 12);
                    permissionUtils.moveToEnd(PermissionRegistry.getServicePermission());
                    permissionUtils.requestPermissions(new TrafficLightPermissionCallback(activity, (byte) 0));
                }
            }
        }
    }

    /**
     * 打开应用
     * 如果应用未安装，给出提示，不打开
     *
     * @param appInfo       应用
     * @param floatMapMode  是否允许嵌入/分屏打开
     * @param openMode      打开方式
     */
    public static void openAppFromHome(MainActivity activity, AppInfo appInfo, boolean floatMapMode, OpenMode openMode)
    {
        // For an uninstalled app, a toast is shown and nothing is launched.
        Boolean status = appInfo.isInstalled();
        if (!status) {
            ToastUtils.showTextRes(activity,
                    com.ixveza.R.string.widget_content_uninstall,
                    2);
            return;
        }
        // The home fragment may be null; that case is checked before its openApp is called.
        IndexHome IndexHome = (IndexHome) activity.gestureHelper.homeFragment;

        //判断当前应用是否设置了不分屏打开
        boolean bsToNoSplitScreen = SettingStore.readBoolean("ixveza_setting", "open_outside_"
                + appInfo.getPackageName(), false);

        // 不满足嵌入/分屏打开条件时，以普通方式启动应用
        if (bsToNoSplitScreen ||
                (HomeWidget.getHomeWidget() != HomeWidget.EMBED && !SettingStore.getBooleanItem(SettingStore.createMode))
            || !floatMapMode
            || DeviceUtils.isPadDisplayed() || !AppUtils.isSystemUid()
            || EmbedOpenMode.getMode()  == EmbedOpenMode.FIXED
            || (SettingStore.getBooleanItem(SettingStore.createMode)
                && !ColorPalette.isSupported()))
        {
            startAppActivity(activity, appInfo);
            return;
        }
        // With createMode on, the launch becomes a SplitLaunchEvent, and the fragment is not used.
        if (SettingStore.getBooleanItem(SettingStore.createMode)) {
            AppUtils.postEvent(new SplitLaunchEvent(openMode, appInfo));
            return;
        }
        if (IndexHome != null) {
            IndexHome.openApp(openMode, appInfo);
        } else {
            startAppActivity(activity, appInfo);
        }
    }

    /**
     * 直接启动app
     * @param context   上下文
     * @param appInfo   应用
     */
    public static void startAppActivity(Context context, AppInfo appInfo) {
        // On API 27 and later the native bridge is asked for the app's task. If that task is on a
        // display other than 0, the launch goes to a LaunchTask on the IO pool and startActivity
        // is not called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            String sPackageName = appInfo.getPackageName();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                TaskInfo taskInfo = NativeBridge.getInstance().getTaskInfo(sPackageName);
                if (taskInfo != null && taskInfo.getDisplayId() != 0) {
                    ThreadPools.executeIo(new LaunchTask(context, appInfo, (byte) 0));
                    return;
                }
            }
        }
        try {
            // Any exception from building or starting the intent shows a toast with e.getMessage()
            // appended; a null message appears as the text "null".
            Intent intent = appInfo.toIntent(context);
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showText(context, context.getString(R.string.widget_content_open_error)
                            + e.getMessage(),
                    2);
        }
    }


    /**
     * Launches the app on the default display, or moves its task there.
     */
    public static void launchOnDisplay(WeakReference<Context> reference, AppInfo appInfo) {
        Context context = reference.get();
        // The weak reference may have been cleared, or the activity destroyed, since the launch
        // was queued; either case returns silently.
        if (context == null || AppUtils.isActivityDestroyed(context)) {
            return;
        }

        // A null intent means there is nothing to launch.
        Intent intent = appInfo.toIntent(context);
        if (intent == null) {
            return;
        }

        try {
            TaskInfo taskInfo = NativeBridge.getInstance().getTaskInfo(appInfo.getPackageName());
            // If the task already sits on a non-zero display, onSizeChanged is called with its id
            // and 0 and no new launch is made.
            if (taskInfo != null && taskInfo.getDisplayId() != 0) {
                NativeBridge.getInstance().onSizeChanged(taskInfo.getTaskId(), 0);
                return;
            }

            // The intent is started on display 0 through DisplayLaunchTask, which runs on the main
            // thread.
            ActivityOptions options = ActivityOptions.makeBasic();
            options.setLaunchDisplayId(0);
            MainThreads.runOnMain(new DisplayLaunchTask(context, intent, options, (byte) 0));
        } catch (Exception firstError) {
            try {
                ActivityOptions options = ActivityOptions.makeBasic();
                options.setLaunchDisplayId(0);
                MainThreads.runOnMain(new DisplayLaunchTask(context, intent, options, (byte) 1));
            } catch (Exception secondError) {
                MainThreads.runOnMain(new ErrorToastRunnable(context, secondError, (byte) 0));
            }
        }
    }

    /**
     * Activity 未处于前台时延迟 350ms 启动应用
     */
    public static void openAppDelayed(Context context, AppInfo appInfo) {
        // Only an Activity that is not resumed causes a delay; any other Context launches with no
        // delay.
        boolean needDelay = context instanceof Activity && !((Activity) context).isResumed();
        if (needDelay) {
            // The main activity is launched first, and the 350 ms wait gives it time to come
            // forward before the app starts.
            AutoService.launchMainActivity();
        }

        // The posted task holds only a weak reference, so a pending launch does not keep the
        // context alive.
        WeakReference<Context> ref = new WeakReference<>(context);
        MainThreads.postDelayed(new DelayedAppLaunch(ref, appInfo, (byte) 0), needDelay ? 350 : 0);
    }
}
