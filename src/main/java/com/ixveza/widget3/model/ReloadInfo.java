/*
 * Immutable pair of a widget child and its WidgetInfo, compared and hashed by value over both
 * parts.
 */
package com.ixveza.widget3.model;

import com.ixveza.widget3.base.BaseWidgetChild;

import java.util.Objects;


public final class ReloadInfo {
    private final BaseWidgetChild child;
    private final WidgetInfo widgetInfo;

    public ReloadInfo(BaseWidgetChild baseWidgetChild, WidgetInfo widgetInfo) {
        this.child = baseWidgetChild;
        this.widgetInfo = widgetInfo;
    }

    public BaseWidgetChild child() {
        return this.child;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ReloadInfo) {
            ReloadInfo reloadInfo = (ReloadInfo) obj;
            // Null-safe on both parts: two instances that both hold a null child and equal infos
            // are equal.
            if (Objects.equals(this.child, reloadInfo.child) && Objects.equals(this.widgetInfo, reloadInfo.widgetInfo)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        BaseWidgetChild baseWidgetChild = this.child;
        WidgetInfo widgetInfo = this.widgetInfo;
        // Combines the parts as 31 times the child hash plus the info hash, with null counting as
        // 0; a child hash of 2 and an info hash of 5 give 67.
        int hashCode = Objects.hashCode(baseWidgetChild) * 31;
        return Objects.hashCode(widgetInfo) + hashCode;
    }

    @Override
    public final String toString() {
        // Names and values are matched by index, giving text such as "ReloadInfo[child=...,
        // widgetInfo=...]"; the separator is skipped after the last pair.
        Object[] values = new Object[]{this.child, this.widgetInfo};
        String[] names = "child;widgetInfo".split(";");
        StringBuilder builder = new StringBuilder("ReloadInfo[");
        for (int i = 0; i < names.length; i++) {
            builder.append(names[i]).append("=").append(values[i]);
            if (i != names.length - 1) {
                builder.append(", ");
            }
        }
        return builder.append("]").toString();
    }

    public WidgetInfo widgetInfo() {
        return this.widgetInfo;
    }
}
