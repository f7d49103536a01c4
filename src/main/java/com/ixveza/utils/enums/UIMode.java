/*
 * Chooses how the app picks its light or dark theme, stores the choice as the constant's ordinal,
 * and applies it. A dialog lists the modes in declaration order, and its row index is passed to
 * onSelectUiMode. Some modes apply at once; others first wait for a permission request, a map-app
 * prompt or a brightness input dialog, carrying a grant callback that relabels the settings row.
 * On Qualcomm devices running with a system uid, FOLLOW_SYSTEM also tracks a system skin setting
 * through one shared content observer.
 */
package com.ixveza.utils.enums;

import android.content.Context;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import com.ixveza.App;
import com.ixveza.R;
import com.ixveza.activity.MainActivity;
import com.ixveza.theme.ThemeManager;
import com.ixveza.utils.model.AppInfo;

import java.util.List;

import unnamed.ActionRunner;
import unnamed.AppInfoConsumer;
import unnamed.AppUtils;
import unnamed.BrightnessObserver;
import unnamed.ClickThrottle;
import unnamed.CommonUtils;
import unnamed.DialogView;
import unnamed.DialogParams;
import unnamed.ItemList;
import unnamed.LocationService;
import unnamed.MenuActionListener;
import unnamed.NaviMapBridge;
import unnamed.PermissionItem;
import unnamed.PermissionRegistry;
import unnamed.RequestBuilderHelper;
import unnamed.SettingClickListener;
import unnamed.SettingStore;
import unnamed.SubtitleCues;
import unnamed.TitledEnum;
import unnamed.ToastUtils;

/**
 * Declaration order is load-bearing: ordinals are persisted in appUiMode and match the switch
 * cases in onSelectUiMode and getIconRes, so reordering constants corrupts saved choices.
 */
public enum UIMode implements TitledEnum {

    FOLLOW_SYSTEM(R.string.setup_indiv_ui_mode_follow_system),
    SUN_RISE_SET(R.string.setup_indiv_ui_mode_sunrise_and_sunset),
    FOLLOW_AMAP(R.string.setup_indiv_ui_mode_follow_amap2),
    LIGHT(R.string.setup_indiv_ui_mode_light),
    DARK(R.string.setup_indiv_ui_mode_dark),
    SCREEN_BRIGHTNESS(R.string.setup_indiv_ui_mode_brightness);

    final int title;

    UIMode(int title) {
        this.title = title;
    }

    public static UIMode getUIMode() {
        int mode = SettingStore.getIntItem(SettingStore.appUiMode);
        // Any stored value outside 0 to 5, such as -1 or 7, falls back to FOLLOW_SYSTEM.
        if (mode >= 0 && mode < UIMode.values().length)
            return UIMode.values()[mode];
        return FOLLOW_SYSTEM;
    }

    public static void setUIMode(UIMode mode) {
        SettingStore.setIntItem(SettingStore.appUiMode, mode.ordinal());
    }

    public static void setUiMode(Context context, ItemList setupItemList, int itemId) {
        // SETP1 弹出Dialog
        DialogView builder = new DialogView(context);
        builder.setTitle(R.string.setup_indiv_ui_mode_title);
        builder.setMessage(R.string.setup_indiv_ui_mode_msg);
        // Rows appear in declaration order, so a row index equals the ordinal, and the current
        // mode is preselected.
        builder.setItems(EnumHelper.getTitleStrings(UIMode.class));
        builder.setSelection(getUIMode().ordinal());

        // Kind 2 hands the chosen row to onSelectUiMode.
        SettingClickListener listener = new SettingClickListener(context, setupItemList, itemId, (byte) 2);
        builder.setItemClickListener(listener);
        builder.show();

    }

