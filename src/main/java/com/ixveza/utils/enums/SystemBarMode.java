package com.ixveza.utils.enums;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.ixveza.R;
import com.ixveza.immersionbar.utils.OSUtils;

import java.util.HashMap;
import java.util.Map;

import unnamed.Api30InsetsController;
import unnamed.Api35InsetsController;
import unnamed.AppUtils;
import unnamed.ArrowHolder;
import unnamed.BarConfig;
import unnamed.BarManager;
import com.kongzue.dialogx.dialogs.BottomMenu;
import unnamed.ColorPickerDialog;
import unnamed.CommonUtils;
import unnamed.DecorHolder;
import unnamed.DeviceUtils;
import unnamed.DialogView;
import unnamed.ItemList;
import unnamed.LegacyInsetsController;
import unnamed.MathUtils;
import unnamed.NativeBridge;
import unnamed.NavigBarClickListener;
import unnamed.SettingChangedEvent;
import unnamed.SettingStore;
import unnamed.StatusBarClickListener;
import unnamed.SwitchHandler;
import unnamed.ThemeUtils;
import unnamed.TitledEnum;
import unnamed.WindowTaskHolder;

/**
 * 状态栏显示模式
 */
public enum SystemBarMode implements TitledEnum {

    //默认模式
    LECO_STATUS(R.string.setup_indiv_statusbar_show_launcher),

    //显示系统状态栏
    SYSTEM_STATUS(R.string.setup_indiv_statusbar_show_system),

    //显示系统状态栏和下方虚拟键栏
    SYSTEM_STATUS_NAVIG(R.string.setup_indiv_statusbar_show_navig),

    //显示乐车状态栏以及系统下方虚拟键栏
    LECO_STATUS_SYSTEM_NAVIG(R.string.setup_indiv_statusbar_show_launcher_navig),

    //显示系统下方虚拟键栏，隐藏状态栏
    SYSTEM_NAVIG(R.string.setup_indiv_statusbar_show_navig_hide_statusbar),

    //完全隐藏状态栏和虚拟键栏
    HIDE_ALL(R.string.setup_indiv_statusbar_all_hide);


    /**
     * Keyword values stored in navigColorModes. Any other stored string is treated as a custom
     * colour.
     */
    public static final String NAVIG_MODE_SYSTEM = "SYSTEM";
    public static final String NAVIG_MODE_THEME = "THEME";
    public static final String NAVIG_MODE_DARK = "DARK";
    public static final String NAVIG_MODE_LIGHT = "LIGHT";

    @Override
    public int getTitleRes() {
        return title;
    }

    @Override
    public int[] getTitleResArray() {
        return CommonUtils.getTitleResIds(this);
    }

    @Override
    public String[] getTitleStrings() {
        return CommonUtils.getTitleStrings(this);
    }

    /**
     * Indexed by colour mode: 0 system, 1 light, 2 dark, 3 theme, 4 custom. Keep it aligned with
     * getColorModeIndex and onNavigBarColorSelected.
     */
    private static final int[] NAVIG_BAR_COLOR_TITLES = {
            R.string.setup_indiv_ui_mode_follow_system,
            R.string.setup_indiv_ui_mode_light,
            R.string.setup_indiv_ui_mode_dark,
            R.string.setup_indiv_ui_mode_follow_theme,
            R.string.msg_customize
    };

    private SystemBarMode(int title) {
        this.title = title;
    }

    final int title;


    public static boolean handleStatusBarSelection(int pos, ItemList itemList, int adapteroPos, DialogView dialogView, CharSequence text, int index) {
        return onStatusBarSelected(pos, itemList, adapteroPos, dialogView, text, index);
    }

    public static boolean handleNavigBarColorSelection(Context context, ItemList itemList, int adapterPos, String colorMode, DialogView dialogView, CharSequence cs, int index) {
        return onNavigBarColorSelected(context, itemList, adapterPos, colorMode, dialogView, cs, index);
    }

    public static void applyCustomNavigBarColor(ItemList itemList, int adapterPos, int color) {
        onCustomNavigBarColorSelected(itemList, adapterPos, color);
    }


