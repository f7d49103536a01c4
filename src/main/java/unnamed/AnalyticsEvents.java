package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ixveza.App;
import com.tencent.mmkv.MMKV;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import java.util.Map;

/**
 * MMKV 初始化、设置读写、迁移
 */
public abstract class AnalyticsEvents {

    public static final Object lock = new Object();
    /**
     * Volatile so the unlocked first check in init and getStore sees the flag set inside the lock
     * without entering it. If MMKV.initialize throws, the flag stays false and every later
     * getStore tries init again.
     */
    public static volatile boolean initialized = false;
    /**
     * Maps each logical key name to its stored name, so the conversion runs once per distinct name
     * instead of on every read and write.
     */
    public static final ConcurrentHashMap<String, String> keyCache = new ConcurrentHashMap<>();
    /**
     * Read only by migratePreferences to choose the target namespace for an old preference. A name
     * not found here is written to ixveza_setting.
     */
    public static final ConcurrentHashMap<String, SettingKey> settingKeys = new ConcurrentHashMap<>();


    /**
     * The third argument is the MMKV namespace ID, read back as key.summary. Keys are spread
     * across ixveza_setting, ixveza_cache and ixveza_account. Moving a key to another
     * namespace leaves its stored value behind in the old one.
     */
    public static final SettingKey appUiMode = new SettingKey("app_ui_mode", SettingType.INTEGER, "ixveza_setting");
    public static final SettingKey autoBrightnessNum = new SettingKey("auto_brightness_num", SettingType.INTEGER, "ixveza_setting");
    public static final SettingKey apiReceiveIgnored = new SettingKey("api_receive_ignored", SettingType.BOOLEAN, "ixveza_cache");
    public static final SettingKey rootTopMargin = new SettingKey("root_top_margin", SettingType.INTEGER, "ixveza_setting");
    public static final SettingKey rootBottomMargin = new SettingKey("root_bottom_margin", SettingType.INTEGER, "ixveza_setting");
    public static final SettingKey rootLeftMargin = new SettingKey("root_left_margin", SettingType.INTEGER, "ixveza_setting");
    public static final SettingKey rootRightMargin = new SettingKey("root_right_margin", SettingType.INTEGER, "ixveza_setting");
    public static final SettingKey rootMarginColor = new SettingKey("root_margin_color", SettingType.INTEGER, "ixveza_setting");
    public static final SettingKey fullScreenShow = new SettingKey("full_screen_show", SettingType.BOOLEAN, "ixveza_setting");
    public static final SettingKey cardBlurEnable = new SettingKey("card_blur_enable", SettingType.BOOLEAN, "ixveza_cache");

    public static final SettingKey autoTaskAppstart = new SettingKey("auto_task_appstart", SettingType.STRING, "ixveza_setting");
    public static final SettingKey autoTaskWakeStar = new SettingKey("auto_task_wake_star", SettingType.BOOLEAN, "ixveza_setting");
    public static final SettingKey autoTaskHideRunToast = new SettingKey("auto_task_hide_run_toast", SettingType.BOOLEAN, "ixveza_cache");

    public static final SettingKey themeName = new SettingKey("theme_name", SettingType.STRING, "ixveza_setting");
    public static final SettingKey themeConfigItems = new SettingKey("theme_config_items", SettingType.INTEGER, "ixveza_setting");
    public static final SettingKey themeUseConfigItems = new SettingKey("theme_use_config_items", SettingType.BOOLEAN, "ixveza_setting");
    public static final SettingKey nowThemeName = new SettingKey("now_theme_name", SettingType.STRING, "ixveza_setting");
    public static final SettingKey nowThemeDeveloper = new SettingKey("now_theme_developer", SettingType.STRING, "ixveza_setting");
    public static final SettingKey developerMode = new SettingKey("developer_mode", SettingType.BOOLEAN, "ixveza_setting");
    public static final SettingKey developerDots = new SettingKey("developer_dots", SettingType.BOOLEAN, "ixveza_setting");
    public static final SettingKey developerThemePath = new SettingKey("developer_theme_path", SettingType.STRING, "ixveza_setting");
    public static final SettingKey wallpaperPath = new SettingKey("wallpaper_path", SettingType.STRING, "ixveza_cache");
    public static final SettingKey wallpaperType = new SettingKey("wallpaper_type", SettingType.INTEGER, "ixveza_cache");
    public static final SettingKey bannerTrans = new SettingKey("banner_trans", SettingType.INTEGER, "ixveza_cache");
    public static final SettingKey transTime = new SettingKey("trans_time", SettingType.INTEGER, "ixveza_cache");
    public static final SettingKey wallpaperTime = new SettingKey("wallpaper_time", SettingType.INTEGER, "ixveza_cache");
    public static final SettingKey wallpaperVideoMute = new SettingKey("wallpaper_video_mute", SettingType.BOOLEAN, "ixveza_cache");
    public static final SettingKey wallpaperGlideKey = new SettingKey("wallpaper_glide_key", SettingType.STRING, "ixveza_cache");

