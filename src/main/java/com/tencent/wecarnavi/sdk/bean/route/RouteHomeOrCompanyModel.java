/*
 * Describes a request to route home or to work: end POI, optional mid POIs, action type, strategy,
 * a go-home-or-company flag and whether to start navigation after a countdown. The defaults are
 * action type 0, strategy 2 and both flags true, so the one-argument constructor needs only the
 * end POI.
 */
package com.tencent.wecarnavi.sdk.bean.route;

import java.util.List;

public class RouteHomeOrCompanyModel {
    private int actionType = 0;
    private ProtocolPoi endProtocolPoi;
    private boolean isGoHomeOrCompany = true;
    private List<ProtocolPoi> midProtocolPois;
    /**
     * Public, so it can be changed directly as well as through setNeedCountDownAutoStartNavi; its
     * getter is named isNeedCountDownAutoStartNavi.
     */
    public boolean needCountDownAutoStartNavi = true;
    private int strategy = 2;

    /**
     * Sets only the end POI, and the mid POIs stay null until setMidProtocolPois is called.
     */
    public RouteHomeOrCompanyModel(ProtocolPoi endProtocolPoi) {
        this.endProtocolPoi = endProtocolPoi;
    }

    public RouteHomeOrCompanyModel() {
    }

    public int getActionType() {
        return this.actionType;
    }

    public ProtocolPoi getEndProtocolPoi() {
        return this.endProtocolPoi;
    }

    public List<ProtocolPoi> getMidProtocolPois() {
        return this.midProtocolPois;
    }

    public int getStrategy() {
        return this.strategy;
    }

    public boolean isGoHomeOrCompany() {
        return this.isGoHomeOrCompany;
    }

    public boolean isNeedCountDownAutoStartNavi() {
        return this.needCountDownAutoStartNavi;
    }

    public void setActionType(int value) {
        this.actionType = value;
    }

    public void setEndProtocolPoi(ProtocolPoi value) {
        this.endProtocolPoi = value;
    }

    public void setGoHomeOrCompany(boolean value) {
        this.isGoHomeOrCompany = value;
    }

    public void setMidProtocolPois(List<ProtocolPoi> value) {
        this.midProtocolPois = value;
    }

    public void setNeedCountDownAutoStartNavi(boolean value) {
        this.needCountDownAutoStartNavi = value;
    }

    public void setStrategy(int value) {
        this.strategy = value;
    }
}
