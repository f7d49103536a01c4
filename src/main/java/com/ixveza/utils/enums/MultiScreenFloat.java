/*
 * Binds three floating app slots to an app preference key and a FloatEvent each, resolves a task
 * view id to a slot, and tells whether a slot is in use.
 */
package com.ixveza.utils.enums;

import com.ixveza.R;
import com.ixveza.widget.base.swap.BaseSwap;

import unnamed.FloatEvent;
import unnamed.PreferenceKey;
import unnamed.SettingStore;

public enum MultiScreenFloat {
    ScreenFirst(SettingStore.floatingApp1,FloatEvent.FLOAT_APP1),
    ScreenSecond(SettingStore.floatingApp2,FloatEvent.FLOAT_APP2),
    ScreenThird(SettingStore.floatingApp3,FloatEvent.FLOAT_APP3),
    ;
    private final PreferenceKey appSetting;
    private final FloatEvent floatEvent;
    MultiScreenFloat(PreferenceKey embedApp, FloatEvent floatEvent) {
        this.appSetting=embedApp;
        this.floatEvent = floatEvent;
    }

    /**
     * Same id mapping as the embed slots: task_view2 and task_view3 pick later slots, and anything
     * else gives ScreenFirst.
     */
    public static MultiScreenFloat idOf(int id){
        if(id==R.id.task_view2)return ScreenSecond;
        if(id==R.id.task_view3)return ScreenThird;
        return ScreenFirst;
    }

    public PreferenceKey getAppSetting() {
        return appSetting;
    }

    public FloatEvent getFloatEvent() {
        return floatEvent;
    }
    /**
     * A slot is active only while its ordinal is below BaseSwap's multi count, so the constant
     * order decides which slots switch off first.
     */
    public boolean isActive(){
        return ordinal() < BaseSwap.getMultiCount();
    }
}