    public static final SettingKey presApp = new SettingKey("pres_app", SettingType.STRING, "ixveza_setting");
    public static final SettingKey presUnit = new SettingKey("pres_unit", SettingType.INTEGER, "ixveza_setting");
    public static final SettingKey presWarn = new SettingKey("pres_warn", SettingType.INTEGER, "ixveza_setting");
    public static final SettingKey presDanger = new SettingKey("pres_danger", SettingType.INTEGER, "ixveza_setting");
    public static final SettingKey presRightFront = new SettingKey("pres_right_front", SettingType.INTEGER, "ixveza_cache");
    public static final SettingKey presRightRear = new SettingKey("pres_right_rear", SettingType.INTEGER, "ixveza_cache");
    public static final SettingKey presLeftFront = new SettingKey("pres_left_front", SettingType.INTEGER, "ixveza_cache");
    public static final SettingKey presLeftRear = new SettingKey("pres_left_rear", SettingType.INTEGER, "ixveza_cache");
    public static final SettingKey presTempRightFront = new SettingKey("pres_temp_right_front", SettingType.INTEGER, "ixveza_cache");
    public static final SettingKey presTempRightRear = new SettingKey("pres_temp_right_rear", SettingType.INTEGER, "ixveza_cache");
    public static final SettingKey presTempLeftFront = new SettingKey("pres_temp_left_front", SettingType.INTEGER, "ixveza_cache");
    public static final SettingKey presTempLeftRear = new SettingKey("pres_temp_left_rear", SettingType.INTEGER, "ixveza_cache");

    public static final SettingKey choiceMusicPlayer = new SettingKey("choice_music_player", SettingType.STRING, "ixveza_setting");
    public static final SettingKey lastMusicPlayer = new SettingKey("last_music_player", SettingType.STRING, "ixveza_setting");
    public static final SettingKey virtualButton = new SettingKey("virtual_button", SettingType.BOOLEAN, "ixveza_setting");
    public static final SettingKey showRuleTips = new SettingKey("show_rule_tips", SettingType.BOOLEAN, "ixveza_cache");
    public static final SettingKey lrcRule = new SettingKey("lrc_rule", SettingType.STRING, "ixveza_setting");
    public static final SettingKey playerApi = new SettingKey("player_api", SettingType.STRING, "ixveza_setting");
    public static final SettingKey lrcUseLocal = new SettingKey("lrc_use_local", SettingType.BOOLEAN, "ixveza_cache");
    public static final SettingKey lrcFilePath = new SettingKey("lrc_file_path", SettingType.STRING, "ixveza_cache");
    public static final SettingKey coverPhotoUser = new SettingKey("cover_photo_user", SettingType.STRING, "ixveza_cache");
    public static final SettingKey coverPhotoTheme = new SettingKey("cover_photo_theme", SettingType.STRING, "ixveza_cache");
    public static final SettingKey progressStyle = new SettingKey("progress_style", SettingType.INTEGER, "ixveza_setting");
    public static final SettingKey closeNotifPrompt = new SettingKey("close_notif_prompt", SettingType.BOOLEAN, "ixveza_cache");
    public static final SettingKey hideMusicRhythm = new SettingKey("hide_music_rhythm", SettingType.BOOLEAN, "ixveza_setting");
    public static final SettingKey hideMusicLrc = new SettingKey("hide_music_lrc", SettingType.BOOLEAN, "ixveza_setting");

