package com.tencent.wecarnavi.sdk.listener;

import android.os.IInterface;

/**
 * <p>途经点信息状态改变监听器
 */
public interface IViaPointChangeStateListener extends IInterface {
    /**
     * Binder interface name. Both ends of the connection must use this exact string, and each of
     * the five callbacks gets its via-point or destination details as JSON text.
     */
    public static final String DESCRIPTOR = "com.tencent.wecarnavi.sdk.listener.IViaPointChangeStateListener";

    /**
     * 增加途经点
     *
     * @param jsonData 新增的途径点信息
     */
    public void onViaPointAdd(String jsonData);

    /**
     * 删除途经点
     *
     * @param jsonData 删除的途径点信息
     */
    public void onViaPointDel(String jsonData);

    /**
     * 到达途经点
     *
     * @param jsonData 当前到达的途径点信息
     */
    public void onViaPointArrival(String jsonData);

    /**
     * 到达终点
     *
     * @param jsonData 终点信息
     */
    public void onArrivalDestination(String jsonData);

    /**
     * 选择终点停车场
     *
     * @param jsonData 停车场信息
     */
    public void onSelectDestinationPark(String jsonData);
}
