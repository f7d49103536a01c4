package com.ixveza.utils.enums;

/**
 * Bluetooth state as tracked by the app, from switched off to connected.
 */
public enum BluetoothState {

    DISABLED,//关闭

    ENABLED,//开启

    CONNECTED;//连接成功
}
