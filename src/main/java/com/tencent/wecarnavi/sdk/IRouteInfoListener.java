/*
 * Callback receiving route information as one String per update.
 */
package com.tencent.wecarnavi.sdk;

public interface IRouteInfoListener extends android.os.IInterface {
    String DESCRIPTOR = "com.tencent.wecarnavi.sdk.IRouteInfoListener";

    void onRouteInfoReceived(String info);
}
