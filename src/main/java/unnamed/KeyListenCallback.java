package unnamed;

import com.ixveza.R;
import com.ixveza.utils.model.AppInfo;
import com.ixveza.utils.model.KeyExtInfo;

import com.kongzue.dialogx.dialogs.MessageDialog;

/**
 * The app picked for a key that was just captured: the key, its event and the app become a new
 * entry of the key list, which is saved; the listen dialog then closes.
 */
public final class KeyListenCallback implements PickedAppHandler {
    public final KeyExtSettingsFragment host;
    public final KeyExtInfo.EventType eventType;
    public final ItemFactory listenDialog;
    public final byte kind;

    public KeyListenCallback(KeyExtSettingsFragment host, KeyExtInfo.EventType eventType, ItemFactory listenDialog, byte kind) {
        this.host = host;
        this.eventType = eventType;
        this.listenDialog = listenDialog;
        this.kind = kind;
    }

    @Override
    public boolean accept(AppInfo appInfo) {
        KeyExtInfo item = new KeyExtInfo(host.pressedKeyCode, eventType, appInfo.toNameInfo());
        item.setAppInfo(appInfo);
        KeyExtAdapter adapter = (KeyExtAdapter) host.adapter;
        if (adapter != null) {
            adapter.addItem(item);
            KeyMappings.updateView(adapter.getItems());
        } else {
            java.util.ArrayList<KeyExtInfo> items = KeyMappings.loadKeyExtItems();
            items.add(item);
            KeyMappings.updateView(items);
        }
        ToastUtils.showToastRes(host.context, R.string.key_ex_listen_add_succeed, 3);
        ((MessageDialog) listenDialog.dialog).dismiss();
        return false;
    }
}
