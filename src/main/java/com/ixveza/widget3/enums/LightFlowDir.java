/*
 * Movement directions a light can apply to, plus UNKNOWN.
 */
package com.ixveza.widget3.enums;

public enum LightFlowDir {
    UNKNOWN,
    LEFT_TURN,
    STRAIGHT,
    RIGHT_TURN,
    U_TURN,
}
