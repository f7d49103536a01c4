/*
 * Wraps a list of car logo entries in a ProtocolBaseModel subtype; the list is null until set, and
 * the getter returns the same reference that was stored.
 */
package com.tencent.wecarnavi.sdk.bean.setting;

import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;

import java.util.ArrayList;

public class CarLogModel extends ProtocolBaseModel {

    private ArrayList<CarLogoInfo> carLogoInfoArrayList;

    public CarLogModel() {
        // Passes the class's own simple name as the string argument to the base constructor.
        super("CarLogModel");
    }

    public ArrayList<CarLogoInfo> getCarLogoInfoArrayList() {
        return carLogoInfoArrayList;
    }

    public void setCarLogoInfoArrayList(
            ArrayList<CarLogoInfo> carLogoInfoArrayList) {
        this.carLogoInfoArrayList = carLogoInfoArrayList;
    }


}
