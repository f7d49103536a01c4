/*
 * Names the three index display modes: wallpaper, full screen and spare home.
 */
package com.ixveza.utils.enums;

public enum IndexModeType {
    WALLPAPER_MODE, FULL_SCREEN_MODE, SPARE_HOME_MODE
}
