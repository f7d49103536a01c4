/*
 * Widget states, each with an ARGB overlay colour; the non-normal states share alpha 0x4D, and
 * HIDE equals SHOW.
 */
package com.ixveza.widget3.enums;

public enum WidgetState {

    NORMAL(0),
    DELETE(0x4DFF0000),
    EDIT(0x4D1E88E5),
    HIDE(0x4D00BFA5),
    SHOW(0x4D00BFA5),
    ;

    private final int color; // 颜色(ARGB)

    WidgetState(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

}
