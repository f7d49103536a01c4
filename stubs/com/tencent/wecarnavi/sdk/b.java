package com.tencent.wecarnavi.sdk;

/* Stand-in for the WeCarNavi navigation SDK (vendor code no registry serves): only the members the launcher calls. */

/** Connect callback of the SDK client: the bound service (or binder) on success, the cause on failure. */
public interface b {
    void onSuccess(Object result);

    void onFail(Throwable error);
}