    /**
     * Stores the colour as a hex string in the same setting as the keywords, and setNavigBarColor
     * later parses it in its default branch.
     */
    private static void onCustomNavigBarColorSelected(ItemList itemList, int adapterPos, int color) {
        String item = AppUtils.toHexColor(color);
        SettingStore.setStringItem(SettingStore.navigColorModes, item);
        itemList.setItemSummaryRes(adapterPos, R.string.msg_customize);
        AppUtils.postEvent(new SettingChangedEvent());
    }

    /**
     * The chosen index is taken as an ordinal. Nothing is written or posted when it equals the
     * position shown on open.
     */
    private static boolean onStatusBarSelected(int pos, ItemList itemList, int adapteroPos, DialogView dialogView, CharSequence text, int index) {
        if (index != pos) {
            itemList.setItemSummary(adapteroPos, text.toString()); // 更新列表项文本
            SystemBarMode mode = SystemBarMode.getShowMode(index);
            setShowMode(mode);
            AppUtils.postEvent(new SettingChangedEvent());
        }
        return false;
    }

    /**
     * Position 4 opens the colour picker and stores nothing here. oldMode must be non-null because
     * equals is called on it, and an unchanged choice writes nothing and posts no event.
     */
    private static boolean onNavigBarColorSelected(Context context, ItemList itemList, int adapterPos, String oldMode, DialogView dialogView, CharSequence cs, int index) {
        if (index == 4) {
            customNavigBarColor(context, itemList, adapterPos);
            return false;
        }
        String item;
        switch (index) {
            case 1:
                item = NAVIG_MODE_LIGHT;
                break;
            case 2:
                item = NAVIG_MODE_DARK;
                break;
            case 3:
                item = NAVIG_MODE_THEME;
                break;
            default:
                item = NAVIG_MODE_SYSTEM;
                break;
        }
        if (!oldMode.equals(item)) {
            itemList.setItemSummary(adapterPos, cs.toString());
            SettingStore.setStringItem(SettingStore.navigColorModes, item);
            AppUtils.postEvent(new SettingChangedEvent());
        }
        return false;
    }

    private static void customNavigBarColor(Context context, ItemList itemList, int adapterPos) {
        ColorPickerDialog colorPickerDialog = new ColorPickerDialog(context);
        colorPickerDialog.setTitleRes(R.string.setup_indiv_navig_color);
        colorPickerDialog.pickerState = new SwitchHandler(itemList, adapterPos, (byte) 9);
        colorPickerDialog.dismissDialog();
    }

    /**
     * Any failure while reading or mapping the stored mode falls back to the follow-system title.
     */
    public static String getNavigBarColorTitle() {

        int rid = NAVIG_BAR_COLOR_TITLES[0];
        try {
            String colorStr = SettingStore.getStringItemIn(SettingStore.navigColorModes.summary, SettingStore.navigColorModes, NAVIG_MODE_SYSTEM);
            int index = getColorModeIndex(colorStr);
            rid = NAVIG_BAR_COLOR_TITLES[index];
        } catch (Exception ignore) {
        }
        return AppUtils.getStringSafe(rid);
    }

    /**
     * Matching is case-sensitive. Every unrecognised string, a custom hex colour included, maps to
     * 4, and a null string throws from the switch.
     */
    public static int getColorModeIndex(String colorStr) {
        switch (colorStr) {
            case NAVIG_MODE_LIGHT:
                return 1;
            case NAVIG_MODE_DARK:
                return 2;
            case NAVIG_MODE_THEME:
                return 3;
            case NAVIG_MODE_SYSTEM:
                return 0;
            default:
                return 4;
        }
    }

    /**
     * Out-of-range indices, including the -1 unset marker, fall back to LECO_STATUS.
     */
    public static SystemBarMode getShowMode(int index) {
        if (index < 0 || index >= values().length) {
            return LECO_STATUS;
        }
        return SystemBarMode.values()[index];
    }

    public static int getNavigationBarHeight(Context context) {
        return MathUtils.getBarInfo(context).navigHeight;
    }

