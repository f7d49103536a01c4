package unnamed;

import android.content.Context;

import com.ixveza.utils.model.AppInfo;

/**
 * Item taps of the menu of the launcher's own entries (kind 0): hide, custom icon and, when one is
 * set, default icon. The labels decide, as in AppContextAction.
 */
public final class OwnEntryMenuAction implements ClickListener3 {
    public final AppInfo appInfo;
    public final GridAppsAdapter adapter;
    public final Context context;
    public final byte kind;

    public OwnEntryMenuAction(AppInfo appInfo, GridAppsAdapter adapter, Context context, byte kind) {
        this.appInfo = appInfo;
        this.adapter = adapter;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public boolean onItemSelected(DialogView dialog, CharSequence text, int index) {
        String item = text.toString();
        if (item.equals(context.getString(com.ixveza.R.string.index_apps_hide))) {
            AppContextAction.hideApp(context, appInfo);
        } else if (item.equals(context.getString(com.ixveza.R.string.index_apps_icon_custom))) {
            AppContextAction.chooseIcon(context, appInfo);
        } else if (item.equals(context.getString(com.ixveza.R.string.index_apps_icon_default))) {
            AppContextAction.restoreIcon(context, appInfo);
        }
        return false;
    }

    @Override
    public void onItemsSelected(int[] indexes) {
    }
}
