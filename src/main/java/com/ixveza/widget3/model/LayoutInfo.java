/*
 * Immutable value naming a widget key and a layout, with null-safe equality and hashing on both
 * strings.
 */
package com.ixveza.widget3.model;

import java.util.Objects;

import unnamed.UiUtils;

public final class LayoutInfo extends UiUtils {
    private final String widgetKey;
    private final String layoutName;

    public LayoutInfo(String widgetKey, String layoutName) {
        this.widgetKey = widgetKey;
        this.layoutName = layoutName;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof LayoutInfo)) return false;
        LayoutInfo layoutInfo = (LayoutInfo) obj;
        return Objects.equals(widgetKey, layoutInfo.widgetKey) &&
                Objects.equals(layoutName, layoutInfo.layoutName);
    }

    @Override
    public final int hashCode() {
        // Null-safe: with both fields null the hash is 0 * 31 + 0 = 0.
        return Objects.hashCode(widgetKey) * 31 + Objects.hashCode(layoutName);
    }

    @Override
    public final String toString() {
        return "LayoutInfo[widgetKey=" + widgetKey + ", layoutName=" + layoutName + "]";
    }

    public String widgetKey() {
        return widgetKey;
    }

    public String layoutName() {
        return layoutName;
    }
}
