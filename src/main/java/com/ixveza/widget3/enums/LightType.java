/*
 * Light colour states, with NONE and a flashing-yellow state.
 */
package com.ixveza.widget3.enums;

public enum LightType {
    NONE,
    RED,
    GREEN,
    YELLOW,
    YELLOW_TWINKLE // 单黄色的同时 闪烁
}
