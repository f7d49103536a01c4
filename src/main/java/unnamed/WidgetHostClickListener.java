package unnamed;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;
import android.view.View;

import com.ixveza.R;
import com.kongzue.dialogx.dialogs.BottomMenu;

import java.util.List;

/**
 * The buttons of an app widget card (WidgetView): kind 0 on the empty card, kind 1 over a hosted
 * widget. Both list the installed widget providers; the chosen one replaces the slot's widget and
 * is stored as the slot's provider, so the card loads it again next time.
 */
public final class WidgetHostClickListener implements View.OnClickListener {
    public final byte kind;
    public final VariantHolder slot;

    public WidgetHostClickListener(VariantHolder slot, byte kind) {
        this.kind = kind;
        this.slot = slot;
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        AppWidgetManager manager = (AppWidgetManager) slot.manager;
        if (manager == null) {
            ToastUtils.showToast(context, R.string.widget_view_get_fail, 2);
            return;
        }
        List<AppWidgetProviderInfo> providers = manager.getInstalledProvidersForProfile(Process.myUserHandle());
        PackageManager packageManager = context.getPackageManager();
        String[] labels = new String[providers.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = providers.get(i).loadLabel(packageManager);
        }
        BottomMenu.show(labels, (menu, text, index) -> {
            AppWidgetProviderInfo info = providers.get(index);
            slot.deleteWidgetId();
            SettingStore.writeString("ixveza_setting", "app_widget_" + slot.handle, info.provider.flattenToString());
            slot.bindWidget(info);
            return false;
        });
    }
}