    public static final SettingKey tipsFullScreenmode = new SettingKey("tips_full_screenmode", SettingType.BOOLEAN, "ixveza_cache");
    public static final SettingKey tipsWallpaperMode = new SettingKey("tips_wallpaper_mode", SettingType.BOOLEAN, "ixveza_cache");
    public static final SettingKey tipsSpareHomeMode = new SettingKey("tips_spare_home_mode", SettingType.BOOLEAN, "ixveza_cache");

    public static final SettingKey whitedotsHide = new SettingKey("whitedots_hide", SettingType.BOOLEAN, "ixveza_setting");
    public static final SettingKey whitedotsX = new SettingKey("whitedots_x", SettingType.INTEGER, "ixveza_cache");
    public static final SettingKey whitedotsY = new SettingKey("whitedots_y", SettingType.INTEGER, "ixveza_cache");
    public static final SettingKey whitedotsFilter = new SettingKey("whitedots_filter", SettingType.BOOLEAN, "ixveza_setting");
    public static final SettingKey whitedotsClickEvent = new SettingKey("whitedots_click_event", SettingType.STRING, "ixveza_setting");
    public static final SettingKey whitedotsClickOpenapp = new SettingKey("whitedots_click_openapp", SettingType.STRING, "ixveza_setting");
    public static final SettingKey whitedotsLongclickEvent = new SettingKey("whitedots_longclick_event", SettingType.STRING, "ixveza_setting");
    public static final SettingKey whitedotsLongclickOpenapp = new SettingKey("whitedots_longclick_openapp", SettingType.STRING, "ixveza_setting");
    public static final SettingKey inMuteMode = new SettingKey("in_mute_mode", SettingType.BOOLEAN, "ixveza_cache");

    public static final SettingKey statusDisplayMode = new SettingKey("status_display_mode", SettingType.INTEGER, "ixveza_setting");
    public static final SettingKey immersionNavig = new SettingKey("immersion_navig", SettingType.BOOLEAN, "ixveza_setting");
    public static final SettingKey navigColorModes = new SettingKey("navig_color_modes", SettingType.STRING, "ixveza_setting");
    public static final SettingKey weatherCaches = new SettingKey("weather_caches", SettingType.STRING, "ixveza_cache");
    public static final SettingKey weatherTimes = new SettingKey("weather_times", SettingType.STRING, "ixveza_cache");
    public static final SettingKey weatherTempUnit = new SettingKey("weather_temp_unit", SettingType.STRING, "ixveza_setting");
    public static final SettingKey weatherTempUnitHide = new SettingKey("weather_temp_unit_hide", SettingType.BOOLEAN, "ixveza_cache");
    public static final SettingKey altitudeUnit = new SettingKey("altitude_unit", SettingType.STRING, "ixveza_setting");
    public static final SettingKey speedUnit = new SettingKey("speed_unit", SettingType.STRING, "ixveza_setting");
    public static final SettingKey speedCompensation = new SettingKey("speed_compensation", SettingType.INTEGER, "ixveza_setting");

    public static final SettingKey embedApp = new SettingKey("embed_app", SettingType.STRING, "ixveza_setting");
    public static final SettingKey embedApp2 = new SettingKey("embed_app2", SettingType.STRING, "ixveza_setting");
    public static final SettingKey embedApp3 = new SettingKey("embed_app3", SettingType.STRING, "ixveza_setting");
    public static final SettingKey embedDouble = new SettingKey("embed_double", SettingType.BOOLEAN, "ixveza_setting");
    public static final SettingKey embedDpi1 = new SettingKey("embed_dpi1", SettingType.INTEGER, "ixveza_setting");
    public static final SettingKey embedDpi2 = new SettingKey("embed_dpi2", SettingType.INTEGER, "ixveza_setting");
    public static final SettingKey embedDpi3 = new SettingKey("embed_dpi3", SettingType.INTEGER, "ixveza_setting");
    public static final SettingKey embedOpenMode = new SettingKey("embed_open_mode", SettingType.STRING, "ixveza_setting");
    public static final SettingKey embedAppBarPosition = new SettingKey("embed_app_bar_position", SettingType.STRING, "ixveza_setting");
    public static final SettingKey cleanedApp = new SettingKey("cleaned_app", SettingType.INTEGER, "ixveza_setting");
    public static final SettingKey allowChanges = new SettingKey("allow_changes", SettingType.BOOLEAN, "ixveza_setting");
    public static final SettingKey embedDisableHw = new SettingKey("embed_disable_hw", SettingType.BOOLEAN, "ixveza_cache");
    public static final SettingKey embedInjectEvent = new SettingKey("embed_inject_event", SettingType.BOOLEAN, "ixveza_cache");

