/*
 * Immutable value pairing a boolean flag with a LayoutInfo, with equality and hash taken from both
 * fields.
 */
package com.ixveza.widget3.model;

import java.util.Objects;

import unnamed.UiUtils;

public final class AttributeInfo extends UiUtils {

    private final boolean isWidget3;
    private final LayoutInfo layoutInfo;

    public AttributeInfo(boolean isWidget3, LayoutInfo layoutInfo) {
        this.isWidget3 = isWidget3;
        this.layoutInfo = layoutInfo;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof AttributeInfo)) return false;
        AttributeInfo attributeInfo = (AttributeInfo) obj;
        return isWidget3 == attributeInfo.isWidget3 &&
                Objects.equals(layoutInfo, attributeInfo.layoutInfo);
    }

    @Override
    public final int hashCode() {
        // Uses the same 1231/1237 values as Boolean.hashCode. For example, true with a null layout
        // gives 1231 * 31 + 0 = 38161.
        return (isWidget3 ? 1231 : 1237) * 31 + Objects.hashCode(layoutInfo);
    }

    public boolean isWidget3() {
        return isWidget3;
    }

    public LayoutInfo layoutInfo() {
        return layoutInfo;
    }

    @Override
    public final String toString() {
        return "AttributeInfo[isWidget3=" + isWidget3 + ", layoutInfo=" + layoutInfo + "]";
    }

}
