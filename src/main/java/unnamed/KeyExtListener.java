/*
 * Dialog button listener that binds the key last pressed in the host fragment to an event type. It
 * returns false when the host has no context. It returns true after warning that no key was
 * pressed or after opening an app picker; the picker is used for app-opening events or when the
 * host has no adapter. Otherwise it adds the binding to the adapter, pushes the list to
 * KeyMappings and returns false.
 */
package unnamed;

import android.content.Context;

import com.ixveza.R;
import com.ixveza.utils.model.KeyExtInfo;

public final class KeyExtListener
    implements DialogButtonListener
{
    public final KeyExtInfo.EventType eventType;
    public final KeyExtSettingsFragment host;

    public KeyExtListener(KeyExtSettingsFragment host, KeyExtInfo.EventType eventType)
    {
        this.host = host;
        this.eventType = eventType;
    }

    @Override
    public boolean onClick(BaseDialogBuilder dialog)
    {
        ItemFactory itemFactory = (ItemFactory) dialog;
        Context context = host.context;
        if (context == null) {
            return false;
        }

        int i = host.pressedKeyCode;

        // -1 marks that no key has been captured yet.
        if (i == -1) {
            ToastUtils.showToastRes(context, R.string.key_ex_listen_no_key, 1);
            return true;
        }

        // App-opening events need a chosen app, so they go through the picker. A missing adapter
        // also takes this route, because a direct add would need one.
        if (host.adapter == null || eventType == KeyExtInfo.EventType.OPEN_APP || eventType == KeyExtInfo.EventType.PIP_OPEN_APP) {
            AppsPickerDialog pickerDialog = new AppsPickerDialog(context);
            pickerDialog.applyFilter(3);
            // The callback keeps the host, event type and dialog, and mode 2, to finish the
            // binding once an app is chosen.
            pickerDialog.popup = new KeyListenCallback(
                host,
                eventType,
                itemFactory,
                (byte) 2);
            pickerDialog.show();
            return true;
        } else {
            KeyExtInfo item = new KeyExtInfo(i, eventType);
            KeyExtAdapter adapter = (KeyExtAdapter) host.adapter;
            adapter.addItem(item);
            // Pushes the whole adapter list after each add, not only the new item.
            KeyMappings.updateView(adapter.getItems());
            ToastUtils.showToastRes(host.context, R.string.key_ex_listen_add_succeed, 3);
            return false;
        }
    }
}