    public static final SettingKey homeWidget = new SettingKey("home_widget", SettingType.INTEGER, "ixveza_setting");
    public static final SettingKey homePage = new SettingKey("home_page", SettingType.INTEGER, "ixveza_setting");
    public static final SettingKey showRecentasks = new SettingKey("show_recentasks", SettingType.BOOLEAN, "ixveza_setting");
    public static final SettingKey time12HourFormat = new SettingKey("time_12_hour_format", SettingType.BOOLEAN, "ixveza_setting");
    public static final SettingKey layoutRight = new SettingKey("layout_right", SettingType.BOOLEAN, "ixveza_setting");
    public static final SettingKey pageRadius = new SettingKey("page_radius", SettingType.INTEGER, "ixveza_setting");
    public static final SettingKey appNameColor = new SettingKey("app_name_color", SettingType.INTEGER, "ixveza_setting");
    public static final SettingKey hideSystemapp = new SettingKey("hide_systemapp", SettingType.BOOLEAN, "ixveza_setting");
    public static final SettingKey appColumn = new SettingKey("app_column", SettingType.INTEGER, "ixveza_setting");
    public static final SettingKey appLine = new SettingKey("app_line", SettingType.INTEGER, "ixveza_setting");
    public static final SettingKey appSort = new SettingKey("app_sort", SettingType.STRING, "ixveza_setting");
    public static final SettingKey appIconSize = new SettingKey("app_icon_size", SettingType.INTEGER, "ixveza_setting");
    public static final SettingKey appIconSizeIndex = new SettingKey("app_icon_size_index", SettingType.INTEGER, "ixveza_setting");
    public static final SettingKey appNameSize = new SettingKey("app_name_size", SettingType.INTEGER, "ixveza_setting");
    public static final SettingKey appNameSizeIndex = new SettingKey("app_name_size_index", SettingType.INTEGER, "ixveza_setting");
    public static final SettingKey loginStatu = new SettingKey("login_statu", SettingType.INTEGER, "ixveza_account");
    public static final SettingKey loginTime = new SettingKey("login_time", SettingType.STRING, "ixveza_account");
    public static final SettingKey userJson = new SettingKey("user_json", SettingType.STRING, "ixveza_account");
    public static final SettingKey loginToken = new SettingKey("login_token", SettingType.STRING, "ixveza_account");
    public static final SettingKey username = new SettingKey("username", SettingType.STRING, "ixveza_cache");
    public static final SettingKey password = new SettingKey("password", SettingType.STRING, "ixveza_account");
    public static final SettingKey navigMap = new SettingKey("navig_map", SettingType.STRING, "ixveza_cache");

    public static final SettingKey floatingApp1 = new SettingKey("floating_app1", SettingType.STRING, "ixveza_setting");
    public static final SettingKey floatingApp2 = new SettingKey("floating_app2", SettingType.STRING, "ixveza_setting");
    public static final SettingKey floatingApp3 = new SettingKey("floating_app3", SettingType.STRING, "ixveza_setting");
    public static final SettingKey floatAppDouble = new SettingKey("float_app_double", SettingType.BOOLEAN, "ixveza_setting");
    public static final SettingKey floatAppRectify = new SettingKey("float_app_rectify", SettingType.BOOLEAN, "ixveza_setting");
    public static final SettingKey floatAppOcc = new SettingKey("float_app_occ", SettingType.BOOLEAN, "ixveza_setting");
    public static final SettingKey floatAppAutoOpen = new SettingKey("float_app_auto_open", SettingType.BOOLEAN, "ixveza_setting");
    public static final SettingKey floatAppRadiusMode = new SettingKey("float_app_radius_mode", SettingType.INTEGER, "ixveza_setting");

    // constructed for their side effects only; no field keeps them
    static {
        new SettingKey("float_app_weight", SettingType.INTEGER, "ixveza_setting");
        new SettingKey("float_app_weight2", SettingType.INTEGER, "ixveza_setting");
    }