    /**
     * Every path returns false. Cases 0, 3 and 4 store the mode at once. Case 1 stores it at once
     * only when permission is already granted, and cases 2 and 5 never store it here.
     */
    public static boolean onSelectUiMode(Context context, ItemList setupItemList, int itemId, DialogView dialog, CharSequence text, int which) {
        UIMode uimode = UIMode.values()[which];
        // Deferred relabelling of the settings row, run only once a mode has actually been
        // applied.
        Runnable grant = () -> setupItemList.setItemText(itemId, AppUtils.getStringSafe(uimode.title));
        switch (which) {
            case 0 -> {
                // Stored first, so the Qualcomm check sees FOLLOW_SYSTEM and the skin observer
                // (skipped at start-up in another mode) starts now.
                setUIMode(uimode);
                unregisterQualcommUiObserver();
                registerQualcommUiObserver();
                if (updateQualcommUi()) {
                    grant.run();
                    return false;
                }
                // If the skin setting gave no answer, the configuration's night bit decides: night
                // gives theme 1, otherwise theme 0.
                if ((context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                        == Configuration.UI_MODE_NIGHT_YES)
                    ThemeManager.setTheme(1);
                else
                    ThemeManager.setTheme(0);
                grant.run();
            }
            case 1 -> {
                boolean _hasAll = false;
                // Any failure of the permission check counts as not granted.
                try {
                    _hasAll = PermissionRegistry.getConfigPermission()
                            .isGranted(App.instance, true);
                } catch (Exception e) {
                }
                if (_hasAll) {
                    // Location permission is already granted, so an update is requested with 15000
                    // ms and the mode is stored right away.
                    LocationService.getInstance().requestUpdate(null, 15000L);
                    grant.run();
                    setUIMode(uimode);
                    return false;
                }
                // No mode is stored on this path; grant and uimode go to the permission listener
                // instead.
                AppUtils.showToast(String.format(context.getString(R.string.permission_access_fine_location_request_tips), context.getString(R.string.setup_home_get_sas_time)));
                var requester = new SubtitleCues(context, (byte) 12);
                requester.moveToEnd(PermissionRegistry.getConfigPermission());
                requester.requestPermissions(new MenuActionListener(grant, uimode, (byte) 3));
            }
            // No mode is stored here either; grant and uimode travel with the consumer, matching
            // the parameters of applyAutoMapUiMode.
            case 2 -> NaviMapBridge.getInstance().showInstallPrompt(context, false, false,
                    new AppInfoConsumer(context, grant, uimode));
            case 3 -> {
                ThemeManager.setTheme(0);
                grant.run();
                setUIMode(uimode);
            }
            case 4 -> {
                ThemeManager.setTheme(1);
                grant.run();
                setUIMode(uimode);
            }
            // Opens the threshold dialog only; this case stores no mode itself.
            case 5 -> setAutoBrightness(context, grant);
            default -> {
                return false;
            }
        }
        return false;
    }

    /**
     * On success it repeats case 1's granted path: a 15000 ms update request, the row label, then
     * the stored mode. Denial only shows a toast and leaves the current mode in place.
     */
    public static void onLocationPermissionResult(Runnable r, UIMode uimode, List<String> permissions, List<String> deniedPermissions) {
        if(permissions.contains(PermissionRegistry.getConfigPermission())){
            LocationService.getInstance().requestUpdate(null, 15000L);
            r.run();
            setUIMode(uimode);
        }else{
            AppUtils.showToastResource(R.string.permission_access_fine_location_denied_tips);
        }
    }

    private static void setAutoBrightness(Context context, Runnable grant) {
        int brightness = SettingStore.getIntItem(SettingStore.autoBrightnessNum);
        // Zero means no threshold has been saved yet, so the live screen brightness becomes the
        // suggested value.
        if (brightness == 0)
            brightness = BrightnessObserver.getScreenBrightness();

        RequestBuilderHelper builder = new RequestBuilderHelper(context);
        builder.setTitle(R.string.setup_indiv_ui_mode_intelligent_brightness);
        // The message ends with the current brightness reading, so the user can choose a threshold
        // relative to it.
        var tips = context.getString(R.string.setup_indiv_ui_mode_intelligent_brightness_msg) +
                BrightnessObserver.getScreenBrightness();
        builder.params.setMessage(tips);
        builder.setInputText(brightness + "");

        builder.setNegativeButton(R.string.msg_cancel, null);
        builder.setPositiveButton(R.string.msg_sure, new ActionRunner(context, grant, (byte) 4));
        builder.show();
    }

    public static void applyAutoMapUiMode(Context context, Runnable grant, UIMode uimode, AppInfo appInfo) {
        // Turns off synchThemeAmap and switches the map to MapUiMode.AUTO before the row is
        // relabelled and uimode is stored.
        SettingStore.setBooleanItem(SettingStore.synchThemeAmap, false);
        NaviMapBridge.getInstance().applyDayNightMode(context, MapUiMode.AUTO);
        grant.run();
        setUIMode(uimode);
    }

    public static void registerQualcommUiObserver() {
        try {
            // All gating lives in notSupportQualcommSkin; the current skin value is applied once
            // before the observer starts watching for changes.
            if (notSupportQualcommSkin())
                return;
            var context = MainActivity.getInstance();
            if (context == null) { return; }

            var uri = Settings.System.getUriFor("SETTING_SPD_CUSTOM_SKIN");
            if (uri != null) {
                updateQualcommUi();
                context.getContentResolver().registerContentObserver(uri, false, skinObserver);
            }
        } catch (Throwable e) {
        }
    }

    public static boolean updateQualcommUi() {
        try {
            if (notSupportQualcommSkin())
                return false;
            var context = MainActivity.getInstance();
            if (context == null) { return false; }

            // The setting reads as -1 when it is absent; only 0 or 1 sets a theme and returns
            // true, and any other value returns false so the caller falls back to the night bit.
            var result = Settings.System.getInt(context.getContentResolver(), "SETTING_SPD_CUSTOM_SKIN", -1);
            if (result == 0) {
                ThemeManager.setTheme(0);
                return true;
            } else if (result == 1) {
                ThemeManager.setTheme(1);
                return true;
            }
        } catch (Throwable e) {
        }
        return false;
    }

    public static void unregisterQualcommUiObserver() {
        try {
            if (notSupportQualcommSkin())
                return;

            var context = MainActivity.getInstance();
            if (context == null)
                return;

            var cr = context.getContentResolver();
            cr.unregisterContentObserver(skinObserver);
        } catch (Throwable e) {
        }
    }

    private static boolean notSupportQualcommSkin() {
        // Support needs all three conditions: a system uid, the Qualcomm platform, and a stored
        // mode of FOLLOW_SYSTEM.
        return !AppUtils.isSystemUid() || Platform.getPlatform() != Platform.QUALCOMM || getUIMode() != UIMode.FOLLOW_SYSTEM;
    }

    /**
     * One static instance, so unregister removes the same object that register added; callbacks
     * post to the main looper.
     */
    private static final ContentObserver skinObserver =
            new BrightnessObserver(new Handler(Looper.getMainLooper()), (byte) 1);

    /**
     * Returns true when the input is rejected and false once the threshold is saved and applied.
     */
    public static boolean handleAutoBrightnessInput(Context context, Runnable grant, RequestBuilderHelper builder, String input) {
        try {
            if (TextUtils.isEmpty(input)) {
                ToastUtils.showToastRes(context, R.string.input_empty, 1);
                return true;
            }
            // A non-numeric string throws NumberFormatException, which is caught below and shows
            // input_only_number; any integer, even a negative one, is accepted.
            int bright = Integer.parseInt(input);
            SettingStore.setIntItem(SettingStore.autoBrightnessNum, bright);
            setUIMode(UIMode.SCREEN_BRIGHTNESS);
            grant.run();

            // The same rule as the brightness observer: a screen dimmer than the threshold gives
            // theme 1 (with threshold 100, brightness 50 gives theme 1, brightness 100 theme 0).
            if (BrightnessObserver.getScreenBrightness() < bright)
                ThemeManager.setTheme(1);
            else
                ThemeManager.setTheme(0);
            ToastUtils.showToastRes(context, R.string.setup_indiv_ui_mode_intelligent_brightness_open, 3);
            return false;
        } catch (Exception e) {
            ToastUtils.showToastRes(context, R.string.input_only_number, 1);
            return true;
        }
    }

    public static int getIconRes(int position, String title) {
        // Positions follow declaration order, from 0 for FOLLOW_SYSTEM to 5 for SCREEN_BRIGHTNESS;
        // title is ignored and any other position gives 0.
        return switch (position) {
            case 0 -> R.drawable.baseline_android_50;
            case 1 -> R.drawable.baseline_brightness_6_50;
            case 2 -> R.drawable.baseline_map_50;
            case 3 -> R.drawable.baseline_light_mode_50;
            case 4 -> R.drawable.baseline_nightlight_50;
            case 5 -> R.drawable.baseline_settings_brightness_50;
            default -> 0;
        };
    }

    @Override
    public int getTitleRes() {
        return title;
    }

    public int[] getTitleResArray() {
        return CommonUtils.getTitleResIds(this);
    }

    public String[] getTitleStrings() {
        return CommonUtils.getTitleStrings(this);
    }
}
