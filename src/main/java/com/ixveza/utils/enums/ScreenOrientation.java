package com.ixveza.utils.enums;

/**
 * 屏幕方向
 */
public enum ScreenOrientation {
    PORTRAIT,   //竖屏
    LANDSCAPE;  //横屏
}