    public static final SettingKey floatAppTopMargin = new SettingKey("float_app_top_margin", SettingType.INTEGER, "ixveza_setting");
    public static final SettingKey floatAppLeftMargin = new SettingKey("float_app_left_margin", SettingType.INTEGER, "ixveza_setting");
    public static final SettingKey trafficLightFloatShow = new SettingKey("traffic_light_float_show", SettingType.BOOLEAN, "ixveza_account");
    public static final SettingKey trafficLightFloatInit = new SettingKey("traffic_light_float_init", SettingType.BOOLEAN, "ixveza_account");
    public static final SettingKey trafficLightFloatWaitLogin = new SettingKey("traffic_light_float_wait_login", SettingType.BOOLEAN, "ixveza_account");
    public static final SettingKey trafficLightFloatPositionInit = new SettingKey("traffic_light_float_position_init", SettingType.BOOLEAN, "ixveza_account");
    public static final SettingKey trafficLightFloatX = new SettingKey("traffic_light_float_x", SettingType.INTEGER, "ixveza_account");
    public static final SettingKey trafficLightFloatY = new SettingKey("traffic_light_float_y", SettingType.INTEGER, "ixveza_account");
    public static final SettingKey synchThemeAmap = new SettingKey("synch_theme_amap", SettingType.BOOLEAN, "ixveza_setting");
    public static final SettingKey uploadLocation = new SettingKey("upload_location", SettingType.BOOLEAN, "ixveza_account");

    public static final SettingKey firstConfig = new SettingKey("first_config", SettingType.BOOLEAN, "ixveza_cache");
    public static final SettingKey ignoreBatteryOpt = new SettingKey("ignore_battery_opt", SettingType.BOOLEAN, "ixveza_cache");
    public static final SettingKey intercEvent = new SettingKey("interc_event", SettingType.BOOLEAN, "ixveza_setting");
    public static final SettingKey autoOpenAccess = new SettingKey("auto_open_access", SettingType.BOOLEAN, "ixveza_setting");
    public static final SettingKey minimumWidth = new SettingKey("minimum_width", SettingType.INTEGER, "ixveza_setting");
    public static final SettingKey selfStart = new SettingKey("self_start", SettingType.BOOLEAN, "ixveza_setting");
    public static final SettingKey bindHomeKey = new SettingKey("bind_home_key", SettingType.BOOLEAN, "ixveza_setting");
    /**
     * This INTEGER key and versionLong below are separate entries with separate names. Writing one
     * never updates the other.
     */
    public static final SettingKey version = new SettingKey("version", SettingType.INTEGER, "ixveza_cache");
    public static final SettingKey versionLong = new SettingKey("version_long", SettingType.LONG, "ixveza_cache");
    public static final SettingKey directInstall = new SettingKey("direct_install", SettingType.BOOLEAN, "ixveza_cache");

    public static final SettingKey fullScreenmode = new SettingKey("full_screenmode", SettingType.BOOLEAN, "ixveza_setting");
    public static final SettingKey wallpaperMode = new SettingKey("wallpaper_mode", SettingType.BOOLEAN, "ixveza_setting");
    public static final SettingKey swaphomeMode = new SettingKey("swaphome_mode", SettingType.BOOLEAN, "ixveza_setting");
    public static final SettingKey startMode = new SettingKey("start_mode", SettingType.INTEGER, "ixveza_setting");
    public static final SettingKey spareHome = new SettingKey("spare_home", SettingType.BOOLEAN, "ixveza_setting");
    public static final SettingKey spareHomeVer = new SettingKey("spare_home_ver", SettingType.BOOLEAN, "ixveza_setting");
    public static final SettingKey createMode = new SettingKey("create_mode", SettingType.BOOLEAN, "ixveza_setting");
    public static final SettingKey createModeWidgetList = new SettingKey("create_mode_widget_list", SettingType.STRING, "ixveza_setting");
    public static final SettingKey createModeWidgetListVer = new SettingKey("create_mode_widget_list__ver", SettingType.STRING, "ixveza_setting");
    public static final SettingKey createModeWidgetBackupList = new SettingKey("create_mode_widget_backup_list", SettingType.STRING, "ixveza_setting");
    public static final SettingKey createModeWidgetListBackupVer = new SettingKey("create_mode_widget_list_backup_ver", SettingType.STRING, "ixveza_setting");

