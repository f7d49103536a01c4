/*
 * Request for planning a route: start, end and optional mid points, plus an action type, a
 * strategy number and a flag that asks for a countdown before navigation starts on its own. It is
 * a plain holder with no checks, and each field can be set independently of the others.
 */
package com.tencent.wecarnavi.sdk.bean.route;

import java.util.List;

public class RouteModel {
    private ProtocolPoi startProtocolPoi;
    private ProtocolPoi endProtocolPoi;
    /**
     * Defaults for a new request: actionType 0, strategy 2, and the countdown flag true until
     * changed.
     */
    private int actionType = 0;
    private List<ProtocolPoi> midProtocolPois;
    private int strategy = 2;
    /**
     * Public as well as reachable through the accessors below, so callers can write it directly.
     */
    public boolean needCountDownAutoStartNavi = true;

    public RouteModel() {
    }

    /**
     * Only the destination is set; the start and the mid-point list stay null.
     */
    public RouteModel(ProtocolPoi endProtocolPoi) {
        this.endProtocolPoi = endProtocolPoi;
    }

    public int getActionType() {
        return actionType;
    }

    public ProtocolPoi getEndProtocolPoi() {
        return endProtocolPoi;
    }

    public List<ProtocolPoi> getMidProtocolPois() {
        return midProtocolPois;
    }

    public ProtocolPoi getStartProtocolPoi() {
        return startProtocolPoi;
    }

    public int getStrategy() {
        return strategy;
    }

    public boolean isNeedCountDownAutoStartNavi() {
        return needCountDownAutoStartNavi;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setEndProtocolPoi(ProtocolPoi endProtocolPoi) {
        this.endProtocolPoi = endProtocolPoi;
    }

    public void setMidProtocolPois(List<ProtocolPoi> midProtocolPois) {
        this.midProtocolPois = midProtocolPois;
    }

    public void setNeedCountDownAutoStartNavi(boolean needCountDownAutoStartNavi) {
        this.needCountDownAutoStartNavi = needCountDownAutoStartNavi;
    }

    public void setStartProtocolPoi(ProtocolPoi startProtocolPoi) {
        this.startProtocolPoi = startProtocolPoi;
    }

    public void setStrategy(int strategy) {
        this.strategy = strategy;
    }
}
