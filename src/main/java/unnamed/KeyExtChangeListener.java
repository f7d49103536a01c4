package unnamed;

import com.ixveza.utils.model.AppInfo;
import com.ixveza.utils.model.KeyExtInfo;

/**
 * Gives an entry of the key list another function, picked from the function menu: the same key or
 * log line then runs the chosen event. Opening an app (also in the floating window) first asks
 * for the app. The list is saved with the change.
 */
public final class KeyExtChangeListener implements ClickListener3, PickedAppHandler {
    public final KeyExtSettingsFragment fragment;
    public final KeyExtInfo info;
    public final int position;
    public final byte kind;
    public KeyExtInfo.EventType chosen;

    public KeyExtChangeListener(KeyExtSettingsFragment fragment, KeyExtInfo info, int position, byte kind) {
        this.fragment = fragment;
        this.info = info;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public boolean onItemSelected(DialogView dialog, CharSequence text, int index) {
        chosen = KeyExtInfo.EventType.values()[index];
        if (chosen == KeyExtInfo.EventType.OPEN_APP || chosen == KeyExtInfo.EventType.PIP_OPEN_APP) {
            if (fragment.context != null) {
                AppsPickerDialog picker = new AppsPickerDialog(fragment.context);
                picker.applyFilter(3);
                picker.popup = this;
                picker.show();
            }
        } else {
            replace(null);
        }
        return false;
    }

    @Override
    public void onItemsSelected(int[] indexes) {
    }

    /** The app to open was picked. */
    @Override
    public boolean accept(AppInfo appInfo) {
        replace(appInfo);
        return false;
    }

    private void replace(AppInfo appInfo) {
        String content = appInfo == null ? null : appInfo.toNameInfo();
        KeyExtInfo changed = info.getKeyType() == KeyExtInfo.KeyType.LOGCAT
                ? new KeyExtInfo(info.getKeyLogcat(), chosen, content)
                : new KeyExtInfo(info.getKeyCode(), chosen, content);
        changed.setAppInfo(appInfo);
        KeyExtAdapter adapter = (KeyExtAdapter) fragment.adapter;
        if (adapter != null && position < adapter.getItemCount()) {
            adapter.setInfo(position, changed);
        }
    }
}