    public static final SettingKey trafficSound = new SettingKey("traffic_sound", SettingType.STRING, "ixveza_setting");
    public static final SettingKey trafficMixingMode = new SettingKey("traffic_mixing_mode", SettingType.STRING, "ixveza_setting");

    public static final SettingKey multiPictureCount = new SettingKey("multi_picture_count", SettingType.INTEGER, "ixveza_setting");
    public static final SettingKey multiPictureCountLast = new SettingKey("multi_picture_count_last", SettingType.INTEGER, "ixveza_setting");
    public static final SettingKey multiPictureSwitchChoiceCount = new SettingKey("multi_picture_switch_choice_count", SettingType.BOOLEAN, "ixveza_setting");
    public static final SettingKey multiPictureFixedResizeRatio = new SettingKey("multi_picture_fixed_resize_ratio", SettingType.BOOLEAN, "ixveza_setting");
    public static final SettingKey multiPictureSwapState = new SettingKey("multi_picture_swap_state", SettingType.STRING, "ixveza_setting");
    public static final SettingKey multiPictureSize = new SettingKey("multi_picture_size", SettingType.INTEGER, "ixveza_setting");
    public static final SettingKey multiPictureSize2 = new SettingKey("multi_picture_size_2", SettingType.INTEGER, "ixveza_setting");
    public static final SettingKey multiPictureDividerSize = new SettingKey("multi_picture_divider_size", SettingType.INTEGER, "ixveza_setting");

    public static final SettingKey repairMode = new SettingKey("repair_mode", SettingType.BOOLEAN, "ixveza_account");
    public static final SettingKey repairErrorCount = new SettingKey("repair_error_count", SettingType.INTEGER, "ixveza_account");
    /**
     * A LONG key, so it must go through getLongItem and setLongItem. getIntItem would log a type
     * error and return 0, and setIntItem would drop the write.
     */
    public static final SettingKey repairLockoutUntil = new SettingKey("repair_lockout_until", SettingType.LONG, "ixveza_account");
    public static final SettingKey repairPassword = new SettingKey("repair_password", SettingType.STRING, "ixveza_account");


    // stored key names are derived once and cached
    public static String resolveKey(String key) {
        // Two threads may miss at once and both compute the name. That only stays consistent if
        // toStoreKey gives the same result for the same input. A null key throws from
        // ConcurrentHashMap, which is why every caller checks for null first.
        String resolved = keyCache.get(key);
        if (resolved == null) {
            resolved = Preconditions3.toStoreKey(key);
            keyCache.put(key, resolved);
        }
        return resolved;
    }


    /**
     * Every read and write goes through here, so the first one triggers init lazily if the App has
     * not called it yet.
     */
    public static MMKV getStore(String namespace) {
        if (!initialized) {
            App app = App.instance;
            AnalyticsEvents.init(app);
        }
        // A null or empty namespace falls back to ixveza_setting, the same default that
        // migratePreferences uses.
        return MMKV.mmkvWithID(TextUtils.isEmpty(namespace) ? "ixveza_setting" : namespace);
    }

    /**
     * Double-checked locking. The outer check keeps the common path free of the lock, and the
     * inner check stops a second thread that waited on the lock from initializing again.
     */
    public static void init(App context) {
        if (!initialized) {
            Object object = lock;
            synchronized (object) {
                if (!initialized) {
                    try {
                        // Must come before any mmkvWithID call, including the ones inside
                        // migratePreferences.
                        MMKV.initialize(context);
                        // Set before migration runs, so an exception during migration does not
                        // cause MMKV.initialize to run again. It also means migration is never
                        // retried later in the same process.
                        AnalyticsEvents.initialized = true;
                        // Runs inside the lock, so no other thread gets past init until the old
                        // preferences have been copied.
                        AnalyticsEvents.migratePreferences(context);
                    }
                    catch (Exception ignored) {}
                }
            }
        }
    }


    /**
     * Returns defaultValue on any failure, including a failure to decode. The result is trimmed,
     * so surrounding whitespace in a stored string is lost.
     */
    public static String readString(String namespace, String key, String defaultValue) {
        Objects.requireNonNull(key);
        String value;
        try {
            String key2 = resolveKey(key);
            value = getStore(namespace).decodeString(key2, defaultValue);
            // A stored value equal to defaultValue is returned as it is, with no decoding and no
            // trimming. For example, if the default is "", a missing key gives back "" directly.
            if(value != null && !value.equals(defaultValue))
                value = Preconditions3.decodeValue(value).trim();
            else value = defaultValue;
        } catch (Exception ignored) {
            value = defaultValue;
        }
        return value;
    }

