/*
 * Callback receiving each road-condition update as one String; registered through
 * INaviSdkService.registerRoadConditionUpdateListener.
 */
package com.tencent.wecarnavi.sdk;

public interface IRoadConditionUpdateListener extends android.os.IInterface {
    String DESCRIPTOR = "com.tencent.wecarnavi.sdk.IRoadConditionUpdateListener";

    void onRoadConditionUpdate(String condition);
}
