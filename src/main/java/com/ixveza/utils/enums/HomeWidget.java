/*
 * Holds the home screen display choices and the steps that offer, confirm and store one of them.
 * The dialog-building setHomeWidget lists only the choices this device may offer, and the public
 * static wrappers forward to private handlers that take a constant by its position in that same
 * list. Float map and embed choices go through LoginState; the embed path may first open an app
 * picker or check other embed screens for the same app. The choice is stored as its ordinal under
 * SettingStore.homeWidget and read back by getHomeWidget.
 */
package com.ixveza.utils.enums;

import android.content.Context;
import android.os.Build;

import com.ixveza.R;
import com.ixveza.utils.model.AppInfo;
import com.ixveza.widget.view.FloatMap;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppPickListener;
import unnamed.AppRepository;
import unnamed.AppsPickerDialog;
import unnamed.AppUtils;
import unnamed.ClickCallback;
import unnamed.CommonUtils;
import unnamed.DeviceUtils;
import unnamed.DialogView;
import unnamed.LoginState;
import unnamed.PreferenceKey;
import unnamed.RunnableCallback;
import unnamed.SettingStore;
import unnamed.TitledEnum;
import unnamed.ToastUtils;
import unnamed.WidgetChoiceAction;
import unnamed.WidgetConfirmListener;
import unnamed.WidgetItemListener;
import unnamed.WidgetLauncher;

/*主页显示*/
public enum HomeWidget implements TitledEnum {
    /**
     * Ordinals are what get stored, so reordering or inserting constants changes how saved
     * settings read back. DEFAULT has zero resource ids and is never added to the picker list.
     */
    DEFAULT(0, 0, 0),
    EMBED(R.string.setup_other_home_display_pip, R.drawable.icon_home_embed, R.drawable.icon_home_embed_small),
    FLOAT_MAP(R.string.setup_other_home_display_float_map, R.drawable.icon_home_float, R.drawable.icon_home_float_small),
    APP_WIDGET(R.string.setup_other_home_display_widget, R.drawable.icon_home_widget_small, R.drawable.icon_home_widget_small);
    final int title;
    final int icon;
    final int iconSmall;

    HomeWidget(int titleRes, int iconId, int smallIconId) {
        title = titleRes;
        icon = iconId;
        iconSmall = smallIconId;
    }

    /**
     * index must be a valid position in the list that built the dialog rows, or the cast and get
     * in iconSmallOf fail.
     */
    public static int iconSmallAt(int index, String c, ArrayList list) {
        return iconSmallOf(list, index, c);
    }

    public static void runOrShowFloatMap(WidgetChoiceAction wc, Context c) {
        showFloatMapOrRun(wc, c);
    }

    public static void runForPickedApp(Runnable rn, AppInfo ai) {
        runForAppInfo(rn, ai);
    }

    /**
     * Always returns false, after dispatching on the constant found at position idx.
     */
    public static boolean applyWidgetChoice(ArrayList list, ClickCallback callback, int i, Context c, DialogView dialog, CharSequence seq, int idx) {
        return handleWidgetClick(list, callback, i, c, dialog, seq, idx);
    }

    /**
     * Returns true only when, on API 27 or later, another active embed screen already holds the
     * same app; the switch is then abandoned.
     */
    public static boolean switchToEmbedApp(Context c, Runnable rn, PreferenceKey setting, AppInfo ai) {
        return embedAppSwitch(c, rn, setting, ai);
    }

    public static void setWidgetChoice(ClickCallback callback, int i, CharSequence seq, HomeWidget homeWidget) {
        applyChoice(callback, i, seq, homeWidget);
    }

    public static void applyEmbedView(WidgetChoiceAction wc, Context c) {
        showEmbedSetup(c, wc);
    }

    /**
     * On a special device, only a stored EMBED survives and every other value reads as DEFAULT.
     * Otherwise the stored ordinal indexes values(); a value outside them reads as DEFAULT.
     */
    public static HomeWidget getHomeWidget() {
        int homeIdx = SettingStore.getIntItem(SettingStore.homeWidget);
        if (DeviceUtils.isSpecialDevice()) {
            return homeIdx == EMBED.ordinal() ? EMBED : DEFAULT;
        }
        // With four constants, a stored 2 gives FLOAT_MAP, while a stored 4 or -1 gives DEFAULT.
        return homeIdx < 0 || homeIdx >= HomeWidget.values().length ? DEFAULT : HomeWidget.values()[homeIdx];
    }

    private static void showFloatMapOrRun(Runnable rn, Context c) {
        // With no app name stored for the first float screen, the popup is shown and rn goes to it
        // inside a callback; otherwise rn runs at once.
        if (SettingStore.getStringItem(SettingStore.floatFirstApp).isEmpty()) {
            FloatMap.showPopup(c, MultiScreenFloat.ScreenFirst, new RunnableCallback(rn, (byte) 29));
        } else {
            rn.run();
        }
    }

