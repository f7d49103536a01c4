package com.tencent.wecarnavi.sdk.bean;

/* Stand-in for the WeCarNavi navigation SDK (vendor code no registry serves): only the members the launcher calls. */

/** Base of the models the navigation app pushes; protocolID names the model kind on the wire. */
public class ProtocolBaseModel {
    private String protocolID;

    public ProtocolBaseModel() {
    }

    public ProtocolBaseModel(String protocolID) {
        this.protocolID = protocolID;
    }

    public String getProtocolID() {
        return protocolID;
    }
}
