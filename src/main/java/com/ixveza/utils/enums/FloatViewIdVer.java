/*
 * A second set of five floating-view slots with the same settings scheme as FloatViewId: a widget
 * key, an enabled flag and an app entry in the "ixveza_setting" store. Keys start with the
 * constant name, FLOAT_VIEW_VER_n, so they never collide with FloatViewId's FLOAT_VIEW_n keys.
 */
package com.ixveza.utils.enums;

import android.text.TextUtils;

import com.ixveza.utils.model.AppInfo;

import unnamed.AppUtils2;
import unnamed.FloatViewSlot;
import unnamed.SettingStore;

public enum FloatViewIdVer implements FloatViewSlot {
    FLOAT_VIEW_VER_1,
    FLOAT_VIEW_VER_2,
    FLOAT_VIEW_VER_3,
    FLOAT_VIEW_VER_4,
    FLOAT_VIEW_VER_5;

    @Override
    public int getWidgetKey() {
        // For FLOAT_VIEW_VER_3 the key is "FLOAT_VIEW_VER_3_widget_key".
        return SettingStore.readInt(0, "ixveza_setting", name() + "_widget_key");
    }

    @Override
    public void setWidgetKey(int widgetKey) {
        SettingStore.writeInt(widgetKey, "ixveza_setting", name() + "_widget_key");
    }

    public String getSettingKey() {
        // Key of the slot's app entry, such as "FLOAT_VIEW_VER_1_app".
        return name() + "_app";
    }

    @Override
    public void setEnable(boolean enable) {
        SettingStore.writeBoolean("ixveza_setting", name() + "_enable", enable);
    }

    @Override
    public boolean isEnable() {
        return SettingStore.readBoolean("ixveza_setting", name() + "_enable", false);
    }

    @Override
    public AppInfo getAppInfo() {
        String info = SettingStore.readString("ixveza_setting", getSettingKey(), "");
        // An empty or missing entry means no app, so null is returned without calling the
        // resolver.
        if (TextUtils.isEmpty(info)) {
            return null;
        }
        return AppUtils2.resolveAppInfo(info);
    }

    @Override
    public void setAppInfo(AppInfo info) {
        // Clearing writes an empty string, which getAppInfo reads back as null.
        SettingStore.writeString("ixveza_setting", getSettingKey(), info == null ? "" : info.toNameInfo());
    }

}