    /**
     * When several insets are non-zero the later checks win, so a side beats bottom and right
     * beats left. Only a side position returns true.
     */
    public static boolean isNavigationBarOnSide(Activity activity) {
        WindowInsets rootWindowInsets = activity.getWindow().getDecorView().getRootWindowInsets();
        // Insets are null until the decor view is attached, so a guess from resources and settings
        // is used instead.
        if (rootWindowInsets == null) {
            return isNavigationBarOnSide2(activity);
        }
        // 0: 无, 1: 底部, 2: 左侧, 3: 右侧
        int position = 0;
        if (rootWindowInsets.getSystemWindowInsetBottom() > 0) {
            position = 1;
        }
        if (rootWindowInsets.getSystemWindowInsetLeft() > 0) {
            position = 2;
        }
        if (rootWindowInsets.getSystemWindowInsetRight() > 0) {
            position = 3;
        }
        return position == 2 || position == 3;
    }

    /**
     * Returns true only when the system config shows a navigation bar, the screen is landscape,
     * navigation_mode is not 2 on API 29+, and the activity is not in multi-window on API 24+. Any
     * exception gives false.
     */
    private static boolean isNavigationBarOnSide2(Context context) {
        try {
            int resourceId = context.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
            return resourceId != 0 && context.getResources().getBoolean(resourceId) &&
                    context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE &&
                    (Build.VERSION.SDK_INT < 29 ||
                            Settings.Secure.getInt(context.getContentResolver(), "navigation_mode", 0) != 2) &&
                    (Build.VERSION.SDK_INT < 24 || !(context instanceof Activity && ((Activity) context).isInMultiWindowMode()));
        } catch (Exception e) {
            return false;
        }
    }

    public static int getStatusBarHeight(Context context) {
        return MathUtils.getBarInfo(context).statusHeight;
    }