    /**
     * Any failure, such as a store that cannot be opened, returns defaultValue instead of
     * throwing.
     */
    public static boolean readBoolean(String namespace, String key, boolean defaultValue) {
        Objects.requireNonNull(key);
        try {
            return getStore(namespace).decodeBool(resolveKey(key), defaultValue);
        } catch (Exception ignored) {
        }
        return defaultValue;
    }

    /**
     * The default comes first here, unlike readString and readBoolean. Swapping the arguments
     * still compiles only if the types line up, so check the order carefully.
     */
    public static int readInt(int defaultValue, String namespace, String key) {
        Objects.requireNonNull(key);
        try {
            return getStore(namespace).decodeInt(resolveKey(key), defaultValue);
        } catch (Exception ignored) {
        }
        return defaultValue;
    }

    /**
     * Always writes to ixveza_setting, whatever namespace the key was declared with.
     */
    public static void writeDefaultString(String key, String value) {
        writeString("ixveza_setting", key, value);
    }

    /**
     * Unlike the read methods, the writers do not catch exceptions, so a store failure reaches the
     * caller. A null value is rejected, and there is no way to store null.
     */
    public static void writeString(String namespace, String key, String value) {
        Objects.requireNonNull(key);
        Objects.requireNonNull(value);
        getStore(namespace).encode(resolveKey(key), Preconditions3.encodeValue(value));
    }

    public static void writeBoolean(String namespace, String key, boolean value) {
        Objects.requireNonNull(key);
        getStore(namespace).encode(resolveKey(key), value);
    }

    /**
     * The value comes first, mirroring readInt's default-first order.
     */
    public static void writeInt(int value, String namespace, String key) {
        Objects.requireNonNull(key);
        getStore(namespace).encode(resolveKey(key), value);
    }

    /**
     * On a type mismatch the error is reported and the write is dropped, so nothing is stored and
     * nothing is thrown.
     */
    public static void setStringItemIn(String namespace, SettingKey key, String value) {
        Objects.requireNonNull(key);
        Objects.requireNonNull(value);
        if (key.type != SettingType.STRING) {
            ErrorLogger.report("SettingItem type must be STRING");
            return;
        }
        writeString(namespace, key.name, value);
    }

    public static void setStringItem(SettingKey key, String value) {
        // Writes to the namespace the key was declared with.
        setStringItemIn(key.summary, key, value);
    }

    /**
     * Same rule as the string setter: a key of the wrong type is reported and nothing is written.
     */
    public static void setBooleanItem(SettingKey key, boolean value) {
        String namespace = key.summary;
        if (key.type != SettingType.BOOLEAN) {
            ErrorLogger.report("SettingItem type must be BOOLEAN");
            return;
        }
        writeBoolean(namespace, key.name, value);
    }

    public static void setIntItem(SettingKey key, int value) {
        String namespace = key.summary;
        if (key.type != SettingType.INTEGER) {
            ErrorLogger.report("SettingItem type must be INTEGER");
            return;
        }
        writeInt(value, namespace, key.name);
    }

    /**
     * Does the same as writeInt and writeBoolean, but inline, because there is no separate long
     * writer.
     */
    public static void setLongItem(SettingKey key, long value) {
        String namespace = key.summary;
        if (key.type != SettingType.LONG) {
            ErrorLogger.report("SettingItem type must be LONG");
            return;
        }
        String name = key.name;
        Objects.requireNonNull(name);
        getStore(namespace).encode(resolveKey(name), value);
    }

    /**
     * On a type mismatch this returns 0L, not default_value. A store failure, by contrast, does
     * return default_value.
     */
    public static long getLongItem(SettingKey key, long default_value) {
        String namespace = key.summary;
        SettingType type = key.type;
        String mk = key.name;
        if(type == SettingType.LONG) {
            Objects.requireNonNull(mk);
            try {
                return getStore(namespace).decodeLong(resolveKey(mk), default_value);
            } catch(Exception ignored) {
                return default_value;
            }
        }
        else {
            // Only logged, not reported through ErrorLogger like the setters' mismatches.
            AppLog.log(CommonUtils.concatStrings("SettingItem type error: ", mk));
            return 0L;
        }
    }

