package com.tencent.wecarnavi.sdk.listener;

import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;

/* Stand-in for the WeCarNavi navigation SDK (vendor code no registry serves): only the members the launcher calls. */

/** Receives the models the navigation app pushes, and the notice that one is gone. */
public interface IProtocolListener {
    void onModelReceived(ProtocolBaseModel model);

    void onHideReceived(String protocolID);
}
