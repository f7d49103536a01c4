package com.tencent.wecarnavi.sdk.bean.route;

/**
 * Pairs an integer action code with the ProtocolPoi it applies to. Until they are set, action is 0
 * and the POI is null.
 */
public class ModifyNaviViaModel {
    private int action;
    private ProtocolPoi viaProtocolPoi;

    public ModifyNaviViaModel() {
    }

    public int getAction() {
        return this.action;
    }

    public ProtocolPoi getViaProtocolPoi() {
        return this.viaProtocolPoi;
    }

    public void setAction(int value) {
        this.action = value;
    }

    public void setViaProtocolPoi(ProtocolPoi value) {
        this.viaProtocolPoi = value;
    }
}
