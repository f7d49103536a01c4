package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.ixveza.R;
import com.ixveza.utils.model.BackupInfo;
import com.ixveza.utils.model.BackupWidgetInfo;
import com.ixveza.widget3.model.WidgetInfo;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Backs up one create-mode layout (landscape or portrait) so it travels with a full settings
 * export. The widget JSON is sealed with the layout key that LayoutImportInfo opens, and the ids of
 * the widgets it shows are listed so the import can fetch the groups it lacks.
 */
public final class LayoutBackups {

    private LayoutBackups() {
    }

    public static BackupInfo createBackup(Context context, boolean landscape) {
        String json = SettingStore.getStringItem(landscape ? SettingStore.createModeWidgetList
                : SettingStore.createModeWidgetListVer);
        if (TextUtils.isEmpty(json)) {
            return new BackupInfo(false, context.getString(R.string.dialog_import_layout_empty), null);
        }
        try {
            Set<Integer> includeWidgets = new HashSet<>();
            List<WidgetInfo> widgets = (List<WidgetInfo>) JsonUtils.fromJsonType(json, WidgetInfo.WIDGET_INFO_3_LIST_TYPE);
            if (widgets != null) {
                for (WidgetInfo widget : widgets) {
                    if (widget != null && widget.getId() > 0) {
                        includeWidgets.add(widget.getId());
                    }
                }
            }
            PreferenceKey widthKey = SettingStore.minimumWidth;
            int minWidth = SettingStore.getIntItemIn(widthKey.summary, widthKey, 550);
            String config = ArgumentChecks.encrypt(json, "LAYOUT_KEY_HERE!");
            return new BackupInfo(true, null, new BackupWidgetInfo(config, landscape, minWidth, includeWidgets));
        } catch (Exception e) {
            return new BackupInfo(false, String.valueOf(e.getMessage()), null);
        }
    }
}
