/*
 * Gathers a snapshot of navigation state: flags for navigation, AR, cruise, commute and HD modes,
 * a mode integer, and nested destination, view-port and skin models. The accessors only store and
 * return values, and toString builds a log line with Chinese labels. The view-port and skin models
 * are public fields, so callers can change them without going through the setters.
 */
package com.tencent.wecarnavi.sdk.bean.route;

import com.tencent.wecarnavi.sdk.bean.setting.SkinModeModel;
import com.tencent.wecarnavi.sdk.bean.setting.ViewPortModeModel;

import unnamed.GsonHolder;

public class NaviStateModel {
    /**
     * Stays null until setDestinationInfo is called; toString prints it as Gson JSON, so its main
     * node, sub-nodes and area all appear.
     */
    private DestinationInfo destinationInfo;
    private boolean isARNaviMode;
    private boolean isCommuteMode;
    private boolean isCruiseMode;
    private boolean isHDNavi;
    private boolean isNaviMode;
    /**
     * A plain integer that toString prints after the HD flag.
     */
    private int mode;
    /**
     * The accessors are named NaviViewPortModeModel while this field is naviPortModeModel, so a
     * search for one name will not find the other.
     */
    public ViewPortModeModel naviPortModeModel;
    public SkinModeModel skinModeModel;

    public NaviStateModel() {
    }

    public DestinationInfo getDestinationInfo() {
        return this.destinationInfo;
    }

    public int getMode() {
        return this.mode;
    }

    public ViewPortModeModel getNaviViewPortModeModel() {
        return this.naviPortModeModel;
    }

    public SkinModeModel getSkinModeModel() {
        return this.skinModeModel;
    }

    public boolean isARNaviMode() {
        return this.isARNaviMode;
    }

    public boolean isCommuteMode() {
        return this.isCommuteMode;
    }

    public boolean isCruiseMode() {
        return this.isCruiseMode;
    }

    public boolean isHDNavi() {
        return this.isHDNavi;
    }

    public boolean isNaviMode() {
        return this.isNaviMode;
    }

    public void setARNaviMode(boolean value) {
        this.isARNaviMode = value;
    }

    public void setCommuteMode(boolean value) {
        this.isCommuteMode = value;
    }

    public void setCruiseMode(boolean value) {
        this.isCruiseMode = value;
    }

    public void setDestinationInfo(DestinationInfo value) {
        this.destinationInfo = value;
    }

    public void setHDNavi(boolean value) {
        this.isHDNavi = value;
    }

    public void setMode(int value) {
        this.mode = value;
    }

    public void setNaviMode(boolean value) {
        this.isNaviMode = value;
    }

    public void setNaviViewPortModeModel(ViewPortModeModel value) {
        this.naviPortModeModel = value;
    }

    public void setSkinModeModel(SkinModeModel value) {
        this.skinModeModel = value;
    }

    /**
     * The three nested models are passed through GsonHolder.gson.toJson. The flags and mode are
     * appended directly.
     */
    public String toString() {
        // A null nested model prints as null, because Gson's toJson(Object) writes JSON null for a
        // null source.
        return "NaviStateModel{isNaviMode(导航)=" + this.isNaviMode + ", isARNaviMode(AR导航)=" + this.isARNaviMode + ", isCruiseMode(巡航)=" + this.isCruiseMode + ", isCommuteMode(通勤)=" + this.isCommuteMode + ",  目的地信息=" + GsonHolder.gson.toJson(this.destinationInfo) + ",  导航视角=" + GsonHolder.gson.toJson(this.naviPortModeModel) + ",  日夜模式=" + GsonHolder.gson.toJson(this.skinModeModel) + ",  是否HD导航=" + this.isHDNavi + ",  模式=" + this.mode + '}';
    }
}
