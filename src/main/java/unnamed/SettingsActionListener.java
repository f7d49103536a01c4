/*
 * Serves as one callback object for many settings dialogs, with the constructor's type byte
 * choosing what each callback does. List selections open follow-up input dialogs for
 * embedded-screen DPI, speed compensation and wallpaper banner timing, save the banner animation
 * style, or drive weather-unit actions. The button callback either sends the user to
 * notification-listener settings or opens a multi-choice dialog of features. That dialog and
 * onSaved share NativeBridge.refCount: enabled features' flags are ORed into it when the dialog
 * opens, and onSaved stores it as the theme configuration. Follow-up dialogs are wired by creating
 * further instances with other type values, such as 7 and 11.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.ixveza.R;
import com.ixveza.service.MusicService;
import com.ixveza.utils.enums.MultiScreenEmbed;
import com.ixveza.utils.model.AppInfo;

import java.util.ArrayList;
import java.util.Locale;

public final class SettingsActionListener implements ClickListener3, DialogButtonListener, Refreshable2, ChoicesSavedListener, PickedAppHandler {

    /**
     * Selects the branch in onItemSelected, onClick and refresh; a value not matched in a method
     * runs that method's default branch, and each default does something different.
     */
    public final byte type;
    public final Context context;

    public SettingsActionListener(Context context, byte type) {
        this.type = type;
        this.context = context;
    }

    private final void dropFlags(int[] paramArray) {
    }

    private final void resetFlags(int[] paramArray) {
    }

    private final void markFlags(int[] paramArray) {
    }

    private final void clearFlags(int[] paramArray) {
    }

    private final void applyFlags(int[] paramArray) {
    }

    @Override
    public boolean onItemSelected(DialogView dialog, CharSequence item, int index) {
        switch (type) {
            case 0:
                // Index 1 maps to the second screen's DPI key, index 2 to the third, and 0 or any
                // other index to the first; the index also travels inside the TaggedHolder that
                // showDpiInput receives as its target.
                PreferenceKey key = index != 1 ? (index != 2 ? MultiScreenEmbed.ScreenFirst.getDpiSetting() : MultiScreenEmbed.ScreenThird.getDpiSetting()) : MultiScreenEmbed.ScreenSecond.getDpiSetting();
                showDpiInput(context, new TaggedHolder(key, index, (byte) 1));
                break;
            case 5:
                // Set before the sub-choice is examined, so it is set even for indices that do
                // nothing.
                dialog.handled = true;
                switch (index) {
                    case 0:
                        Checks.openSpeedSettings(context);
                        break;
                    // Indices other than 0 and 1 leave the inner switch with no action.
                    case 1:
                        showSpeedCompensation(context);
                }
                break;
            case 10:
                switch (index) {
                    case 0: {
                        PreferenceKey rate = SettingStore.wallpaperTime;
                        // The stored value is in milliseconds, defaulting to 3500, and is shown in
                        // seconds with one decimal: 3500 becomes "3.5". Locale.US keeps the
                        // separator a dot whatever the device locale.
                        int time = SettingStore.getIntOrDefault(rate.store, rate, 3500);
                        String value = String.format(Locale.US, "%.1f", (float) time / 1000);
                        InputFilterHolder filterHolder = RequestBuilderHelper.createDefaultConfig();
                        filterHolder.addFilter(new DecimalDigitsFilter(2, 1));
                        RequestBuilderHelper builderHelper = new RequestBuilderHelper(context);
                        builderHelper.setTitle(R.string.setup_indiv_wallpaper_banner_time);
                        builderHelper.setMessage(R.string.setup_indiv_wallpaper_banner_time_msg);
                        builderHelper.setConfig(filterHolder);
                        builderHelper.setLabel(value);
                        // The cancel label is given to setOkButton with no listener, while the
                        // confirm label goes on the other button with ConfirmListener type 1; type
                        // 0 below serves the animation time.
                        builderHelper.setOkButton(R.string.msg_cancel, null);
                        builderHelper.setOtherButton(R.string.msg_sure, new ConfirmListener(context, (byte) 1));
                        builderHelper.show();

                        break;
                    }
                    case 1: {
                        PreferenceKey rate = SettingStore.transTime;
                        // Same flow as the banner time, but with a 1200 ms default (shown as
                        // "1.2"), DecimalDigitsFilter(4, 1) and ConfirmListener type 0.
                        int time = SettingStore.getIntOrDefault(rate.store, rate, 1200);
                        String value = String.format(Locale.US, "%.1f", (float) time / 1000);
                        InputFilterHolder filterHolder = RequestBuilderHelper.createDefaultConfig();
                        filterHolder.addFilter(new DecimalDigitsFilter(4, 1));
                        RequestBuilderHelper builderHelper = new RequestBuilderHelper(context);
                        builderHelper.setTitle(R.string.setup_indiv_wallpaper_banner_animation_time);
                        builderHelper.setMessage(R.string.setup_indiv_wallpaper_banner_animation_time_msg);
                        builderHelper.setOkButton(R.string.msg_cancel, null);
                        builderHelper.setLabel(value);
                        builderHelper.setConfig(filterHolder);
                        builderHelper.setOtherButton(R.string.msg_sure, new ConfirmListener(context, (byte) 0));
                        builderHelper.show();

                        break;
                    }
                    case 2: {
                        // The stored style is a position in styles, so the array order must stay
                        // in step with values already saved by the type 11 branch.
                        int currentId = SettingStore.getIntItem(SettingStore.bannerTrans);
                        String[] styles = {
                                context.getString(R.string.setup_indiv_wallpaper_setting_animation_default),
                                context.getString(R.string.setup_indiv_wallpaper_setting_animation_transparent),
                                context.getString(R.string.setup_indiv_wallpaper_setting_animation_revolve),
                                context.getString(R.string.setup_indiv_wallpaper_setting_animation_cube),
                                context.getString(R.string.setup_indiv_wallpaper_setting_animation_turnover),
                                context.getString(R.string.setup_indiv_wallpaper_setting_animation_sector),
                                context.getString(R.string.setup_indiv_wallpaper_setting_animation_zoom_fade),
                                context.getString(R.string.setup_indiv_wallpaper_setting_animation_zoom_center),
                                context.getString(R.string.setup_indiv_wallpaper_setting_animation_zoom_stack),
                                context.getString(R.string.setup_indiv_wallpaper_setting_animation_stack),
                                context.getString(R.string.setup_indiv_wallpaper_setting_animation_depth),
                                context.getString(R.string.setup_indiv_wallpaper_setting_animation_zoom)};
                        DialogView dialogView = new DialogView(context);
                        dialogView.setItems(styles);
                        String title = context.getString(R.string.setup_indiv_wallpaper_setting_animation_title);
                        dialogView.config.setTitle(title);
                        // The chosen position is handled by a type 11 instance, which stores it
                        // unchanged as bannerTrans.
                        dialogView.setItemClickListener(new SettingsActionListener(context, (byte) 11));
                        dialogView.setSelection(currentId);
                        dialogView.show();
                    }
                }
                break;
            case 11:
                SettingStore.setIntItem(SettingStore.bannerTrans, index);
                ToastUtils.show(context, R.string.setup_indiv_wallpaper_setting_animation_succeed, 3);
                break;
            default:
                // Index 0 opens the temperature-unit dialog and marks the menu handled; index 1
                // posts SHOW_TEMP_UNIT and then flips the stored hide flag, so each pick toggles
                // it; index 2 only posts REFRESH_WEATHER.
                switch (index) {
                    case 0: {
                        WeatherHelper.showTempUnitDialog(context, null, 0);
                        dialog.handled = true;
                        break;
                    }
                    case 1: {
                        // A null context skips both the event and the toggle.
                        if (context != null) {
                            PreferenceKey unitHidePre = SettingStore.weatherTempUnitHide;
                            boolean hide = SettingStore.getBooleanItem(unitHidePre);
                            AppUtils.postEvent(WeatherAction.SHOW_TEMP_UNIT);
                            SettingStore.setBooleanItem(unitHidePre, !hide);
                        }
                        break;
                    }
                    case 2: {
                        AppUtils.postEvent(WeatherAction.REFRESH_WEATHER);
                    }
                }
        }
        // Returns false for every type and index.
        return false;
    }

    @Override
    public boolean onClick(BaseDialogBuilder dialogBuilder) {
        switch (type) {
            case 2:
                AppUtils.showToast(context.getString(R.string.permission_bind_notification_listener_service_request_tips));
                MusicService.openNotificationSettings(context);
                return false;
            default:
                // Lists every Features value and pre-checks those present in the loaded enabled
                // set.
                ArrayList<Features> values = Features.loadEnabled();
                ArrayList<String> strings = new ArrayList<>();
                ArrayList<Integer> items = new ArrayList<>();
                // The loop index is a feature's position both in Features.values() and in the
                // shown list, so items collects the positions to pre-check. Each enabled feature's
                // flag is ORed into NativeBridge.refCount, and bits already set there stay set.
                for (int i = 0; i < Features.values().length; i++) {
                    Features features = Features.values()[i];
                    strings.add(features.label);
                    if (Features.isEnabled(values, features)) {
                        items.add(i);
                        NativeBridge.refCount = features.flag | NativeBridge.refCount;
                    }
                }
                DialogView view = new DialogView(context);
                view.setItems(strings.toArray(new String[0]));
                DialogConfig config = view.config;
                config.setTitle(context.getString(R.string.down_local_config_title));
                config.setMessage(context.getString(R.string.down_local_config_msg));
                view.setDismissListener(new MenuCloseListener((byte) 16));
                view.setItemClickListener(new FormatStrategy((byte) 10));
                // Confirming runs through PositiveClickListener with a type 7 instance; the
                // dismiss and item-click listeners are other classes with their own type bytes, 16
                // and 10.
                SettingsActionListener listener = new SettingsActionListener(context, (byte) 7);
                String sureText = view.context.getString(R.string.msg_sure);
                PositiveClickListener positiveListener = new PositiveClickListener(view, listener);
                config.positiveText = sureText;
                config.positiveListener = positiveListener;
                config.update();
                String cancelText = AppUtils.getStringSafe(R.string.msg_cancel);
                NegativeClickListener negativeListener = new NegativeClickListener();
                config.negativeText = cancelText;
                config.negativeListener = negativeListener;
                config.update();
                // The pre-checked positions are passed as a fresh list built from items, alongside
                // selectedIndex -1 and no choiceCallback.
                config.choiceMode = 3;
                config.selectedIndex = -1;
                config.selectedIndices = new ArrayList<>(items);
                config.choiceCallback = null;
                config.update();
                view.show();
                // True only for this feature-dialog branch; the type 2 branch returns false.
                return true;
        }
    }

    @Override
    public void onItemsSelected(int[] varValueWrapper) {
    }

    @Override
    public void onSaved() {
        // Saves whatever NativeBridge.refCount holds, including flags ORed in when the feature
        // dialog opened, and marks the config items as in use.
        SettingStore.setBooleanItem(SettingStore.themeUseConfigItems, true);
        SettingStore.setIntItem(SettingStore.themeConfigItems, NativeBridge.refCount);
        ToastUtils.show(context, R.string.down_local_config_succeed, 3);
    }

    @Override
    public boolean accept(AppInfo appInfo) {
        // Stores only the picked app's package name as presApp and confirms with a toast; always
        // returns false.
        SettingStore.setStringItem(SettingStore.presApp, appInfo.getPackageName());
        ToastUtils.show(context, R.string.tire_pres_app_succeed, 3);
        return false;
    }

    @Override
    public void refresh() {
        switch (type) {
            case 3:
                // Shows the same tip as onClick's type 2, but through Toast directly with duration
                // 0, the short length.
                Toast.makeText(context, context.getString(R.string.permission_bind_notification_listener_service_request_tips), 0).show();
                MusicService.openNotificationSettings(context);
                break;
            case 4:
                // Type 4 opens the password-reset web address through AppUtils.openWebsite.
                AppUtils.openWebsite(context, "https://vendor.example/account/resetPassword");
                break;
            default:
                // Any other type, including 0, shows the welcome dialog.
                new WelcomeDialog(context).show();
        }
    }

    /** The DPI input of an embedded screen: 100 to 1000, starting at the current value. */
    public static void showDpiInput(Context context, DpiAware target) {
        // The target supplies the starting value, and DpiInputValidator receives both that value
        // and the target.
        int dpi = target.getDpi();
        InputFilterHolder filterHolder = RequestBuilderHelper.createDefaultConfig();
        filterHolder.flags = 2;
        RequestBuilderHelper builderHelper = new RequestBuilderHelper(context);
        builderHelper.setTitle(R.string.setup_widgets_embed_dpi_title);
        builderHelper.setConfig(filterHolder);
        builderHelper.setLabel(String.valueOf(dpi));
        builderHelper.setOkButton(R.string.msg_cancel, null);
        builderHelper.setOtherButton(R.string.msg_sure, new DpiInputValidator(context, dpi, target));
        builderHelper.show();
    }

    /** The speed compensation input: a signed whole number from -30 to 30 km/h. */
    private static void showSpeedCompensation(Context context) {
        int value = SettingStore.getIntItem(SettingStore.speedCompensation);
        InputFilterHolder filterHolder = RequestBuilderHelper.createDefaultConfig();
        filterHolder.flags = 4098;
        RequestBuilderHelper builderHelper = new RequestBuilderHelper(context);
        builderHelper.setTitle(R.string.setup_widgets_speed_comp_title);
        builderHelper.setConfig(filterHolder);
        // A stored 0 shows an empty field instead of "0".
        builderHelper.setLabel(value == 0 ? "" : String.valueOf(value));
        builderHelper.setOkButton(R.string.msg_cancel, null);
        // The same validator class serves here with no target, the current value and type 2.
        builderHelper.setOtherButton(R.string.msg_sure, new DpiInputValidator(context, null, value, (byte) 2));
        builderHelper.show();
    }
}
