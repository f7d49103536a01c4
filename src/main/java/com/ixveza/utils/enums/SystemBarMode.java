/*
 * Selects, stores and applies how an activity shows the system status and navigation bars, and
 * which colour the navigation bar takes. The mode is stored as its ordinal, and the colour as a
 * preset name or a hex string. Two list dialogs and a colour picker let the user change these, and
 * the handlers post a SystemBarModeEvent after storing a change. setSystemBar reads both settings
 * and applies them through ImmersionBar together with the window fullscreen flags. The colour
 * dialog rows, NAVIG_BAR_COLOR_TITLES and getColorModeIndex share one order: follow system, light,
 * dark, follow theme, custom.
 */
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
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import unnamed.AppUtils;
import com.kongzue.dialogx.dialogs.BottomMenu;
import unnamed.ColorPickerDialog;
import unnamed.CommonUtils;
import unnamed.DeviceUtils;
import unnamed.DialogView;
import unnamed.ItemList;
import unnamed.NavigBarClickListener;
import unnamed.SettingStore;
import unnamed.StatusBarClickListener;
import unnamed.SwitchHandler;
import unnamed.SystemBarModeEvent;
import unnamed.ThemeUtils;
import unnamed.TitledEnum;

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
     * Preset values stored in the navigation colour setting; any other stored string is treated as
     * a custom colour.
     */
    public static final String NAVIG_MODE_SYSTEM = "SYSTEM";
    public static final String NAVIG_MODE_THEME = "THEME";
    public static final String NAVIG_MODE_DARK = "DARK";
    public static final String NAVIG_MODE_LIGHT = "LIGHT";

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

    /**
     * The order must match getColorModeIndex and the index switch in onNavigBarColorSelected,
     * because a tapped dialog row index is used directly as a position in this array.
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

    /**
     * String resource id of the label shown for this mode in the status bar dialog.
     */
    final int title;


    /**
     * These public entry points only forward to the private handlers below.
     */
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
     * Stores the picked colour as a hex string, which getColorModeIndex later reads as the custom
     * row. It then relabels the list row as "customize" and notifies listeners.
     */
    private static void onCustomNavigBarColorSelected(ItemList itemList, int adapterPos, int color) {
        String item = AppUtils.toHexColor(color);
        SettingStore.setStringItem(SettingStore.navigColorModes, item);
        itemList.setItemText(adapterPos, AppUtils.getStringSafe(R.string.msg_customize));
        AppUtils.postEvent(new SystemBarModeEvent());
    }

    /**
     * pos is the ordinal that was selected when the dialog opened, and index is the tapped row, so
     * tapping the current row changes nothing. Dialog rows follow declaration order, so index is
     * the new mode's ordinal. The method always returns false.
     */
    private static boolean onStatusBarSelected(int pos, ItemList itemList, int adapteroPos, DialogView dialogView, CharSequence text, int index) {
        if (index != pos) {
            itemList.setItemText(adapteroPos, text.toString()); // 更新列表项文本
            SystemBarMode mode = SystemBarMode.getShowMode(index);
            setShowMode(mode);
            AppUtils.postEvent(new SystemBarModeEvent());
        }
        return false;
    }

    /**
     * Row 4 opens the colour picker and stores nothing here. Other rows map to a preset, and any
     * unexpected index counts as follow system. The setting is written and the event posted only
     * when the preset differs from oldMode, so a previously stored custom hex is replaced by any
     * preset. The method always returns false.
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
            itemList.setItemText(adapterPos, cs.toString());
            SettingStore.setStringItem(SettingStore.navigColorModes, item);
            AppUtils.postEvent(new SystemBarModeEvent());
        }
        return false;
    }

    /**
     * The list and row position reach the picker inside a SwitchHandler set as its pickerState.
     */
    private static void customNavigBarColor(Context context, ItemList itemList, int adapterPos) {
        ColorPickerDialog colorPickerDialog = new ColorPickerDialog(context);
        colorPickerDialog.setTitleRes(R.string.setup_indiv_navig_color);
        colorPickerDialog.pickerState = new SwitchHandler(itemList, adapterPos, (byte) 9);
        colorPickerDialog.showDialog();
    }

    /**
     * Starts from the follow-system title, so any failure, such as a null stored string reaching
     * the string switch, still yields a label. getColorModeIndex only returns 0 to 4, and all of
     * these are valid positions in the array.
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
     * Any string that is not a preset name, for example "#ff3300", maps to 4, the custom row. A
     * null string makes the switch throw NullPointerException.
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
     * Out-of-range input gives LECO_STATUS, including the -1 used for an unset setting; for
     * example, 2 gives SYSTEM_STATUS_NAVIG.
     */
    public static SystemBarMode getShowMode(int index) {
        if (index < 0 || index >= values().length) {
            return LECO_STATUS;
        }
        return SystemBarMode.values()[index];
    }

    public static int getNavigationBarHeight(Context context) {
        return ImmersionBar.getNavigationBarHeight(context);
    }

    /**
     * Checks the bottom, left and right insets in that order, and each nonzero inset overwrites
     * the last result, so a nonzero right inset wins: bottom 48 with right 48 gives position 3 and
     * true. Root insets are null before the decor view is attached, and then a guess based on
     * configuration is used instead.
     */
    public static boolean isNavigationBarOnSide(Activity activity) {
        WindowInsets rootWindowInsets = activity.getWindow().getDecorView().getRootWindowInsets();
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
     * Returns true only when the platform config shows a navigation bar, the device is in
     * landscape, navigation_mode is not 2 on API 29 and above, and the activity is not in
     * multi-window mode on API 24 and above. A missing resource id gives false.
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
            // Any failure, including one from the settings read, counts as no side bar.
            return false;
        }
    }

    public static int getStatusBarHeight(Context context) {
        return ImmersionBar.getStatusBarHeight(context);
    }

    /**
     * The bar state of an activity lives in the bar library, whose manager fragment tears it down
     * with the activity, and re-applies it on resume and on a configuration change.
     */
    public static void onDestroy(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onConfigurationChanged(Activity activity, Configuration configuration) {
    }


    /**
     * On API 30 and above, the legacy FLAG_FULLSCREEN is always cleared and the status bar is
     * hidden or shown through the insets controller; below 30, only the flag is toggled.
     * Exceptions are swallowed and leave the window unchanged, including a null window below 30.
     */
    private static void setFullScreen(Activity activity, boolean enable) {
        try {
            Window window = activity.getWindow();
            if (Build.VERSION.SDK_INT >= 30) {
                if (window != null) {
                    View decorView = window.getDecorView();
                    if (decorView != null) {
                        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, decorView);
                        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        if (enable) {
                            controller.hide(WindowInsetsCompat.Type.statusBars());
                        } else {
                            controller.show(WindowInsetsCompat.Type.statusBars());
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
     * Writes into the bar library's pending config. The immersive navigation setting overrides the
     * colour mode with a transparent full screen bar, and sets no navigation colour.
     */
    private static void setNavigBarColor(ImmersionBar barManager) {
        if (SettingStore.getBooleanItem(SettingStore.immersionNavig)) {
            barManager.transparentNavigationBar();
            barManager.fullScreen(true);
            return;
        }
        String string = SettingStore.getStringItemIn(SettingStore.navigColorModes.summary, SettingStore.navigColorModes, NAVIG_MODE_SYSTEM);
        switch (string) {
            case NAVIG_MODE_THEME:
                String stringRes;
                // Follow theme: black when the app theme is dark, white otherwise.
                if (ThemeUtils.isDarkMode()) {
                    stringRes = "#000000";
                } else {
                    stringRes = "#ffffff";
                }
                barManager.navigationBarColorInt(Color.parseColor(stringRes));
                return;
            case NAVIG_MODE_DARK:
                barManager.navigationBarColorInt(Color.parseColor("#000000"));
                return;
            case NAVIG_MODE_LIGHT:
                barManager.navigationBarColorInt(Color.parseColor("#ffffff"));
                return;
            // Follow system and any unparsable custom string both turn off the library's automatic
            // dark handling and fall back to white.
            case NAVIG_MODE_SYSTEM:
                barManager.autoNavigationBarDarkModeEnable(false);
                barManager.navigationBarColorInt(Color.WHITE);
                return;
            default:
                // This check comes first because Color.parseColor throws IllegalArgumentException
                // on a malformed string.
                if (AppUtils.isColorString(string)) {
                    barManager.navigationBarColorInt(Color.parseColor(string));
                } else {
                    barManager.autoNavigationBarDarkModeEnable(false);
                    barManager.navigationBarColorInt(Color.WHITE);
                }
        }

    }

    /**
     * Stores the ordinal, so reordering or inserting constants changes the meaning of values
     * already saved.
     */
    public static void setShowMode(SystemBarMode systemBarMode) {
        SettingStore.setIntItem(SettingStore.statusDisplayMode, systemBarMode.ordinal());
    }

    /**
     * -1 marks a value that was never set: tablets then default to SYSTEM_STATUS_NAVIG, and other
     * devices get LECO_STATUS through the range check.
     */
    public static SystemBarMode getShowMode() {
        int posInt = SettingStore.getIntItemIn(SettingStore.statusDisplayMode.summary, SettingStore.statusDisplayMode, -1);

        if (posInt == -1 && DeviceUtils.isTablet()) {
            return SYSTEM_STATUS_NAVIG;
        }
        return SystemBarMode.getShowMode(posInt);
    }

    /**
     * The rows are built from NAVIG_BAR_COLOR_TITLES, so a tapped row index matches the mapping in
     * onNavigBarColorSelected. The current row is preselected, and the stored string goes to the
     * click listener as the old mode; i is the settings list row to relabel.
     */
    public static void setNavigBarColor(Context context, ItemList itemList, int i) {
        String string = SettingStore.getStringItemIn(SettingStore.navigColorModes.summary, SettingStore.navigColorModes, NAVIG_MODE_SYSTEM);
        int pos = getColorModeIndex(string);
        DialogView dialogView = new DialogView(context);
        String[] titles = new String[NAVIG_BAR_COLOR_TITLES.length];
        for (int k = 0; k < titles.length; k++) titles[k] = context.getString(NAVIG_BAR_COLOR_TITLES[k]);
        dialogView.menu.setMenuList(titles);
        dialogView.setTitle(R.string.setup_indiv_navig_color);
        dialogView.setItemClickListener(new NavigBarClickListener(context, itemList, i, string));
        dialogView.setSelection(pos);
        dialogView.show();
    }


    //手动设置
    public static void setStatusBar(Context context, ItemList itemList, int adapteroPos) {
        // The current ordinal serves both as the preselected row and as the previous position
        // given to the listener, which onStatusBarSelected compares with the tapped row.
        SystemBarMode old = SystemBarMode.getShowMode();
        int pos = old.ordinal();

        DialogView dialogView = new DialogView(context);
        // Titles come in declaration order, so a row index equals the mode's ordinal.
        String[] titles = EnumHelper.getTitleStrings(SystemBarMode.class);
        BottomMenu menu = dialogView.menu;
        menu.setMenuList(titles);
        menu.setTitle(context.getString(R.string.setup_indiv_statusbar_title));
        menu.setMessage(context.getString(R.string.setup_indiv_statusbar_msg));
        dialogView.setItemClickListener(new StatusBarClickListener(itemList, pos, adapteroPos));
        dialogView.setSelection(pos);
        dialogView.show();

    }

    /**
     * Rebuilds the bar state from the stored mode. reset drops config left over from an earlier
     * call, setFullScreen adjusts the window flags, and init commits the ImmersionBar config.
     */
    public static void setSystemBar(Activity activity) {
        if (activity.getActionBar() != null) {
            activity.getActionBar().hide();
        }
        ImmersionBar barManager = ImmersionBar.with(activity);
        barManager.reset();
        switch (SystemBarMode.getShowMode()) {
            // Both bars are shown: a dark status bar font in a light theme, a light font in a dark
            // theme, and the navigation colour taken from settings.
            case SYSTEM_STATUS_NAVIG:
                setFullScreen(activity, false);

                barManager.fullScreen(false);
                barManager.statusBarDarkFont(!ThemeUtils.isDarkMode());

                setNavigBarColor(barManager);
                barManager.init();

                break;
            // Commits twice: first the config with the navigation colour, then the status bar hidden on a
            // manager fetched again from the activity.
            case SYSTEM_NAVIG:
                setFullScreen(activity, true);

                barManager.fullScreen(false);
                setNavigBarColor(barManager);
                barManager.init();

                barManager = ImmersionBar.with(activity);
                barManager.hideBar(BarHide.FLAG_HIDE_STATUS_BAR);
                barManager.init();
                break;
            // Hides both bars over a transparent status bar; LECO_STATUS below builds the same
            // config.
            case HIDE_ALL:
                setFullScreen(activity, true);

                barManager.transparentStatusBar();
                barManager.fullScreen(true);
                barManager.fullScreen(true);
                barManager.hideBar(BarHide.FLAG_HIDE_BAR);
                barManager.init();
                break;
            // Keeps the status bar over a transparent background, with the font chosen by theme,
            // and hides only the navigation bar. The navigation colour setting is not applied in
            // this mode.
            case SYSTEM_STATUS:
                setFullScreen(activity, false);

                barManager.fullScreen(false);

                barManager.transparentStatusBar();
                barManager.fullScreen(true);
                barManager.statusBarDarkFont(!ThemeUtils.isDarkMode());

                barManager.hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR);
                barManager.init();
                break;
            case LECO_STATUS:
                setFullScreen(activity, true);

                barManager.fullScreen(true);

                barManager.transparentStatusBar();
                barManager.fullScreen(true);
                barManager.hideBar(BarHide.FLAG_HIDE_BAR);
                barManager.init();
                break;
            // Uses the same two commits as SYSTEM_NAVIG: the navigation bar is coloured from
            // settings and the status bar is hidden.
            case LECO_STATUS_SYSTEM_NAVIG:
                setFullScreen(activity, true);

                barManager.fullScreen(false);
                setNavigBarColor(barManager);
                barManager.init();

                barManager = ImmersionBar.with(activity);
                barManager.hideBar(BarHide.FLAG_HIDE_STATUS_BAR);
                barManager.init();
                break;
        }
    }
}
