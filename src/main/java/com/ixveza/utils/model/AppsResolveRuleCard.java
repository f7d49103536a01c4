package com.ixveza.utils.model;

import android.text.TextUtils;

import com.ixveza.App;
import com.ixveza.utils.enums.LecoApps;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AppUtils2;
import unnamed.FastAppListRepository;
import unnamed.ItemsListener;
import unnamed.SettingStore;

/**
 * The fixed slots of a shortcut row (home apps, navigation bar): counts apps saved under key as
 * "package#class" entries joined by ",". A slot that is empty or whose app is gone shows the ADDK
 * placeholder, which opens the picker.
 */
public class AppsResolveRuleCard implements FastAppListRepository {
    private final String key;
    private final ItemsListener listener;
    private int counts = 6;

    private AppsResolveRuleCard(String key, ItemsListener listener) {
        this.key = key;
        this.listener = listener;
    }

    public static AppsResolveRuleCard build(String key, ItemsListener listener) {
        return new AppsResolveRuleCard(key, listener);
    }

    public AppsResolveRuleCard setCounts(int counts) {
        this.counts = counts;
        return this;
    }

    @Override
    public ItemsListener getListener() {
        return listener;
    }

    @Override
    public List getFastListApps() {
        String[] saved = SettingStore.readString("ixveza_setting", key, "").split(",");
        List<AppInfo> slots = new ArrayList<>(counts);
        for (int i = 0; i < counts; i++) {
            AppInfo app = i < saved.length ? resolve(saved[i]) : null;
            slots.add(app != null ? app : LecoApps.ADDK.getAppInfo());
        }
        return slots;
    }

    /** The launcher's own entries by their LecoApps name; other apps only while installed. */
    private static AppInfo resolve(String nameInfo) {
        if (TextUtils.isEmpty(nameInfo)) {
            return null;
        }
        if (nameInfo.startsWith(App.instance.getPackageName() + "#")) {
            LecoApps own = LecoApps.get(nameInfo.substring(nameInfo.indexOf('#') + 1));
            return own == null ? null : own.getAppInfo();
        }
        return AppUtils2.resolveAppInfo(nameInfo);
    }

    /** The slots do not follow the installed list: they are read again so labels and removals show. */
    @Override
    public List<AppInfo> resolveApps(List<BaseAppInfo> apps, Map<String, List<BaseAppInfo>> appMap) {
        return getFastListApps();
    }

    @Override
    public void saveFastListApps(List apps) {
        StringBuilder value = new StringBuilder();
        for (Object app : apps) {
            if (value.length() > 0) {
                value.append(',');
            }
            value.append(((AppInfo) app).toNameInfo());
        }
        SettingStore.writeString("ixveza_setting", key, value.toString());
    }
}
