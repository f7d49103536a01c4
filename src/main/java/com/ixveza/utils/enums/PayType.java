/*
 * Plain enum of three purchase kinds, with no fields or logic.
 */
package com.ixveza.utils.enums;

public enum PayType {
    VIP, WIDGET, THEME;
}
