/*
 * Carries a list of ThemeTtsBean entries as a ProtocolBaseModel subtype; the list is null until
 * set and is returned by the same reference that was stored.
 */
package com.tencent.wecarnavi.sdk.bean.setting;

import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;

import java.util.ArrayList;

public class ThemeTtsBeanModel extends ProtocolBaseModel {

    private ArrayList<ThemeTtsBean> themeTtsBeanArrayList;

    public ThemeTtsBeanModel() {
        // Supplies the class's simple name as the base constructor's string argument.
        super("ThemeTtsBeanModel");
    }

    public ArrayList<ThemeTtsBean> getThemeTtsBeanArrayList() {
        return themeTtsBeanArrayList;
    }

    public void setThemeTtsBeanArrayList(
            ArrayList<ThemeTtsBean> themeTtsBeanArrayList) {
        this.themeTtsBeanArrayList = themeTtsBeanArrayList;
    }

}
