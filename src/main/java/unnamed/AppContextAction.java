package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.ixveza.R;
import com.ixveza.utils.model.AppInfo;
import com.ixveza.widget.base.BaseApps;

/**
 * Item taps of an app's long-press menu. Optional entries shift positions, so the chosen label is
 * compared with each entry's label: app info, uninstall, rename, custom icon, default icon, hide,
 * clean on/off and open outside (PiP) on/off.
 */
public final class AppContextAction implements ClickListener3 {
    public final String uninstallText;
    public final Context context;
    public final AppInfo appInfo;
    public final String infoText;
    public final String cleanText;
    public final boolean hasClean;
    public final String hideText;
    public final GridAppsAdapter adapter;
    public final String pipText;
    public final boolean hasPip;
    public final String renameText;
    public final String iconCustomText;
    public final String iconDefaultText;

    public AppContextAction(String uninstallText, Context context, AppInfo appInfo, String infoText, String cleanText,
                            boolean hasClean, String hideText, GridAppsAdapter adapter, String pipText, boolean hasPip,
                            String renameText, String iconCustomText, String iconDefaultText) {
        this.uninstallText = uninstallText;
        this.context = context;
        this.appInfo = appInfo;
        this.infoText = infoText;
        this.cleanText = cleanText;
        this.hasClean = hasClean;
        this.hideText = hideText;
        this.adapter = adapter;
        this.pipText = pipText;
        this.hasPip = hasPip;
        this.renameText = renameText;
        this.iconCustomText = iconCustomText;
        this.iconDefaultText = iconDefaultText;
    }

    @Override
    public boolean onItemSelected(DialogView dialog, CharSequence text, int index) {
        String item = text.toString();
        String packageName = appInfo.getPackageName();
        if (item.equals(infoText)) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName));
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else if (item.equals(uninstallText)) {
            Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else if (item.equals(renameText)) {
            RequestBuilderHelper input = new RequestBuilderHelper(context);
            input.setMessage(R.string.index_apps_rename);
            input.setLabel(appInfo.getAppName());
            input.setOkButton(R.string.msg_cancel, null);
            input.setOtherButton(context.getString(R.string.msg_sure), new ActionRunner(context, appInfo, (byte) 0));
            input.show();
        } else if (item.equals(iconCustomText)) {
            chooseIcon(context, appInfo);
        } else if (item.equals(iconDefaultText)) {
            restoreIcon(context, appInfo);
        } else if (item.equals(hideText)) {
            hideApp(context, appInfo);
        } else if (item.equals(cleanText)) {
            SettingStore.writeBoolean("ixveza_setting", "clean_" + packageName, !hasClean);
        } else if (item.equals(pipText)) {
            BaseApps.setOpenOutside(context, appInfo, !hasPip);
        }
        return false;
    }

    @Override
    public void onItemsSelected(int[] indexes) {
    }

    /** Hides the app ("app_hide_" + name info) and lets the app pages reload their lists. */
    public static void hideApp(Context context, AppInfo appInfo) {
        SettingStore.writeBoolean("ixveza_setting", "app_hide_" + appInfo.toNameInfo(), true);
        AppUtils.postEvent(AppsLayoutEvent.APPS_HIDE);
    }

    /** Lets the user pick an image; TaggedHolder3 kind 10 saves it as the app's icon. */
    public static void chooseIcon(Context context, AppInfo appInfo) {
        FileSelectDialog dialog = new FileSelectDialog(context);
        dialog.allowedSuffixes = new String[]{".png", ".jpg", ".jpeg", ".webp"};
        dialog.titleText = context.getString(R.string.index_apps_icon_custom);
        String last = SettingStore.readString("ixveza_setting", "last_custom_icon_path", "");
        dialog.currentPath = FileNames.isValidPath(last) ? last : "";
        dialog.open(new TaggedHolder3((byte) 10, appInfo, context, false));
    }

    /** Drops the custom icon so the app's own icon is resolved again. */
    public static void restoreIcon(Context context, AppInfo appInfo) {
        SettingStore.writeString("ixveza_setting", "app_icon_" + appInfo.toNameInfo(), "");
        AppIconLoader.appIconCache.remove(appInfo.toNameInfo());
        AppUtils.postEvent(new LaunchRequest(5, appInfo));
    }
}
