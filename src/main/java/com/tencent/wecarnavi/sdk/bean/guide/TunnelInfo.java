/*
 * A standalone record of a tunnel's length and name with plain getters and setters. It does not
 * extend ProtocolBaseModel.
 */
package com.tencent.wecarnavi.sdk.bean.guide;

/**
 * 隧道信息
 */
public class TunnelInfo {

    private int tunnelLength;
    private String tunnelName;

    /**
     * Leaves the length at 0 and the name null until the setters are called.
     */
    public TunnelInfo() {
    }

    public TunnelInfo(int tunnelLength, String tunnelName) {
        this.tunnelLength = tunnelLength;
        this.tunnelName = tunnelName;
    }

    public int getTunnelLength() {
        return tunnelLength;
    }

    public String getTunnelName() {
        return tunnelName;
    }

    public void setTunnelLength(int tunnelLength) {
        this.tunnelLength = tunnelLength;
    }

    public void setTunnelName(String tunnelName) {
        this.tunnelName = tunnelName;
    }

    @Override
    public String toString() {
        // The name is quoted, so an empty name shows as '' and a missing one as 'null'.
        return "TunnelInfo{" +
                "tunnelLength=" + tunnelLength +
                ", tunnelName='" + tunnelName + '\'' +
                '}';
    }
}
