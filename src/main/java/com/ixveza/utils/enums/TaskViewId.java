/*
 * Ten task-view slots, each with a fixed delay that rises by 200 ms per slot, from 200 for
 * TASK_VIEW_1 to 2000 for TASK_VIEW_10. All other per-slot state lives in the ixveza_setting store
 * under keys built from the constant's name plus a suffix, so renaming a constant leaves its
 * stored values behind under the old key.
 */
package com.ixveza.utils.enums;

import android.text.TextUtils;

import com.ixveza.utils.model.AppInfo;

import unnamed.AppUtils2;
import unnamed.SettingStore;
import unnamed.TaskViewConfig;

public enum TaskViewId implements TaskViewConfig {
    TASK_VIEW_1(200),
    TASK_VIEW_2(400),
    TASK_VIEW_3(600),
    TASK_VIEW_4(800),
    TASK_VIEW_5(1000),
    TASK_VIEW_6(1200),
    TASK_VIEW_7(1400),
    TASK_VIEW_8(1600),
    TASK_VIEW_9(1800),
    TASK_VIEW_10(2000);

    /**
     * Fixed per constant and never persisted, unlike every other value here.
     */
    private final long delayMillis;

    TaskViewId(long delayMillis) {
        this.delayMillis = delayMillis;
    }

    @Override
    public boolean isEnable() {
        // Reads key NAME_enable, e.g. TASK_VIEW_3_enable, and gives false when nothing is stored.
        return SettingStore.readBoolean("ixveza_setting", name() + "_enable", false);
    }

    @Override
    public void setEnable(boolean isEnable) {
        SettingStore.writeBoolean("ixveza_setting", name() + "_enable", isEnable);
    }

    @Override
    public int getDpi() {
        return SettingStore.readInt(0, "ixveza_setting", this.name() + "_widget_dpi");
    }

    @Override
    public void setDpi(int dpi) {
        SettingStore.writeInt(dpi, "ixveza_setting", this.name() + "_widget_dpi");
    }

    @Override
    public String getSettingKey() {
        return this.name() + "_app";
    }

    @Override
    public AppInfo getAppInfo() {
        // The stored app name comes back empty when unset; that case yields null instead of
        // calling AppUtils2.resolveAppInfo.
        String name = SettingStore.readString("ixveza_setting", getSettingKey(), "");
        return TextUtils.isEmpty(name) ? null : AppUtils2.resolveAppInfo(name);
    }

    @Override
    public void setAppInfo(AppInfo appInfo) {
        // A null AppInfo is written as an empty string, which getAppInfo turns back into null.
        SettingStore.putDefaultString(getSettingKey(), (appInfo == null) ? "" : appInfo.toNameInfo());
    }

    @Override
    public long getDelayMillis() {
        return delayMillis;
    }

    @Override
    public int getWidgetKey() {
        return SettingStore.readInt(0, "ixveza_setting", this.name() + "_widget_key");
    }

    @Override
    public void setWidgetKey(int widgetKey) {
        SettingStore.writeInt(widgetKey, "ixveza_setting", this.name() + "_widget_key");
    }
}
