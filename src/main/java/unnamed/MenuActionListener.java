/*
 * A single listener class that serves several unrelated callbacks. Its two untyped slots are read
 * differently in each one: a settings menu that dispatches by item position, a theme button, a
 * string selection, a permission result, palette extraction for a widget group, and an app picker.
 * The casts are valid only for the types the instance was built with, so each instance must be
 * registered only for the matching callback. The mode byte steers only onClick.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.palette.graphics.Palette;

import com.ixveza.R;
import com.ixveza.utils.enums.FileType;
import com.ixveza.utils.enums.UIMode;
import com.ixveza.utils.model.AppInfo;
import com.ixveza.utils.model.ThemeInfo;
import com.ixveza.widget2.view.WidgetGroup;
import com.ixveza.widget3.model.WidgetGroupInfo;

import java.util.ArrayList;

public final class MenuActionListener implements DialogButtonListener, ClickListener3, PickedAppHandler, PermissionResultListener, Palette.PaletteAsyncListener {

    /**
     * The slots hold different types for each callback and are cast on use, so a wrong pairing
     * fails with ClassCastException when the callback fires.
     */
    public final Object first;
    public final Object second;

    public final byte mode;

    public MenuActionListener(Object first, Object second, byte mode){
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean onItemSelected(DialogView dialog, CharSequence text, int position) {
        Activity mActivity = (Activity) this.first;
        View mView = (View) this.second;

        // Marks the dialog handled before dispatching, for every position, including unknown ones,
        // which do nothing else.
        dialog.handled = true;
        switch(position) {
            case 0:
                TirePresHelper.showUnitPicker(mActivity, null, 0);
                break;
            case 1:
                WeatherHelper.showTempUnitDialog(mActivity, null, 0);
                break;
            case 2:
                String presAppPackage = SettingStore.getStringItem(SettingStore.presApp);
                final AppInfo info = AppUtils2.resolveAppInfo(presAppPackage);
                AppsPickerDialog pickerDialog = new AppsPickerDialog(mActivity);
                pickerDialog.setSelectedApp(info);
                pickerDialog.applyFilter(3);
                // The new listener carries the current app and the activity into accept, which
                // compares the picked app against that app.
                byte filterType = 2;
                pickerDialog.popup = new MenuActionListener(info, mActivity, filterType);
                pickerDialog.show();
                break;
            case 3:
                TirePresHelper.showSetPressureDialog(0, null, mActivity, false);
                break;
            case 4:
                TirePresHelper.showSetPressureDialog(0, null, mActivity, true);
                break;
            case 5:
                WidgetGroup g = WidgetViewUtils.findWidgetGroup(mView);
                if (g != null) {
                    CardListDialog widgetGroupActor = new CardListDialog(g);
                    widgetGroupActor.show();
                }
                break;
            default:
                break;
        }

        return false;
    }

    @Override
    public boolean onClick(BaseDialogBuilder builder) {
        ItemFactory factory = (ItemFactory) builder;
        // Mode 0 treats the slots as a context and a theme. Every other mode treats them as a
        // selection handler and the string to pass to it.
        switch (this.mode) {
            case 0:
                Context context = (Context) this.first;
                ThemeInfo themeInfo = (ThemeInfo) this.second;

                // Choosing the theme already in use toggles create mode, turns off wallpaper and
                // full-screen modes, then restarts. An installed theme is applied directly.
                // Otherwise the theme's config file must exist before a task is submitted, or a
                // toast shows the path that was checked.
                if(NativeBridge.isCurrentTheme(context, themeInfo)) {
                    SettingStore.setBooleanItem(SettingStore.createMode,
                            !SettingStore.getBooleanItem(SettingStore.createMode));
                    SettingStore.setBooleanItem(SettingStore.wallpaperMode, false);
                    SettingStore.setBooleanItem(SettingStore.fullScreenmode, false);
                    AppLauncher.restartApp(true, false);
                } else if(NativeBridge.isInstalled(context, themeInfo)) {
                    NativeBridge.applyTheme(context, themeInfo);
                } else {
                    String bundlePath = NativeBridge.themeFileName(themeInfo.getName(), themeInfo.getDeveloper());
                    String dataPath = FileType.CONFIG.getFilePath(bundlePath, "");
                    if (FileNames.exists(dataPath)) {
                        LoginState.submit(new ThemeTask(context, themeInfo, (byte) 1), true);
                    } else {
                        AppUtils.showToast(context.getString(R.string.theme_helper_file_error)+" :"+dataPath);
                    }
                }

                break;
            default:
                SelectionHandler handler = (SelectionHandler) this.first;
                String value = (String) this.second;
                handler.onSelected(value);
                break;
        }
        return false;
    }

    @Override
    public void onPermissionsGranted(ArrayList sheet1, ArrayList sheet2) {
        UIMode.onLocationPermissionResult((TaggedRunnable) this.first, (UIMode) this.second, sheet1, sheet2);
    }

    @Override
    public void onItemsSelected(int[] addition) {
    }

    @Override
    public void onGenerated(Palette palette) {
        ImageView imageView = (ImageView) this.first;
        WidgetGroupInfo info = (WidgetGroupInfo) this.second;
        // A null palette leaves both the view and the settings unchanged. With no dominant swatch
        // the colour falls back to 0.
        if (palette == null) {
            return;
        }
        Palette.Swatch swatch = palette.getDominantSwatch();
        int rgb;
        if (swatch != null) {
            rgb = swatch.getRgb();
        } else {
            rgb = 0;
        }
        imageView.setBackgroundColor(rgb);
        info.setBackgroundColor(rgb);
        // The colour is also written to settings under the group's widget key, in addition to the
        // in-memory group info.
        SettingStore.writeInt(rgb, "ixveza_setting", info.getWidgetKey());
    }

    @Override
    public boolean accept(AppInfo info) {
        AppInfo currentApp = (AppInfo) this.first;
        Activity context = (Activity) this.second;

        // Only a different app is saved and confirmed with a toast, so picking the current app
        // again changes nothing.
        if (!info.equals(currentApp)) {
            SettingStore.setStringItem(SettingStore.presApp, info.getPackageName());
            ToastUtils.show(context, R.string.tire_pres_app_succeed, 1);
        }

        return false;
    }
}
