/*
 * Plain enum of eight task kinds, with no fields or behaviour.
 */
package com.ixveza.utils.enums;

public enum TaskType {
    START_APP,
    BACK_LECO,
    PLAY_MUSIC,
    OPEN_WIFI,
    OPEN_BLUETOOTH,
    OPEN_HOTSPOT,
    OPEN_SYS_HOME,
    OPEN_ACCESSIBILITY;
}
