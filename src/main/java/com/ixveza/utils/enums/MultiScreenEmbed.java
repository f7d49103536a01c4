/*
 * Binds three embedded screen slots to their app and DPI preference keys, resolves a task view id
 * to a slot, and tells whether a slot is in use.
 */
package com.ixveza.utils.enums;

import com.ixveza.R;
import com.ixveza.widget.base.swap.BaseSwap;

import unnamed.PreferenceKey;
import unnamed.SettingStore;

public enum MultiScreenEmbed {
    ScreenFirst(SettingStore.embedApp,SettingStore.embedDpi1),
    ScreenSecond(SettingStore.embedApp2,SettingStore.embedDpi2),
    ScreenThird(SettingStore.embedApp3,SettingStore.embedDpi3),
    ;
    private final PreferenceKey appSetting;
    private final PreferenceKey dpiSetting;
    MultiScreenEmbed(PreferenceKey embedApp, PreferenceKey dpiSetting) {
        this.appSetting=embedApp;
        this.dpiSetting=dpiSetting;
    }

    /**
     * Only task_view2 and task_view3 pick a later slot; every other id yields ScreenFirst.
     */
    public static MultiScreenEmbed idOf(int id){
        if(id==R.id.task_view2)return ScreenSecond;
        if(id==R.id.task_view3)return ScreenThird;
        return ScreenFirst;
    }

    public PreferenceKey getAppSetting() {
        return appSetting;
    }

    public PreferenceKey getDpiSetting() {
        return dpiSetting;
    }

    /**
     * Active means the ordinal is below BaseSwap's multi count: a count of 2 activates ScreenFirst
     * and ScreenSecond only.
     */
    public boolean isActive(){
        return ordinal() < BaseSwap.getMultiCount();
    }
}