    /**
     * On a type mismatch this returns null even when a non-null default was passed, so callers
     * that dereference the result need the key to be declared STRING.
     */
    public static String getStringItemIn(String namespace, SettingKey key, String defaultValue) {
        Objects.requireNonNull(key);
        SettingType type = key.type;
        String name = key.name;
        if (type == SettingType.STRING) {
            return readString(namespace, name, defaultValue);
        }
        AppLog.log(CommonUtils.concatStrings("SettingItem type error: ", name));
        return null;
    }

    /**
     * A missing entry gives "", not null. Null only signals a key whose type is not STRING.
     */
    public static String getStringItem(SettingKey key) {
        return getStringItemIn(key.summary, key, "");
    }

    public static boolean getBooleanItemIn(String namespace, SettingKey key, boolean default_value) {
        Objects.requireNonNull(key);
        SettingType type = key.type;
        String mk = key.name;
        if (type == SettingType.BOOLEAN) {
            return readBoolean(namespace, mk, default_value);
        }
        AppLog.log(CommonUtils.concatStrings("SettingItem type error: ", mk));
        return false;
    }

    /**
     * Defaults to false, so an absent entry cannot be told apart from one stored as false.
     */
    public static boolean getBooleanItem(SettingKey key) {
        return getBooleanItemIn(key.summary, key, false);
    }

    public static int getIntItemIn(String namespace, SettingKey key, int default_value) {
        Objects.requireNonNull(key);
        SettingType type = key.type;
        String mk = key.name;
        if (type == SettingType.INTEGER) {
            return readInt(default_value, namespace, mk);
        }
        AppLog.log(CommonUtils.concatStrings("SettingItem type error: ", mk));
        return 0;
    }

    /**
     * Defaults to 0, which is also what a type mismatch returns.
     */
    public static int getIntItem(SettingKey key) {
        return getIntItemIn(key.summary, key, 0);
    }

    /**
     * A one-time move from the old SharedPreferences file into MMKV. Each entry goes to the
     * namespace of its registered SettingKey, and then the old file is emptied, so a later run
     * finds nothing to copy.
     */
    public static void migratePreferences(App ctx) {
        SharedPreferences src = ctx.getSharedPreferences("ixveza_setting", 0);
        Map<String, ?> all = src.getAll();
        // An empty file skips both the copy and the clear.
        if(all.isEmpty()) {
        }
        else {
            for(Object o : all.entrySet()) {
                String k = (String) ((Map.Entry) o).getKey();
                Object v = ((Map.Entry) o).getValue();
                // Null values are skipped. They are still removed by the clear at the end.
                if(v == null) {
                }
                else {
                    // A name with no registered SettingKey lands in ixveza_setting. For example,
                    // an old preference whose name is absent from settingKeys goes there.
                    SettingKey setting = AnalyticsEvents.settingKeys.get(k);
                    String store_id = setting != null ? setting.summary : "ixveza_setting";
                    // Calls MMKV directly instead of getStore. That works because init has already
                    // set the flag and initialized MMKV before calling here.
                    MMKV store = MMKV.mmkvWithID(store_id);
                    // A failure on one entry is swallowed, and the loop moves on to the next one.
                    try {
                        if(v instanceof Boolean) {
                            store.encode(k, ((Boolean)v).booleanValue());
                            continue;
                        }

                        if(v instanceof Integer) {
                            store.encode(k, ((int)(((Integer)v))));
                            continue;
                        }
                        if(v instanceof Long) {
                            store.encode(k, ((long)(((Long)v))));
                            continue;
                        }

                        // No SettingType is FLOAT, so a float copied here can only be read back by
                        // calling MMKV directly.
                        if(v instanceof Float) {
                            store.encode(k, ((float)(((Float)v))));
                            continue;
                        }

                        // Any other value type, such as a string set, matches no branch and is not
                        // copied. The clear below still removes it from the source file.
                        if(v instanceof String) {
                            store.encode(k, (String)v);
                        }
                    }
                    catch(Exception ignored) {
                    }
                }
            }

            // Runs after the loop whether or not every entry copied. apply() commits in memory at
            // once and writes to disk asynchronously, so the source map is already empty for any
            // later reader in this process.
            src.edit().clear().apply();
        }
    }

}
