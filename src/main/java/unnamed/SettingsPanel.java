package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.ixveza.R;

/**
 * The quick settings panel of the themed button (EventView type 12): a list of the system's settings
 * panels (internet, Wi-Fi, volume, NFC); picking one opens that panel over the launcher.
 */
public final class SettingsPanel {
    /** Panel actions in the order of the list. */
    public static final String[] ACTIONS = {Settings.Panel.ACTION_INTERNET_CONNECTIVITY, Settings.Panel.ACTION_WIFI,
            Settings.Panel.ACTION_VOLUME, Settings.Panel.ACTION_NFC};
    public final AlertDialog dialog;

    public SettingsPanel(Context context) {
        String[] items = {context.getString(R.string.settings_panel_internet), context.getString(R.string.settings_panel_wifi),
                context.getString(R.string.settings_panel_volume), context.getString(R.string.settings_panel_nfc)};
        dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.settings_panel_title)
                .setItems(items, (d, which) -> open(context, ACTIONS[which]))
                .create();
    }

    /** Opens a settings panel; a system without it shows a toast instead. */
    public static void open(Context context, String action) {
        try {
            Intent intent = new Intent(action);
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showText(context, e.getMessage(), 2);
        }
    }
}