    private static boolean handleWidgetClick(List list, ClickCallback callback, int action, Context c, DialogView dialog, CharSequence seq, int index) {
        // The list must be the same one, in the same order, that built the dialog items, since
        // index is a row position.
        HomeWidget selected = (HomeWidget) list.get(index);
        WidgetChoiceAction choiceAction = new WidgetChoiceAction(callback, action, seq, selected);
        // FLOAT_MAP and EMBED hand a launcher to LoginState; APP_WIDGET runs the action at once.
        // DEFAULT matches no case and does nothing.
        switch (selected) {
            case FLOAT_MAP:
                LoginState.postOrRun(new WidgetLauncher(choiceAction, c), true);
                break;
            case EMBED:
                LoginState.postOrRunDelayed(new WidgetLauncher(c, choiceAction), true);
                break;
            case APP_WIDGET:
                choiceAction.run();
                break;
        }
        return false;
    }

    private static boolean embedAppSwitch(Context c, Runnable rn, PreferenceKey setting, AppInfo ai) {
        // ScreenFirst is left out of this check, and inactive screens are skipped.
        for (MultiScreenEmbed embed : MultiScreenEmbed.values()) {
            if (embed != MultiScreenEmbed.ScreenFirst && embed.isActive()) {
                AppInfo existingApp = AppRepository.resolveAppInfo(SettingStore.getStringItem(embed.getAppSetting()));
                if (Objects.equals(existingApp, ai)) {
                    // On API 27 and later a duplicate shows a toast and stops here; below that the
                    // other screen's app is cleared and the loop goes on.
                    if (Build.VERSION.SDK_INT >= 27) {
                        ToastUtils.showToastWithDuration(c, R.string.taskview_choice_other, 2);
                        return true;
                    } else {
                        SettingStore.setStringItem(embed.getAppSetting(), "");
                    }
                }
            }
        }
        // rn runs first, then EMBED is stored and the app's name info is saved under the caller's
        // key.
        rn.run();
        setHomeWidget(EMBED);
        SettingStore.setStringItem(setting, ai.toNameInfo());
        // Names the app now embedded.
        ToastUtils.showToast(c, ai.getAppName(), 0);
        return false;
    }

    private static int iconSmallOf(List list, int index, String c) {
        return ((HomeWidget) list.get(index)).iconSmall;
    }

    private static void applyChoice(ClickCallback callback, int i, CharSequence seq, HomeWidget homeWidget) {
        // The callback gets the chosen row and its text before the choice is persisted.
        callback.onItemChosen(i, seq.toString());
        setHomeWidget(homeWidget);
    }

    public static void setHomeWidget(HomeWidget homeWidget) {
        // getHomeWidget maps this ordinal back through values().
        SettingStore.setIntItem(SettingStore.homeWidget, homeWidget.ordinal());
    }

    private static void showEmbedSetup(Context c, Runnable rn) {
        setEmbedView(c, rn);
    }

    private static void runForAppInfo(Runnable rn, AppInfo ai) {
        rn.run();
    }

    private static void setEmbedView(Context c, Runnable rn) {
        PreferenceKey appSetting = MultiScreenEmbed.ScreenFirst.getAppSetting();
        AppInfo ai = AppRepository.resolveAppInfo(SettingStore.getStringItem(appSetting));
        // An app that resolves but is not installed counts as none. The picker then opens with a
        // listener holding rn and the first screen's setting key, and rn is not run here.
        if (ai != null && ai.isInstalled()) {
            rn.run();
            setHomeWidget(EMBED);
        } else {
            AppsPickerDialog pickerDialog = new AppsPickerDialog(c);
            pickerDialog.applyFilter(3);
            pickerDialog.popup = new AppPickListener(c, rn, appSetting);
            pickerDialog.show();
        }
    }

    @Override
    public int getTitleRes() {
        return this.title;
    }

    public int[] getTitleResArray() {
        return CommonUtils.getTitleResIds(this);
    }

    public String[] getTitleStrings() {
        return CommonUtils.getTitleStrings(this);
    }

    /**
     * Lists EMBED only for a system uid, FLOAT_MAP only for a Chinese locale, and APP_WIDGET
     * always.
     */
    public static void setHomeWidget(Context context, ClickCallback callback, int i) {
        ArrayList arrayList = new ArrayList();
        if (AppUtils.isSystemUid()) arrayList.add(EMBED);
        if (AppUtils.isChineseLocale()) arrayList.add(FLOAT_MAP);
        arrayList.add(APP_WIDGET);
        // A stored value not in the list, such as DEFAULT, gives -1, which is passed on as the
        // selection.
        int currentIndex = arrayList.indexOf(getHomeWidget());
        int[] resIds = new int[arrayList.size()];
        for (int i2 = 0; i2 < arrayList.size(); i2++) {
            resIds[i2] = ((HomeWidget) arrayList.get(i2)).getTitleRes();
        }
        DialogView dialogView = new DialogView(context);
        String[] titles = new String[resIds.length];
        for (int i2 = 0; i2 < resIds.length; i2++) {
            titles[i2] = context.getString(resIds[i2]);
        }
        dialogView.setItems(titles);
        dialogView.setTitle(R.string.setup_home_display);
        dialogView.setMessage(R.string.setup_other_home_display_msg);
        dialogView.setSelection(currentIndex);
        // Both listeners get the same list, so dialog positions map back to constants.
        dialogView.menu.setOnIconChangeCallBack(new WidgetItemListener(arrayList, (byte) 1));
        dialogView.setItemClickListener(new WidgetConfirmListener(arrayList, callback, i, context, (byte) 2));
        dialogView.show();
    }
}
