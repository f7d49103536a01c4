/*
 * Keeps the app's settings in MMKV. Each setting is declared as a PreferenceKey with a name, a
 * value type and a namespace ID, and typed helpers read and write it. Every reader and writer gets
 * its store from getStore. On first use getStore runs init, which initializes MMKV under a lock
 * and copies the old ixveza_setting SharedPreferences entries across before the volatile flag is
 * set. Key names pass through resolveKey, which turns camelCase into snake_case and caches the
 * result. String values are stored Base64-encoded behind a "b64:" marker, and the
 * PreferenceKey-based getters and setters refuse a key of the wrong type.
 */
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

    /**
     * Guards the one-time setup in init. It is held only while MMKV is initialized and the old
     * preferences are migrated.
     */
    public static final Object lock = new Object();
    /**
     * Volatile, so a thread that reads true also sees the MMKV setup done by the thread that set
     * it. getStore and init test it without the lock, and init tests it again inside the lock.
     */
    public static volatile boolean initialized = false;
    /**
     * Maps a caller's key name to its stored name from toStoreKey, for example "embedApp2" to
     * "embed_app2". Entries are never removed, so it holds one entry for each distinct name ever
     * passed to resolveKey.
     */
    public static final ConcurrentHashMap<String, String> keyCache = new ConcurrentHashMap<>();
    /**
     * Read only by migratePreferences to choose the target namespace for an old preference. A name
     * not found here is written to ixveza_setting.
     */
    public static final ConcurrentHashMap<String, PreferenceKey> settingKeys = new ConcurrentHashMap<>();
    /**
     * The same map under the name PreferenceKey registers into: each key puts itself here under its
     * stored name when it is constructed. Declared before the keys so it exists when they register.
     */
    public static final ConcurrentHashMap<String, PreferenceKey> registry = settingKeys;


    /**
     * The third argument is the MMKV namespace ID, read back as key.summary. Keys are spread
     * across ixveza_setting, ixveza_cache and ixveza_account. Moving a key to another
     * namespace leaves its stored value behind in the old one.
     */
    public static final PreferenceKey appUiMode = new PreferenceKey("app_ui_mode", SettingType.INTEGER, "ixveza_setting");
    public static final PreferenceKey autoBrightnessNum = new PreferenceKey("auto_brightness_num", SettingType.INTEGER, "ixveza_setting");
    /**
     * Keys in one group can sit in different namespaces: this one is in ixveza_cache while the
     * keys around it are in ixveza_setting.
     */
    public static final PreferenceKey apiReceiveIgnored = new PreferenceKey("api_receive_ignored", SettingType.BOOLEAN, "ixveza_cache");
    public static final PreferenceKey rootTopMargin = new PreferenceKey("root_top_margin", SettingType.INTEGER, "ixveza_setting");
    public static final PreferenceKey rootBottomMargin = new PreferenceKey("root_bottom_margin", SettingType.INTEGER, "ixveza_setting");
    public static final PreferenceKey rootLeftMargin = new PreferenceKey("root_left_margin", SettingType.INTEGER, "ixveza_setting");
    public static final PreferenceKey rootRightMargin = new PreferenceKey("root_right_margin", SettingType.INTEGER, "ixveza_setting");
    public static final PreferenceKey rootMarginColor = new PreferenceKey("root_margin_color", SettingType.INTEGER, "ixveza_setting");
    public static final PreferenceKey fullScreenShow = new PreferenceKey("full_screen_show", SettingType.BOOLEAN, "ixveza_setting");
    public static final PreferenceKey cardBlurEnable = new PreferenceKey("card_blur_enable", SettingType.BOOLEAN, "ixveza_cache");

    public static final PreferenceKey autoTaskAppstart = new PreferenceKey("auto_task_appstart", SettingType.STRING, "ixveza_setting");
    public static final PreferenceKey autoTaskWakeStar = new PreferenceKey("auto_task_wake_star", SettingType.BOOLEAN, "ixveza_setting");
    public static final PreferenceKey autoTaskHideRunToast = new PreferenceKey("auto_task_hide_run_toast", SettingType.BOOLEAN, "ixveza_cache");

    public static final PreferenceKey themeConfigItems = new PreferenceKey("theme_config_items", SettingType.INTEGER, "ixveza_setting");
    public static final PreferenceKey themeUseConfigItems = new PreferenceKey("theme_use_config_items", SettingType.BOOLEAN, "ixveza_setting");
    public static final PreferenceKey nowThemeName = new PreferenceKey("now_theme_name", SettingType.STRING, "ixveza_setting");
    public static final PreferenceKey nowThemeDeveloper = new PreferenceKey("now_theme_developer", SettingType.STRING, "ixveza_setting");
    public static final PreferenceKey developerMode = new PreferenceKey("developer_mode", SettingType.BOOLEAN, "ixveza_setting");
    public static final PreferenceKey developerDots = new PreferenceKey("developer_dots", SettingType.BOOLEAN, "ixveza_setting");
    public static final PreferenceKey developerThemePath = new PreferenceKey("developer_theme_path", SettingType.STRING, "ixveza_setting");
    public static final PreferenceKey wallpaperPath = new PreferenceKey("wallpaper_path", SettingType.STRING, "ixveza_cache");
    public static final PreferenceKey wallpaperType = new PreferenceKey("wallpaper_type", SettingType.INTEGER, "ixveza_cache");
    public static final PreferenceKey bannerTrans = new PreferenceKey("banner_trans", SettingType.INTEGER, "ixveza_cache");
    public static final PreferenceKey transTime = new PreferenceKey("trans_time", SettingType.INTEGER, "ixveza_cache");
    public static final PreferenceKey wallpaperTime = new PreferenceKey("wallpaper_time", SettingType.INTEGER, "ixveza_cache");
    public static final PreferenceKey wallpaperVideoMute = new PreferenceKey("wallpaper_video_mute", SettingType.BOOLEAN, "ixveza_cache");
    public static final PreferenceKey wallpaperGlideKey = new PreferenceKey("wallpaper_glide_key", SettingType.STRING, "ixveza_cache");

    public static final PreferenceKey presApp = new PreferenceKey("pres_app", SettingType.STRING, "ixveza_setting");
    public static final PreferenceKey presUnit = new PreferenceKey("pres_unit", SettingType.INTEGER, "ixveza_setting");
    public static final PreferenceKey presWarn = new PreferenceKey("pres_warn", SettingType.INTEGER, "ixveza_setting");
    public static final PreferenceKey presDanger = new PreferenceKey("pres_danger", SettingType.INTEGER, "ixveza_setting");
    public static final PreferenceKey presRightFront = new PreferenceKey("pres_right_front", SettingType.INTEGER, "ixveza_cache");
    public static final PreferenceKey presRightRear = new PreferenceKey("pres_right_rear", SettingType.INTEGER, "ixveza_cache");
    public static final PreferenceKey presLeftFront = new PreferenceKey("pres_left_front", SettingType.INTEGER, "ixveza_cache");
    public static final PreferenceKey presLeftRear = new PreferenceKey("pres_left_rear", SettingType.INTEGER, "ixveza_cache");
    public static final PreferenceKey presTempRightFront = new PreferenceKey("pres_temp_right_front", SettingType.INTEGER, "ixveza_cache");
    public static final PreferenceKey presTempRightRear = new PreferenceKey("pres_temp_right_rear", SettingType.INTEGER, "ixveza_cache");
    public static final PreferenceKey presTempLeftFront = new PreferenceKey("pres_temp_left_front", SettingType.INTEGER, "ixveza_cache");
    public static final PreferenceKey presTempLeftRear = new PreferenceKey("pres_temp_left_rear", SettingType.INTEGER, "ixveza_cache");

    public static final PreferenceKey choiceMusicPlayer = new PreferenceKey("choice_music_player", SettingType.STRING, "ixveza_setting");
    public static final PreferenceKey lastMusicPlayer = new PreferenceKey("last_music_player", SettingType.STRING, "ixveza_setting");
    public static final PreferenceKey virtualButton = new PreferenceKey("virtual_button", SettingType.BOOLEAN, "ixveza_setting");
    public static final PreferenceKey showRuleTips = new PreferenceKey("show_rule_tips", SettingType.BOOLEAN, "ixveza_cache");
    public static final PreferenceKey lrcRule = new PreferenceKey("lrc_rule", SettingType.STRING, "ixveza_setting");
    public static final PreferenceKey playerApi = new PreferenceKey("player_api", SettingType.STRING, "ixveza_setting");
    public static final PreferenceKey lrcUseLocal = new PreferenceKey("lrc_use_local", SettingType.BOOLEAN, "ixveza_cache");
    public static final PreferenceKey lrcFilePath = new PreferenceKey("lrc_file_path", SettingType.STRING, "ixveza_cache");
    public static final PreferenceKey coverPhotoUser = new PreferenceKey("cover_photo_user", SettingType.STRING, "ixveza_cache");
    public static final PreferenceKey coverPhotoTheme = new PreferenceKey("cover_photo_theme", SettingType.STRING, "ixveza_cache");
    public static final PreferenceKey progressStyle = new PreferenceKey("progress_style", SettingType.INTEGER, "ixveza_setting");
    public static final PreferenceKey closeNotifPrompt = new PreferenceKey("close_notif_prompt", SettingType.BOOLEAN, "ixveza_cache");
    public static final PreferenceKey hideMusicRhythm = new PreferenceKey("hide_music_rhythm", SettingType.BOOLEAN, "ixveza_setting");
    public static final PreferenceKey hideMusicLrc = new PreferenceKey("hide_music_lrc", SettingType.BOOLEAN, "ixveza_setting");

    public static final PreferenceKey tipsFullScreenmode = new PreferenceKey("tips_full_screenmode", SettingType.BOOLEAN, "ixveza_cache");
    public static final PreferenceKey tipsWallpaperMode = new PreferenceKey("tips_wallpaper_mode", SettingType.BOOLEAN, "ixveza_cache");
    public static final PreferenceKey tipsSpareHomeMode = new PreferenceKey("tips_spare_home_mode", SettingType.BOOLEAN, "ixveza_cache");

    public static final PreferenceKey whitedotsHide = new PreferenceKey("whitedots_hide", SettingType.BOOLEAN, "ixveza_setting");
    public static final PreferenceKey whitedotsX = new PreferenceKey("whitedots_x", SettingType.INTEGER, "ixveza_cache");
    public static final PreferenceKey whitedotsY = new PreferenceKey("whitedots_y", SettingType.INTEGER, "ixveza_cache");
    public static final PreferenceKey whitedotsFilter = new PreferenceKey("whitedots_filter", SettingType.BOOLEAN, "ixveza_setting");
    public static final PreferenceKey whitedotsClickEvent = new PreferenceKey("whitedots_click_event", SettingType.STRING, "ixveza_setting");
    public static final PreferenceKey whitedotsClickOpenapp = new PreferenceKey("whitedots_click_openapp", SettingType.STRING, "ixveza_setting");
    public static final PreferenceKey whitedotsLongclickEvent = new PreferenceKey("whitedots_longclick_event", SettingType.STRING, "ixveza_setting");
    public static final PreferenceKey whitedotsLongclickOpenapp = new PreferenceKey("whitedots_longclick_openapp", SettingType.STRING, "ixveza_setting");
    public static final PreferenceKey inMuteMode = new PreferenceKey("in_mute_mode", SettingType.BOOLEAN, "ixveza_cache");

    public static final PreferenceKey statusDisplayMode = new PreferenceKey("status_display_mode", SettingType.INTEGER, "ixveza_setting");
    public static final PreferenceKey immersionNavig = new PreferenceKey("immersion_navig", SettingType.BOOLEAN, "ixveza_setting");
    public static final PreferenceKey navigColorModes = new PreferenceKey("navig_color_modes", SettingType.STRING, "ixveza_setting");
    public static final PreferenceKey weatherCaches = new PreferenceKey("weather_caches", SettingType.STRING, "ixveza_cache");
    public static final PreferenceKey weatherTimes = new PreferenceKey("weather_times", SettingType.STRING, "ixveza_cache");
    public static final PreferenceKey weatherTempUnit = new PreferenceKey("weather_temp_unit", SettingType.STRING, "ixveza_setting");
    public static final PreferenceKey weatherTempUnitHide = new PreferenceKey("weather_temp_unit_hide", SettingType.BOOLEAN, "ixveza_cache");
    public static final PreferenceKey altitudeUnit = new PreferenceKey("altitude_unit", SettingType.STRING, "ixveza_setting");
    public static final PreferenceKey speedUnit = new PreferenceKey("speed_unit", SettingType.STRING, "ixveza_setting");
    public static final PreferenceKey speedCompensation = new PreferenceKey("speed_compensation", SettingType.INTEGER, "ixveza_setting");

    public static final PreferenceKey embedApp = new PreferenceKey("embed_app", SettingType.STRING, "ixveza_setting");
    public static final PreferenceKey embedApp2 = new PreferenceKey("embed_app2", SettingType.STRING, "ixveza_setting");
    public static final PreferenceKey embedApp3 = new PreferenceKey("embed_app3", SettingType.STRING, "ixveza_setting");
    public static final PreferenceKey embedDouble = new PreferenceKey("embed_double", SettingType.BOOLEAN, "ixveza_setting");
    public static final PreferenceKey embedDpi1 = new PreferenceKey("embed_dpi1", SettingType.INTEGER, "ixveza_setting");
    public static final PreferenceKey embedDpi2 = new PreferenceKey("embed_dpi2", SettingType.INTEGER, "ixveza_setting");
    public static final PreferenceKey embedDpi3 = new PreferenceKey("embed_dpi3", SettingType.INTEGER, "ixveza_setting");
    public static final PreferenceKey embedOpenMode = new PreferenceKey("embed_open_mode", SettingType.STRING, "ixveza_setting");
    public static final PreferenceKey embedAppBarPosition = new PreferenceKey("embed_app_bar_position", SettingType.STRING, "ixveza_setting");
    public static final PreferenceKey cleanedApp = new PreferenceKey("cleaned_app", SettingType.INTEGER, "ixveza_setting");
    public static final PreferenceKey allowChanges = new PreferenceKey("allow_changes", SettingType.BOOLEAN, "ixveza_setting");
    public static final PreferenceKey embedDisableHw = new PreferenceKey("embed_disable_hw", SettingType.BOOLEAN, "ixveza_cache");
    public static final PreferenceKey embedInjectEvent = new PreferenceKey("embed_inject_event", SettingType.BOOLEAN, "ixveza_cache");

    public static final PreferenceKey homeWidget = new PreferenceKey("home_widget", SettingType.INTEGER, "ixveza_setting");
    public static final PreferenceKey homePage = new PreferenceKey("home_page", SettingType.INTEGER, "ixveza_setting");
    public static final PreferenceKey showRecentasks = new PreferenceKey("show_recentasks", SettingType.BOOLEAN, "ixveza_setting");
    public static final PreferenceKey time12HourFormat = new PreferenceKey("time_12_hour_format", SettingType.BOOLEAN, "ixveza_setting");
    public static final PreferenceKey layoutRight = new PreferenceKey("layout_right", SettingType.BOOLEAN, "ixveza_setting");
    public static final PreferenceKey pageRadius = new PreferenceKey("page_radius", SettingType.INTEGER, "ixveza_setting");
    public static final PreferenceKey appNameColor = new PreferenceKey("app_name_color", SettingType.INTEGER, "ixveza_setting");
    public static final PreferenceKey hideSystemapp = new PreferenceKey("hide_systemapp", SettingType.BOOLEAN, "ixveza_setting");
    public static final PreferenceKey appColumn = new PreferenceKey("app_column", SettingType.INTEGER, "ixveza_setting");
    public static final PreferenceKey appLine = new PreferenceKey("app_line", SettingType.INTEGER, "ixveza_setting");
    public static final PreferenceKey appSort = new PreferenceKey("app_sort", SettingType.STRING, "ixveza_setting");
    public static final PreferenceKey appIconSize = new PreferenceKey("app_icon_size", SettingType.INTEGER, "ixveza_setting");
    public static final PreferenceKey appIconSizeIndex = new PreferenceKey("app_icon_size_index", SettingType.INTEGER, "ixveza_setting");
    public static final PreferenceKey appNameSize = new PreferenceKey("app_name_size", SettingType.INTEGER, "ixveza_setting");
    public static final PreferenceKey appNameSizeIndex = new PreferenceKey("app_name_size_index", SettingType.INTEGER, "ixveza_setting");
    public static final PreferenceKey loginStatu = new PreferenceKey("login_statu", SettingType.INTEGER, "ixveza_account");
    public static final PreferenceKey loginTime = new PreferenceKey("login_time", SettingType.STRING, "ixveza_account");
    public static final PreferenceKey userJson = new PreferenceKey("user_json", SettingType.STRING, "ixveza_account");
    public static final PreferenceKey loginToken = new PreferenceKey("login_token", SettingType.STRING, "ixveza_account");
    /**
     * The other account keys use ixveza_account, but username is declared with ixveza_cache, so
     * its value is read and written in that other store.
     */
    public static final PreferenceKey username = new PreferenceKey("username", SettingType.STRING, "ixveza_cache");
    public static final PreferenceKey password = new PreferenceKey("password", SettingType.STRING, "ixveza_account");
    public static final PreferenceKey navigMap = new PreferenceKey("navig_map", SettingType.STRING, "ixveza_cache");

    public static final PreferenceKey floatingApp1 = new PreferenceKey("floating_app1", SettingType.STRING, "ixveza_setting");
    public static final PreferenceKey floatingApp2 = new PreferenceKey("floating_app2", SettingType.STRING, "ixveza_setting");
    public static final PreferenceKey floatingApp3 = new PreferenceKey("floating_app3", SettingType.STRING, "ixveza_setting");
    public static final PreferenceKey floatAppDouble = new PreferenceKey("float_app_double", SettingType.BOOLEAN, "ixveza_setting");
    public static final PreferenceKey floatAppRectify = new PreferenceKey("float_app_rectify", SettingType.BOOLEAN, "ixveza_setting");
    public static final PreferenceKey floatAppOcc = new PreferenceKey("float_app_occ", SettingType.BOOLEAN, "ixveza_setting");
    public static final PreferenceKey floatAppAutoOpen = new PreferenceKey("float_app_auto_open", SettingType.BOOLEAN, "ixveza_setting");
    public static final PreferenceKey floatAppRadiusMode = new PreferenceKey("float_app_radius_mode", SettingType.INTEGER, "ixveza_setting");

    // constructed for their side effects only; no field keeps them
    static {
        // Both are declared in ixveza_setting, which is also where migratePreferences puts an
        // unregistered name. Registering them therefore does not change where migration puts them.
        new PreferenceKey("float_app_weight", SettingType.INTEGER, "ixveza_setting");
        new PreferenceKey("float_app_weight2", SettingType.INTEGER, "ixveza_setting");
    }

    public static final PreferenceKey floatAppTopMargin = new PreferenceKey("float_app_top_margin", SettingType.INTEGER, "ixveza_setting");
    public static final PreferenceKey floatAppLeftMargin = new PreferenceKey("float_app_left_margin", SettingType.INTEGER, "ixveza_setting");
    public static final PreferenceKey trafficLightFloatShow = new PreferenceKey("traffic_light_float_show", SettingType.BOOLEAN, "ixveza_account");
    public static final PreferenceKey trafficLightFloatInit = new PreferenceKey("traffic_light_float_init", SettingType.BOOLEAN, "ixveza_account");
    public static final PreferenceKey trafficLightFloatWaitLogin = new PreferenceKey("traffic_light_float_wait_login", SettingType.BOOLEAN, "ixveza_account");
    public static final PreferenceKey trafficLightFloatPositionInit = new PreferenceKey("traffic_light_float_position_init", SettingType.BOOLEAN, "ixveza_account");
    public static final PreferenceKey trafficLightFloatX = new PreferenceKey("traffic_light_float_x", SettingType.INTEGER, "ixveza_account");
    public static final PreferenceKey trafficLightFloatY = new PreferenceKey("traffic_light_float_y", SettingType.INTEGER, "ixveza_account");
    public static final PreferenceKey synchThemeAmap = new PreferenceKey("synch_theme_amap", SettingType.BOOLEAN, "ixveza_setting");
    public static final PreferenceKey uploadLocation = new PreferenceKey("upload_location", SettingType.BOOLEAN, "ixveza_account");

    public static final PreferenceKey firstConfig = new PreferenceKey("first_config", SettingType.BOOLEAN, "ixveza_cache");
    public static final PreferenceKey ignoreBatteryOpt = new PreferenceKey("ignore_battery_opt", SettingType.BOOLEAN, "ixveza_cache");
    public static final PreferenceKey intercEvent = new PreferenceKey("interc_event", SettingType.BOOLEAN, "ixveza_setting");
    public static final PreferenceKey autoOpenAccess = new PreferenceKey("auto_open_access", SettingType.BOOLEAN, "ixveza_setting");
    public static final PreferenceKey minimumWidth = new PreferenceKey("minimum_width", SettingType.INTEGER, "ixveza_setting");
    public static final PreferenceKey selfStart = new PreferenceKey("self_start", SettingType.BOOLEAN, "ixveza_setting");
    public static final PreferenceKey bindHomeKey = new PreferenceKey("bind_home_key", SettingType.BOOLEAN, "ixveza_setting");
    /**
     * version and versionLong are separate entries of different types under different stored
     * names. Reading one never sees a value written through the other.
     */
    public static final PreferenceKey version = new PreferenceKey("version", SettingType.INTEGER, "ixveza_cache");
    /**
     * One of the two LONG keys declared here, with repairLockoutUntil. setLongItem and getLongItem
     * reject keys of every other type.
     */
    public static final PreferenceKey versionLong = new PreferenceKey("version_long", SettingType.LONG, "ixveza_cache");
    public static final PreferenceKey directInstall = new PreferenceKey("direct_install", SettingType.BOOLEAN, "ixveza_cache");

    public static final PreferenceKey fullScreenmode = new PreferenceKey("full_screenmode", SettingType.BOOLEAN, "ixveza_setting");
    public static final PreferenceKey wallpaperMode = new PreferenceKey("wallpaper_mode", SettingType.BOOLEAN, "ixveza_setting");
    public static final PreferenceKey swaphomeMode = new PreferenceKey("swaphome_mode", SettingType.BOOLEAN, "ixveza_setting");
    public static final PreferenceKey startMode = new PreferenceKey("start_mode", SettingType.INTEGER, "ixveza_setting");
    public static final PreferenceKey spareHome = new PreferenceKey("spare_home", SettingType.BOOLEAN, "ixveza_setting");
    public static final PreferenceKey spareHomeVer = new PreferenceKey("spare_home_ver", SettingType.BOOLEAN, "ixveza_setting");
    public static final PreferenceKey createMode = new PreferenceKey("create_mode", SettingType.BOOLEAN, "ixveza_setting");
    public static final PreferenceKey createModeWidgetList = new PreferenceKey("create_mode_widget_list", SettingType.STRING, "ixveza_setting");
    /**
     * The stored name has a double underscore. toStoreKey leaves underscores alone, so a caller's
     * name must be spelled exactly like this to reach the same entry.
     */
    public static final PreferenceKey createModeWidgetListVer = new PreferenceKey("create_mode_widget_list__ver", SettingType.STRING, "ixveza_setting");
    public static final PreferenceKey createModeWidgetBackupList = new PreferenceKey("create_mode_widget_backup_list", SettingType.STRING, "ixveza_setting");
    public static final PreferenceKey createModeWidgetListBackupVer = new PreferenceKey("create_mode_widget_list_backup_ver", SettingType.STRING, "ixveza_setting");

    public static final PreferenceKey trafficSound = new PreferenceKey("traffic_sound", SettingType.STRING, "ixveza_setting");
    public static final PreferenceKey trafficMixingMode = new PreferenceKey("traffic_mixing_mode", SettingType.STRING, "ixveza_setting");

    public static final PreferenceKey multiPictureCount = new PreferenceKey("multi_picture_count", SettingType.INTEGER, "ixveza_setting");
    public static final PreferenceKey multiPictureCountLast = new PreferenceKey("multi_picture_count_last", SettingType.INTEGER, "ixveza_setting");
    public static final PreferenceKey multiPictureSwitchChoiceCount = new PreferenceKey("multi_picture_switch_choice_count", SettingType.BOOLEAN, "ixveza_setting");
    public static final PreferenceKey multiPictureFixedResizeRatio = new PreferenceKey("multi_picture_fixed_resize_ratio", SettingType.BOOLEAN, "ixveza_setting");
    public static final PreferenceKey multiPictureSwapState = new PreferenceKey("multi_picture_swap_state", SettingType.STRING, "ixveza_setting");
    public static final PreferenceKey multiPictureSize = new PreferenceKey("multi_picture_size", SettingType.INTEGER, "ixveza_setting");
    public static final PreferenceKey multiPictureSize2 = new PreferenceKey("multi_picture_size_2", SettingType.INTEGER, "ixveza_setting");
    public static final PreferenceKey multiPictureDividerSize = new PreferenceKey("multi_picture_divider_size", SettingType.INTEGER, "ixveza_setting");

    public static final PreferenceKey repairMode = new PreferenceKey("repair_mode", SettingType.BOOLEAN, "ixveza_account");
    public static final PreferenceKey repairErrorCount = new PreferenceKey("repair_error_count", SettingType.INTEGER, "ixveza_account");
    public static final PreferenceKey repairLockoutUntil = new PreferenceKey("repair_lockout_until", SettingType.LONG, "ixveza_account");
    public static final PreferenceKey repairPassword = new PreferenceKey("repair_password", SettingType.STRING, "ixveza_account");


    // stored key names are derived once and cached
    public static String resolveKey(String key) {
        // Checks the cache first, and on a miss derives the name and stores it. The get and the
        // put are separate steps, so two threads may both derive the same name. toStoreKey always
        // gives the same result for the same input, so either put stores the same value. A null
        // key would throw in ConcurrentHashMap.get, which is why every caller runs requireNonNull
        // first.
        String resolved = keyCache.get(key);
        if (resolved == null) {
            resolved = toStoreKey(key);
            keyCache.put(key, resolved);
        }
        return resolved;
    }


    /**
     * Opens the store through MMKV.mmkvWithID on every call. The cached keyCache plays no part
     * here; only key names are cached.
     */
    public static MMKV getStore(String namespace) {
        // Lazy setup: a read or write that comes before init has run calls init itself with
        // App.instance as the context. Callers therefore do not have to call init first.
        if (!initialized) {
            App app = App.instance;
            AnalyticsEvents.init(app);
        }
        // A null or empty namespace falls back to ixveza_setting, the same default that
        // migratePreferences uses.
        return MMKV.mmkvWithID(TextUtils.isEmpty(namespace) ? "ixveza_setting" : namespace);
    }

    /**
     * Can be called any number of times. After the first complete run it returns at the first test
     * without taking the lock.
     */
    public static void init(App context) {
        // Double-checked. The unlocked test skips the lock once setup is done. The second test
        // inside the lock stops a thread that was waiting for the lock from initializing again.
        if (!initialized) {
            Object object = lock;
            synchronized (object) {
                if (!initialized) {
                    try {
                        // If this call throws, the inner try is never entered, so the finally does
                        // not run. The flag stays false, the outer catch swallows the exception,
                        // and the next getStore call tries init again.
                        MMKV.initialize(context);
                        // Runs inside the lock, and the flag is set only afterwards, so no other
                        // thread gets past init until the old preferences have been copied.
                        try {
                            AnalyticsEvents.migratePreferences(context);
                        } finally {
                            // Set even when migration throws, so MMKV.initialize does not run
                            // again and migration is never retried later in the same process.
                            AnalyticsEvents.initialized = true;
                        }
                    }
                    catch (Exception ignored) {}
                }
            }
        }
    }


    /**
     * Returns defaultValue when the key is absent, when the stored text equals defaultValue, or
     * when reading or decoding throws. Otherwise the stored text is decoded from its b64 form and
     * trimmed.
     */
    public static String readString(String namespace, String key, String defaultValue) {
        Objects.requireNonNull(key);
        String value;
        try {
            String key2 = resolveKey(key);
            value = getStore(namespace).decodeString(key2, defaultValue);
            // Example: after writeString(ns, "k", " abc ") the stored text is "b64:" plus the
            // Base64 of " abc ". That differs from a default of "", so it is decoded to " abc "
            // and trimmed to "abc". A null default with no stored value returns null.
            if(value != null && !value.equals(defaultValue))
                value = decodeValue(value).trim();
            else value = defaultValue;
        } catch (Exception ignored) {
            // Malformed Base64 after the marker makes Base64.decode throw
            // IllegalArgumentException, which is caught here and gives the default.
            value = defaultValue;
        }
        return value;
    }

    public static boolean readBoolean(String namespace, String key, boolean defaultValue) {
        Objects.requireNonNull(key);
        try {
            // MMKV returns defaultValue for a missing key. Any exception thrown while getting the
            // store or decoding also gives the default.
            return getStore(namespace).decodeBool(resolveKey(key), defaultValue);
        } catch (Exception ignored) {
        }
        return defaultValue;
    }

    /**
     * Takes the default first and the key last, unlike readString and readBoolean. The same order
     * carries through writeInt and the getIntItem(int, String, String) alias.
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

    public static void writeString(String namespace, String key, String value) {
        Objects.requireNonNull(key);
        Objects.requireNonNull(value);
        // Unlike the readers, the writers catch nothing, so an MMKV failure reaches the caller.
        // The value is always wrapped by encodeValue, so readString's decode step finds the marker
        // on anything written here.
        getStore(namespace).encode(resolveKey(key), encodeValue(value));
    }

    public static void writeBoolean(String namespace, String key, boolean value) {
        Objects.requireNonNull(key);
        // Booleans and ints are stored natively without the b64 marker. Only string values go
        // through encodeValue.
        getStore(namespace).encode(resolveKey(key), value);
    }

    public static void writeInt(int value, String namespace, String key) {
        Objects.requireNonNull(key);
        // A null or empty namespace lands in ixveza_setting through getStore, whatever namespace
        // the key was declared with.
        getStore(namespace).encode(resolveKey(key), value);
    }

    public static void setStringItemIn(String namespace, PreferenceKey key, String value) {
        Objects.requireNonNull(key);
        Objects.requireNonNull(value);
        // A key of another type is reported through AppLog.report and nothing is written, so a
        // mismatched call leaves the stored value unchanged.
        if (key.type != SettingType.STRING) {
            AppLog.report("SettingItem type must be STRING");
            return;
        }
        // Writes to the namespace passed in, which may differ from key.summary. setStringItem is
        // the form that uses the key's own namespace.
        writeString(namespace, key.name, value);
    }

    public static void setStringItem(PreferenceKey key, String value) {
        // key.summary is the namespace given as the third constructor argument, so the value lands
        // in the store the key was declared with.
        setStringItemIn(key.summary, key, value);
    }

    public static void setBooleanItem(PreferenceKey key, boolean value) {
        String namespace = key.summary;
        // There is no requireNonNull on key here. A null key already fails with
        // NullPointerException when key.summary is read above.
        if (key.type != SettingType.BOOLEAN) {
            AppLog.report("SettingItem type must be BOOLEAN");
            return;
        }
        writeBoolean(namespace, key.name, value);
    }

    public static void setIntItem(PreferenceKey key, int value) {
        String namespace = key.summary;
        // Same pattern as setBooleanItem: a key that is not INTEGER is reported and skipped.
        // writeInt takes the value before the namespace and the name.
        if (key.type != SettingType.INTEGER) {
            AppLog.report("SettingItem type must be INTEGER");
            return;
        }
        writeInt(value, namespace, key.name);
    }

    public static void setLongItem(PreferenceKey key, long value) {
        String namespace = key.summary;
        if (key.type != SettingType.LONG) {
            AppLog.report("SettingItem type must be LONG");
            return;
        }
        String name = key.name;
        Objects.requireNonNull(name);
        // Done inline, since there is no writeLong helper. The name is checked, resolved and
        // stored as a native long.
        getStore(namespace).encode(resolveKey(name), value);
    }

    public static long getLongItem(PreferenceKey key, long default_value) {
        String namespace = key.summary;
        SettingType type = key.type;
        String mk = key.name;
        // Among the keys declared here, only versionLong and repairLockoutUntil pass this test.
        if(type == SettingType.LONG) {
            Objects.requireNonNull(mk);
            try {
                return getStore(namespace).decodeLong(resolveKey(mk), default_value);
            } catch(Exception ignored) {
                return default_value;
            }
        }
        else {
            AppLog.log("SettingItem type error: " + mk);
            // A type mismatch returns 0L, not default_value. It logs through AppLog.log rather
            // than the AppLog.report used by the setters.
            return 0L;
        }
    }

    public static String getStringItemIn(String namespace, PreferenceKey key, String defaultValue) {
        Objects.requireNonNull(key);
        SettingType type = key.type;
        String name = key.name;
        if (type == SettingType.STRING) {
            return readString(namespace, name, defaultValue);
        }
        AppLog.log("SettingItem type error: " + name);
        // On a type mismatch the result is null whatever defaultValue was. A caller that
        // dereferences the result needs a STRING key.
        return null;
    }

    public static String getStringItem(PreferenceKey key) {
        // The default is the empty string, so a missing value reads as "" rather than null. A key
        // of the wrong type still gives null from getStringItemIn.
        return getStringItemIn(key.summary, key, "");
    }

    public static boolean getBooleanItemIn(String namespace, PreferenceKey key, boolean default_value) {
        Objects.requireNonNull(key);
        SettingType type = key.type;
        String mk = key.name;
        if (type == SettingType.BOOLEAN) {
            return readBoolean(namespace, mk, default_value);
        }
        AppLog.log("SettingItem type error: " + mk);
        // A mismatch yields false whatever default_value was passed, so it cannot be told apart
        // from a stored false.
        return false;
    }

    public static boolean getBooleanItem(PreferenceKey key) {
        // A missing value reads as false.
        return getBooleanItemIn(key.summary, key, false);
    }

    public static int getIntItemIn(String namespace, PreferenceKey key, int default_value) {
        Objects.requireNonNull(key);
        SettingType type = key.type;
        String mk = key.name;
        if (type == SettingType.INTEGER) {
            return readInt(default_value, namespace, mk);
        }
        AppLog.log("SettingItem type error: " + mk);
        // A mismatch returns 0 whatever default_value was, which a caller cannot tell apart from a
        // stored 0.
        return 0;
    }

    public static int getIntItem(PreferenceKey key) {
        // A missing value reads as 0.
        return getIntItemIn(key.summary, key, 0);
    }

    /**
     * A one-time move from the old SharedPreferences file into MMKV. Each entry goes to the
     * namespace of its registered PreferenceKey, and then the old file is emptied, so a later run
     * finds nothing to copy.
     */
    public static void migratePreferences(App ctx) {
        // Mode 0 is Context.MODE_PRIVATE. This is the SharedPreferences file named ixveza_setting,
        // separate storage from the MMKV namespace with the same ID.
        SharedPreferences src = ctx.getSharedPreferences("ixveza_setting", 0);
        Map<String, ?> all = src.getAll();
        // An empty file skips both the copy and the clear below.
        if(all.isEmpty()) {
        }
        else {
            for(Object o : all.entrySet()) {
                // The old name is used as the MMKV key as it is, without resolveKey. For a
                // snake_case name such as app_ui_mode the two agree, because toStoreKey leaves it
                // unchanged.
                String k = (String) ((Map.Entry) o).getKey();
                Object v = ((Map.Entry) o).getValue();
                // Null values are skipped and not copied.
                if(v == null) {
                }
                else {
                    // A name with no registered PreferenceKey lands in ixveza_setting. For example,
                    // an old preference whose name is absent from settingKeys goes there.
                    PreferenceKey setting = AnalyticsEvents.settingKeys.get(k);
                    String store_id = setting != null ? setting.summary : "ixveza_setting";
                    // Calls MMKV directly instead of getStore. That works because init has already
                    // initialized MMKV before calling here.
                    MMKV store = MMKV.mmkvWithID(store_id);
                    // A failing write is swallowed, so one bad entry does not stop the remaining
                    // entries from being copied.
                    try {
                        // Each supported type maps to the matching MMKV encode overload. continue
                        // skips the remaining type checks once one has matched.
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

                        // Floats are copied as floats. The typed readers in this class cover only
                        // strings, booleans, ints and longs.
                        if(v instanceof Float) {
                            store.encode(k, ((float)(((Float)v))));
                            continue;
                        }

                        // Strings are copied without the b64 marker. decodeValue accepts them by
                        // returning unmarked text unchanged. Any other type, such as a string set,
                        // matches no branch and is not copied.
                        if(v instanceof String) {
                            store.encode(k, (String)v);
                        }
                    }
                    catch(Exception ignored) {
                    }
                }
            }

            // Runs after the loop whether or not every entry was copied, so skipped and failed
            // entries are dropped with the rest. apply writes to disk asynchronously, but the
            // in-memory preferences are empty at once.
            src.edit().clear().apply();
        }
    }

    // Keys that callers name in other forms: the same entries under a second name.
    public static final PreferenceKey MARGIN_LEFT = rootLeftMargin;
    /**
     * Static fields initialize in source order, so each alias must stay below its target. Placed
     * above it, the alias would be set to null.
     */
    public static final PreferenceKey MARGIN_TOP = rootTopMargin;
    public static final PreferenceKey MARGIN_RIGHT = rootRightMargin;
    public static final PreferenceKey MARGIN_BOTTOM = rootBottomMargin;
    public static final PreferenceKey PAGE_RADIUS = pageRadius;
    public static final PreferenceKey BACKGROUND_MODE = rootMarginColor;
    public static final PreferenceKey DESIGN_WIDTH = minimumWidth;
    public static final PreferenceKey DEVELOPER_MODE = developerMode;
    public static final PreferenceKey ALTITUDE_UNIT = altitudeUnit;
    public static final PreferenceKey APP_SORT = appSort;
    public static final PreferenceKey EMBED_OPEN_MODE = embedOpenMode;
    public static final PreferenceKey EMBED_BAR_POSITION = embedAppBarPosition;
    public static final PreferenceKey FLOAT_RADIUS_MODE = floatAppRadiusMode;
    public static final PreferenceKey FLOAT_APP_LEFT_MARGIN = floatAppLeftMargin;
    public static final PreferenceKey FLOAT_APP_TOP_MARGIN = floatAppTopMargin;
    public static final PreferenceKey FLOAT_APP_RECTIFY = floatAppRectify;
    public static final PreferenceKey FULLSCREEN_MODE = fullScreenmode;
    public static final PreferenceKey WALLPAPER_MODE = wallpaperMode;
    public static final PreferenceKey SILENT_MODE = inMuteMode;
    public static final PreferenceKey MUSIC_LOCUS = uploadLocation;
    public static final PreferenceKey MUSIC_AMAP_SYNC = synchThemeAmap;
    public static final PreferenceKey MAP_APP = navigMap;
    public static final PreferenceKey MUSIC_PLAYER_APP = choiceMusicPlayer;
    /**
     * MUSIC_PLAYER_APP and this field both name choiceMusicPlayer, so writes through one are seen
     * through the other.
     */
    public static final PreferenceKey musicPlayerPackage = choiceMusicPlayer;
    public static final PreferenceKey MUSIC_USE_KEY = virtualButton;
    /**
     * A second name for virtualButton, like MUSIC_USE_KEY just above.
     */
    public static final PreferenceKey mediaKeyEvents = virtualButton;
    public static final PreferenceKey LRC_USE_LOCAL = lrcUseLocal;
    public static final PreferenceKey MUSIC_PROGRESS_STYLE = progressStyle;
    public static final PreferenceKey MUSIC_VISUALIZER = hideMusicRhythm;
    public static final PreferenceKey embedApp1 = embedApp;
    public static final PreferenceKey floatFirstApp = floatingApp1;
    public static final PreferenceKey repairModeEnabled = repairMode;
    /**
     * These three names read like modes, but they point at the tips_ keys in ixveza_cache. They do
     * not point at wallpaperMode, fullScreenmode or spareHome in ixveza_setting.
     */
    public static final PreferenceKey wallpaperModeConfirmed = tipsWallpaperMode;
    public static final PreferenceKey fullScreenModeConfirmed = tipsFullScreenmode;
    public static final PreferenceKey spareHomeMode = tipsSpareHomeMode;
    /** Create-mode layouts: the landscape list and the vertical ("Ver") one. */
    public static final PreferenceKey WIDGET_LAYOUT_LANDSCAPE = createModeWidgetList;
    public static final PreferenceKey WIDGET_LAYOUT_PORTRAIT = createModeWidgetListVer;
    public static final PreferenceKey STARTUP_INDEX_MODE = startMode;
    /**
     * Stores into first_config in ixveza_cache.
     */
    public static final PreferenceKey KEY_PERMISSIONS_GRANTED = firstConfig;
    public static final PreferenceKey KEY_BATTERY_OPTIMIZATION_ASKED = ignoreBatteryOpt;
    /** A logged-out user waits for login before the traffic-light window shows. */
    public static final PreferenceKey KEY_OBSERVER_MODE = trafficLightFloatWaitLogin;
    /**
     * Points at traffic_light_float_show in ixveza_account.
     */
    public static final PreferenceKey KEY_DIRECT_MODE = trafficLightFloatShow;
    public static final PreferenceKey dangerPres = presDanger;
    public static final PreferenceKey warnPres = presWarn;
    public static final PreferenceKey tireAppPackage = presApp;
    /** The applied theme's name: the one name ThemeUtils stores when a theme is applied. */
    public static final PreferenceKey themeName = nowThemeName;

    // Keys that callers read but the list above lacks.
    public static final PreferenceKey EMBED_BAR_ALWAYS_VISIBLE = new PreferenceKey("embed_bar_always_visible", SettingType.BOOLEAN, "ixveza_setting");
    public static final PreferenceKey embedSlotsEnable = new PreferenceKey("embed_slots_enable", SettingType.BOOLEAN, "ixveza_setting");
    public static final PreferenceKey preloadIndexPages = new PreferenceKey("preload_index_pages", SettingType.BOOLEAN, "ixveza_setting");
    /** The key mappings (KeyExtInfo JSON array). */
    public static final PreferenceKey keyExtList = new PreferenceKey("key_ext_list", SettingType.STRING, "ixveza_setting");
    public static final PreferenceKey importWidgetList = new PreferenceKey("import_widget_list", SettingType.STRING, "ixveza_setting");
    public static final PreferenceKey importWidgetListVer = new PreferenceKey("import_widget_list_ver", SettingType.STRING, "ixveza_setting");
    /** Each tyre's last pressure and temperature, which TpmsService stores and seeds its tyres from at its start. */
    public static final PreferenceKey leftFrontLow = presLeftFront;
    /**
     * The Low names alias the pres_ keys and the High names alias the pres_temp_ keys, all
     * declared in ixveza_cache.
     */
    public static final PreferenceKey leftRearLow = presLeftRear;
    public static final PreferenceKey rightFrontLow = presRightFront;
    public static final PreferenceKey rightRearLow = presRightRear;
    public static final PreferenceKey leftFrontHigh = presTempLeftFront;
    public static final PreferenceKey leftRearHigh = presTempLeftRear;
    public static final PreferenceKey rightFrontHigh = presTempRightFront;
    public static final PreferenceKey rightRearHigh = presTempRightRear;

    /** The stored name of a key: camelCase words become snake_case, so "embedApp2" and "embed_app2" meet. */
    public static String toStoreKey(String key) {
        // Trims, inserts an underscore where a lowercase letter or digit meets an uppercase
        // letter, then lowercases with Locale.ROOT so the result does not depend on the device
        // locale. "rootTopMargin" becomes "root_Top_Margin" and then "root_top_margin".
        // "time12HourFormat" becomes "time12_hour_format", with no underscore before the digits.
        return key.trim().replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase(java.util.Locale.ROOT);
    }

    /** String values are kept Base64-encoded behind a marker. */
    public static String encodeValue(String value) {
        // Turns the value into UTF-8 bytes and Base64-encodes them with NO_WRAP, so the stored
        // text contains no line breaks.
        return "b64:" + android.util.Base64.encodeToString(value.getBytes(java.nio.charset.StandardCharsets.UTF_8), android.util.Base64.NO_WRAP);
    }

    /** Values without the marker (copied from the old preferences) are returned as they are. */
    public static String decodeValue(String value) {
        // A legacy value that happens to begin with "b64:" is also decoded, and throws if the rest
        // is not valid Base64.
        if (!value.startsWith("b64:")) return value;
        // substring(4) drops the four-character marker before decoding. The bytes are read back as
        // UTF-8, the charset encodeValue used.
        return new String(android.util.Base64.decode(value.substring(4), android.util.Base64.NO_WRAP), java.nio.charset.StandardCharsets.UTF_8);
    }

    // The readers and writers under the other names callers use.
    public static String normalizeKey(String key) { return resolveKey(key); }
    /**
     * getInt and getIndex both call getIntItem, so they read the key's own namespace with default
     * 0.
     */
    public static int getInt(PreferenceKey key) { return getIntItem(key); }
    public static int getIndex(PreferenceKey key) { return getIntItem(key); }
    /**
     * The forms that take a namespace read from that store, not from key.summary.
     */
    public static int getInt(String namespace, PreferenceKey key, int defaultValue) { return getIntItemIn(namespace, key, defaultValue); }
    public static int getIntOrDefault(String namespace, PreferenceKey key, int defaultValue) { return getIntItemIn(namespace, key, defaultValue); }
    public static void putInt(PreferenceKey key, int value) { setIntItem(key, value); }
    public static boolean getBoolean(PreferenceKey key) { return getBooleanItem(key); }
    public static boolean getBooleanItem(String namespace, PreferenceKey key, boolean defaultValue) { return getBooleanItemIn(namespace, key, defaultValue); }
    public static boolean getBooleanValue(String namespace, PreferenceKey key, boolean defaultValue) { return getBooleanItemIn(namespace, key, defaultValue); }
    public static boolean readBooleanItem(String namespace, PreferenceKey key, boolean defaultValue) { return getBooleanItemIn(namespace, key, defaultValue); }
    public static void putBoolean(PreferenceKey key, boolean value) { setBooleanItem(key, value); }
    public static String getString(PreferenceKey key) { return getStringItem(key); }
    /**
     * Takes a raw key name rather than a PreferenceKey, so no type check applies. The name still
     * passes through resolveKey.
     */
    public static String getString(String namespace, String key, String defaultValue) { return readString(namespace, key, defaultValue); }
    public static String getStringOrDefault(String namespace, PreferenceKey key, String defaultValue) { return getStringItemIn(namespace, key, defaultValue); }
    public static String getItem(String namespace, PreferenceKey key, String defaultValue) { return getStringItemIn(namespace, key, defaultValue); }
    public static void setItem(String namespace, PreferenceKey key, String value) { setStringItemIn(namespace, key, value); }
    public static void putString(PreferenceKey key, String value) { setStringItem(key, value); }
    public static void putDefaultString(String key, String value) { writeDefaultString(key, value); }
    public static int getIntItem(String namespace, PreferenceKey key, int defaultValue) { return getIntItemIn(namespace, key, defaultValue); }
    /**
     * Keeps readInt's order, default first, then namespace and key. This differs from the
     * getIntItem(String, PreferenceKey, int) overload just above.
     */
    public static int getIntItem(int defaultValue, String namespace, String key) { return readInt(defaultValue, namespace, key); }
    /**
     * Raw key name with no type check; missing values and exceptions give defaultValue.
     */
    public static boolean getBoolean(String namespace, String key, boolean defaultValue) { return readBoolean(namespace, key, defaultValue); }
    /**
     * This two-argument writeString always writes to ixveza_setting, while the three-argument one
     * writes to the namespace it is given.
     */
    public static void writeString(String key, String value) { writeDefaultString(key, value); }
    /**
     * Takes a raw name and an explicit namespace, with no type check. The value is still stored
     * behind the b64 marker.
     */
    public static void putString(String namespace, String key, String value) { writeString(namespace, key, value); }
}
