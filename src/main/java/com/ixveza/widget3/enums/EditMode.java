/*
 * Signal for entering or leaving widget edit mode.
 */
package com.ixveza.widget3.enums;

public enum EditMode {
    ENTER,
    EXIT,
}
