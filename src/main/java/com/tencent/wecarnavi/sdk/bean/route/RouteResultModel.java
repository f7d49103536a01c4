/*
 * Wraps the list of candidate routes returned for a route request, tagged "RouteResultModel" for
 * ProtocolBaseModel.
 */
package com.tencent.wecarnavi.sdk.bean.route;

import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;

import java.util.ArrayList;

public class RouteResultModel extends ProtocolBaseModel {

    private ArrayList<ProtocolRouteInfo> protocolRouteInfos;

    public RouteResultModel() {
        super("RouteResultModel");
    }

    /**
     * Size of the route list, or 0 when it has not been set.
     */
    public int getCount() {
        if (protocolRouteInfos != null) {
            return protocolRouteInfos.size();
        }
        return 0;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public ArrayList<ProtocolRouteInfo> getProtocolRouteInfos() {
        return protocolRouteInfos;
    }

    public void setProtocolRouteInfos(ArrayList<ProtocolRouteInfo> protocolRouteInfos) {
        this.protocolRouteInfos = protocolRouteInfos;
    }

    @Override public String toString() {
        return "RequestRouteResultModel{" +
            "protocolRouteInfos=" + protocolRouteInfos +
            '}';
    }
}
