/*
 * Maps an app-menu action label to the drawable shown beside it by comparing the label with the
 * eight key strings given at construction. loadPage ignores its position argument and tests the
 * keys in a fixed order, so a label equal to two keys gets the icon of the first match. isReady
 * always reports true.
 */
package unnamed;

import android.content.Context;

import com.ixveza.R;
import com.ixveza.widget.base.BaseApps;

public final class AppsIconProvider implements MenuIconSource {

    private final String disableEmbedKey;
    private final String hideKey;
    private final String infoKey;
    private final String lockKey;
    private final String renameKey;
    private final String renameAltKey;
    private final String systemKey;
    private final String uninstallKey;
    private final Context context;

    public AppsIconProvider(String uninstallKey, String systemKey, String infoKey, String lockKey, Context context, String hideKey, String disableEmbedKey, String renameKey, String renameAltKey) {
        this.uninstallKey = uninstallKey;
        this.systemKey = systemKey;
        this.infoKey = infoKey;
        this.lockKey = lockKey;
        this.context = context;
        this.hideKey = hideKey;
        this.disableEmbedKey = disableEmbedKey;
        this.renameKey = renameKey;
        this.renameAltKey = renameAltKey;
    }

    @Override
    public int loadPage(int position, String item) {
        int id = BaseApps.DEFAULT_VALUE;
        // Uninstall and system-app labels share the same icon.
        if (item.equals(uninstallKey) || item.equals(systemKey)) {
            id = R.drawable.icon_apps_uninstall;
        } else if (item.equals(infoKey)) {
            id = R.drawable.icon_apps_info;
        } else if (item.equals(lockKey)) {
            // The label itself carries the lock state: when it reads the same as the
            // index_apps_close_clean string the row shows the lock icon, otherwise the unlock
            // icon.
            if (item.equals(context.getString(R.string.index_apps_close_clean))) {
                id = R.drawable.icon_apps_lock;
            } else {
                id = R.drawable.icon_apps_unlock;
            }
        } else if (item.equals(hideKey)) {
            id = R.drawable.icon_apps_hide;
        } else if (item.equals(disableEmbedKey)) {
            id = R.drawable.icon_apps_disable_embed;
        } else if (item.equals(renameKey) || item.equals(renameAltKey)) {
            id = R.drawable.icon_apps_edit_name;
        } else {
            // Labels matching none of the keys get 0, meaning no icon resource.
            id = 0;
        }
        return id;
    }

    @Override
    public boolean isReady() {
        return true;
    }
}
