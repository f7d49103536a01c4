package com.tencent.wecarnavi.sdk.listener;

import com.tencent.wecarnavi.sdk.bean.ProtocolErrorModel;

/* Stand-in for the WeCarNavi navigation SDK (vendor code no registry serves): only the members the launcher calls. */

/** Answer of one SDK request. */
public interface IProtocolCallback {
    void onSuccess(Object result);

    void onFail(ProtocolErrorModel error);
}
