/*
 * Bundles the settings for a route request: the end POI, optional mid POIs, car plate, action
 * type, strategy, restriction avoidance, map direction mode and broadcast mode. Several fields
 * start with defaults, some from SdkConfig enum values, so a caller has to set only what differs.
 * Plain accessors read and change each field.
 */
package com.tencent.wecarnavi.sdk.bean.route;

import com.tencent.wecarnavi.sdk.bean.SdkConfig;

import java.util.List;

public class RouteAndCarStateModel {
    /**
     * actionType starts at 1 here but at 0 in RouteHomeOrCompanyModel, while strategy starts at 2
     * in both.
     */
    private int actionType = 1;
    /**
     * These defaults read .value from SdkConfig enum constants each time an instance is built:
     * restrictions off, 3D heading-up and detailed broadcast.
     */
    private int avoidRestriction = SdkConfig.ConfigAvoidRestriction.AVOID_RESTRICTIONS_OFF.value;
    private String carPlate;
    private int configMapDirectionMode = SdkConfig.ConfigMapDirectionMode.MODE_3D_HEADING_UP.value;
    private ProtocolPoi endProtocolPoi;
    /**
     * Null by default, and the setter stores the caller's list itself, so later changes to that
     * list show up here.
     */
    private List<ProtocolPoi> midProtocolPois;
    private int naviBroadcastMode = SdkConfig.NaviBroadcastMode.DETAIL.value;
    private int strategy = 2;

    /**
     * Sets only the end POI, and every other field keeps its initializer default.
     */
    public RouteAndCarStateModel(ProtocolPoi endProtocolPoi) {
        this.endProtocolPoi = endProtocolPoi;
    }

    public RouteAndCarStateModel() {
    }

    public int getActionType() {
        return this.actionType;
    }

    public int getAvoidRestriction() {
        return this.avoidRestriction;
    }

    public String getCarPlate() {
        return this.carPlate;
    }

    public int getConfigMapDirectionMode() {
        return this.configMapDirectionMode;
    }

    public ProtocolPoi getEndProtocolPoi() {
        return this.endProtocolPoi;
    }

    public List<ProtocolPoi> getMidProtocolPois() {
        return this.midProtocolPois;
    }

    public int getNaviBroadcastMode() {
        return this.naviBroadcastMode;
    }

    public int getStrategy() {
        return this.strategy;
    }

    public void setActionType(int value) {
        this.actionType = value;
    }

    public void setAvoidRestriction(int value) {
        this.avoidRestriction = value;
    }

    public void setCarPlate(String value) {
        this.carPlate = value;
    }

    public void setConfigMapDirectionMode(int value) {
        this.configMapDirectionMode = value;
    }

    public void setEndProtocolPoi(ProtocolPoi value) {
        this.endProtocolPoi = value;
    }

    public void setMidProtocolPois(List<ProtocolPoi> value) {
        this.midProtocolPois = value;
    }

    public void setNaviBroadcastMode(int value) {
        this.naviBroadcastMode = value;
    }

    public void setStrategy(int value) {
        this.strategy = value;
    }
}