    /**
     * Tears down the bar state registered under activity.hashCode(). It returns without doing
     * anything when no state was registered.
     */
    public static void onDestroy(Activity activity) {
        HashMap<Integer, BarManager> instance = BarManager.instances;
        BarManager barParams = instance.get(activity.hashCode());
        if (barParams == null) return;
        DecorHolder decorHolder = barParams.decorHolder;
        if (decorHolder != null) {
            View decorView = decorHolder.decorView;
            if (decorView != null) {
                // Detaches the listener kind used at this SDK level before the view is removed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    decorView.setOnApplyWindowInsetsListener(null);
                } else {
                    decorView.setOnSystemUiVisibilityChangeListener(null);
                }
                // The view is removed from the window manager while the reference is still held;
                // nulling it first would leave the view attached.
                decorHolder.windowManager.removeView(decorHolder.decorView);
                decorHolder.decorView = null;
            }
            decorHolder.visibilityListener = null;
            decorHolder.insetsListener = null;
            barParams.decorHolder = null;
        }
        Map<String, BarConfig> stringBarParamsMap = barParams.childStates;
        // Extras maps of the main and child configs are emptied before the configs are dropped.
        if (barParams.config != null && barParams.config.extras != null) {
            barParams.config.extras.clear();
        }
        for (BarConfig barParams2 : stringBarParamsMap.values()) {
            if (barParams2 != null && barParams2.extras != null) {
                barParams2.extras.clear();
            }
        }
        stringBarParamsMap.clear();
        barParams.config = null;
        barParams.statusFlag = null;
        barParams.navigHolder = null;
        barParams.contentView = null;
        barParams.sysUiCache = null;
        barParams.window = null;
        barParams.colorMap.clear();
        barParams.insetsMap.clear();
        barParams.viewMap.clear();
        barParams.flagMap.clear();
        barParams.needsRefresh = false;
        // After the entry is removed, onResume and onConfigurationChanged for this activity return
        // early.
        instance.remove(activity.hashCode());
    }

    /**
     * Skips activities whose window or config was never set or was already released.
     */
    public static void onResume(Activity activity) {
        BarManager barParams = BarManager.instances.get(activity.hashCode());
        if (barParams == null) return;
        if (barParams.window == null || barParams.config == null) {
            return;
        }
        barParams.refreshBars();
        if (barParams.needsRefresh) {
            OSUtils.isEMUI3_x();
            if (barParams.config.layoutMode != 4) {
                barParams.resumeBar();
            }
        }
    }

    /**
     * Acts only when window, content view and config are all present; otherwise the change is
     * ignored.
     */
    public static void onConfigurationChanged(Activity activity, Configuration configuration) {
        BarManager barParams = BarManager.instances.get(activity.hashCode());
        if (barParams == null) return;
        Window window = barParams.window;
        View contentView = barParams.contentView;
        BarConfig barParams2 = barParams.config;
        if (window != null) {
            if (contentView != null) {
                if (barParams2 == null) {
                    return;
                }
                barParams.refreshBars();
                barParams.applyConfig();
            }
        }
    }


    /**
     * On API 30+ the legacy FLAG_FULLSCREEN is always cleared and the change goes through an
     * insets controller; below 30 only that flag is toggled. Exceptions are swallowed.
     */
    private static void setFullScreen(Activity activity, boolean enable) {
        try {
            Window window = activity.getWindow();
            if (Build.VERSION.SDK_INT >= 30) {
                if (window != null) {
                    View decorView = window.getDecorView();
                    if (decorView != null) {
                        ArrowHolder holder = new ArrowHolder(decorView);
                        NativeBridge controller;
                        if (Build.VERSION.SDK_INT >= 35) {
                            controller = new Api35InsetsController(window, holder);
                        } else if (Build.VERSION.SDK_INT >= 30) {
                            controller = new Api30InsetsController(window, holder);
                        } else if (Build.VERSION.SDK_INT >= 26) {
                            controller = new WindowTaskHolder(window, holder);
                        } else {
                            controller = new LegacyInsetsController(window, holder);
                        }
                        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        if (enable) {
                            controller.onOrientationChanged(1);
                        } else {
                            controller.setLevel(1);
                        }
                    }
                }
            } else {
                if (enable) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } else {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            }
        } catch (Exception ignore) {
        }
    }


    /**
     * Requires barManager.config to be set. The immersive navigation setting overrides the colour
     * mode with transparent full screen, and returns without applyNavigBarColor.
     */
    private static void setNavigBarColor(BarManager barManager) {
        if (SettingStore.getBooleanItem(SettingStore.immersionNavig)) {
            barManager.config.colorEnabled = true;
            barManager.config.color = Color.TRANSPARENT;
            barManager.config.fullScreen = true;
            return;
        }
        String string = SettingStore.getStringItemIn(SettingStore.navigColorModes.summary, SettingStore.navigColorModes, NAVIG_MODE_SYSTEM);
        switch (string) {
            // Theme mode uses black in dark mode and white otherwise.
            case NAVIG_MODE_THEME:
                String stringRes;
                if (ThemeUtils.isDarkMode()) {
                    stringRes = "#000000";
                } else {
                    stringRes = "#ffffff";
                }
                barManager.config.colorEnabled = true;
                barManager.config.color = Color.parseColor(stringRes);
                barManager.applyNavigBarColor();
                return;
            case NAVIG_MODE_DARK:
                barManager.config.colorEnabled = true;
                barManager.config.color = Color.parseColor("#000000");
                barManager.applyNavigBarColor();
                return;
            case NAVIG_MODE_LIGHT:
                barManager.config.colorEnabled = true;
                barManager.config.color = Color.parseColor("#ffffff");
                barManager.applyNavigBarColor();
                return;
            case NAVIG_MODE_SYSTEM:
                barManager.config.colorEnabled = true;
                barManager.config.color = Color.WHITE;
                barManager.config.autoColor = false;
                barManager.applyNavigBarColor();
                return;
            // A stored string that is neither a keyword nor a valid colour gets the same result as
            // SYSTEM: white with autoColor off.
            default:
                if (AppUtils.isColorString(string)) {
                    barManager.config.colorEnabled = true;
                    barManager.config.color = Color.parseColor(string);
                    barManager.applyNavigBarColor();
                } else {
                    barManager.config.colorEnabled = true;
                    barManager.config.color = Color.WHITE;
                    barManager.config.autoColor = false;
                    barManager.applyNavigBarColor();
                }
        }

    }

    /**
     * Persists the ordinal. Reordering or inserting constants therefore changes both the meaning
     * of stored values and the dialog positions that getShowMode(int) maps back.
     */
    public static void setShowMode(SystemBarMode systemBarMode) {
        SettingStore.setIntItem(SettingStore.statusDisplayMode, systemBarMode.ordinal());
    }

    /**
     * -1 marks an unset value. Tablets then default to SYSTEM_STATUS_NAVIG, and other devices fall
     * through to LECO_STATUS.
     */
    public static SystemBarMode getShowMode() {
        int posInt = SettingStore.getIntItemIn(SettingStore.statusDisplayMode.summary, SettingStore.statusDisplayMode, -1);

        if (posInt == -1 && DeviceUtils.isTablet()) {
            return SYSTEM_STATUS_NAVIG;
        }
        return SystemBarMode.getShowMode(posInt);
    }

    /**
     * Opens with the stored mode preselected; a custom colour preselects position 4.
     */
    public static void setNavigBarColor(Context context, ItemList itemList, int i) {
        String string = SettingStore.getStringItemIn(SettingStore.navigColorModes.summary, SettingStore.navigColorModes, NAVIG_MODE_SYSTEM);
        int pos = getColorModeIndex(string);
        DialogView dialogView = new DialogView(context);
        dialogView.menu.setMenuItemsByResId(NAVIG_BAR_COLOR_TITLES);
        dialogView.setTitle(R.string.setup_indiv_navig_color);
        dialogView.setItemClickListener(new NavigBarClickListener(context, itemList, i, string));
        dialogView.setSelection(pos);
        dialogView.show();
    }


    //手动设置
    public static void setStatusBar(Context context, ItemList itemList, int adapteroPos) {
        // This ordinal is both the preselected dialog position and the baseline
        // onStatusBarSelected compares against.
        SystemBarMode old = SystemBarMode.getShowMode();
        int pos = old.ordinal();

        DialogView dialogView = new DialogView(context);
        int[] titleResArray = EnumHelper.getTitleResArray(SystemBarMode.class);
        BottomMenu menu = dialogView.menu;
        menu.setMenuItemsByResId(titleResArray);
        menu.setMenuTitle(context.getString(R.string.setup_indiv_statusbar_title));
        menu.setMenuMessage(context.getString(R.string.setup_indiv_statusbar_msg));
        dialogView.setItemClickListener(new StatusBarClickListener(itemList, pos, adapteroPos));
        dialogView.setSelection(pos);
        dialogView.show();

    }

    /**
     * Builds a fresh config on every call so settings from a previously applied mode do not carry
     * over. The config must exist before setNavigBarColor, which writes into it.
     */
    public static void setSystemBar(Activity activity) {
        if (activity.getActionBar() != null) {
            activity.getActionBar().hide();
        }
        BarManager barManager = BarManager.of(activity);
        barManager.config = barManager.createConfig();
        switch (SystemBarMode.getShowMode()) {
            case SYSTEM_STATUS_NAVIG:
                setFullScreen(activity, false);

                barManager.config.fullScreen = false;
                barManager.config.statusBarDarkFont = !ThemeUtils.isDarkMode();

                setNavigBarColor(barManager);
                barManager.commit();

                break;
            // Commits twice: first the config with the navigation colour, then bar type 1 on a
            // manager fetched again from the activity.
            case SYSTEM_NAVIG:
                setFullScreen(activity, true);

                barManager.config.fullScreen = false;
                setNavigBarColor(barManager);
                barManager.commit();

                barManager = BarManager.of(activity);
                barManager.setBarType(1);
                barManager.commit();
                break;
            case HIDE_ALL:
                setFullScreen(activity, true);

                barManager.config.colorEnabled = true;
                barManager.config.color = Color.TRANSPARENT;
                barManager.config.fullScreen = true;
                barManager.config.fullScreen = true;
                barManager.setBarType(3);
                barManager.commit();
                break;
            case SYSTEM_STATUS:
                setFullScreen(activity, false);

                barManager.config.fullScreen = false;

                barManager.config.colorEnabled = true;
                barManager.config.color = Color.TRANSPARENT;
                barManager.config.fullScreen = true;
                barManager.config.statusBarDarkFont = !ThemeUtils.isDarkMode();

                barManager.setBarType(2);
                barManager.commit();
                break;
            case LECO_STATUS:
                setFullScreen(activity, true);

                barManager.config.fullScreen = true;

                barManager.config.colorEnabled = true;
                barManager.config.color = Color.TRANSPARENT;
                barManager.config.fullScreen = true;
                barManager.setBarType(3);
                barManager.commit();
                break;
            case LECO_STATUS_SYSTEM_NAVIG:
                setFullScreen(activity, true);

                barManager.config.fullScreen = false;
                setNavigBarColor(barManager);
                barManager.commit();

                barManager = BarManager.of(activity);
                barManager.setBarType(1);
                barManager.commit();
                break;
        }
    }
}
