package com.ixveza.utils.enums;

/**
 * Action value carried by a dock-bar event: the page was opened or closed.
 */
public enum LPEventAction {
    OPEN("open"),
    CLOSE("close");

    private final String type;

    LPEventAction(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
