/*
 * Binder listener interface that receives route ADAS information updates as a JSON string and is
 * identified by its descriptor.
 */
package com.tencent.wecarnavi.sdk.listener;

import android.os.IInterface;

/**
 * <p>
 * <p>路线ADAS信息更新的listener
 */
public interface IRouteAdasInfoListener extends IInterface {
    public static final String DESCRIPTOR = "com.tencent.wecarnavi.sdk.listener.IRouteAdasInfoListener";

    public void onRouteAdasInfoUpdate(String jsonData);
}
