/*
 * Holds optional colour overrides for the parts of a settings row, such as background, icon,
 * title, tips, right icon and selection. Each colour is a nullable Integer, where null means no
 * override has been set. Every part has two setters: one takes a colour resource id resolved
 * through the application context, and the other takes a colour string. Both paths turn a failure
 * into null instead of throwing, and every setter returns this so calls can be chained.
 */
package com.ixveza.utils.model;

import android.graphics.Color;

import com.ixveza.App;

public class SetupItemColorInfo {
    /**
     * Boxed Integer rather than int so that null can mean no override, which differs from a real
     * colour value of 0.
     */
    private Integer itemBackgroundColor;
    private Integer iconColor;
    private Integer titleTextColor;
    private Integer tipsTextColor;
    private Integer rightIconColor;
    private Integer selectTextColor;
    private Integer selectIconColor;

    /**
     * Trims the text and adds a leading '#' when it is missing, so "FF0000" and " #FF0000 " both
     * parse to the same red. A colour name such as "red" becomes "#red", which fails to parse and
     * yields null, as does null, empty or blank input.
     */
    private Integer parseColor(String color) {
        if (color == null || color.trim().isEmpty()) return null;
        try {
            color = color.trim();
            if (!color.startsWith("#")) color = "#" + color;
            return Color.parseColor(color);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Any exception from the lookup, for example an unknown resource id, is swallowed and turned
     * into null.
     */
    private Integer resolveColor(int colorRes) {
        try {
            return App.instance.getColor(colorRes);
        } catch (Exception e) {
            return null;
        }
    }

    public Integer getIconColor() {
        return iconColor;
    }

    public Integer getItemBackgroundColor() {
        return itemBackgroundColor;
    }

    public Integer getRightIconColor() {
        return rightIconColor;
    }

    public Integer getSelectIconColor() {
        return selectIconColor;
    }

    public Integer getSelectTextColor() {
        return selectTextColor;
    }

    public Integer getTipsTextColor() {
        return tipsTextColor;
    }

    public Integer getTitleTextColor() {
        return titleTextColor;
    }

    /**
     * A failed resolution or parse stores null, so calling a setter with bad input clears any
     * colour set earlier for that part; the same holds for every setter below.
     */
    public SetupItemColorInfo setIconColor(int resId) {
        this.iconColor = resolveColor(resId);
        return this;
    }

    public SetupItemColorInfo setIconColor(String color) {
        this.iconColor = parseColor(color);
        return this;
    }

    public SetupItemColorInfo setItemBackgroundColor(int resId) {
        this.itemBackgroundColor = resolveColor(resId);
        return this;
    }

    public SetupItemColorInfo setItemBackgroundColor(String color) {
        this.itemBackgroundColor = parseColor(color);
        return this;
    }

    public SetupItemColorInfo setRightIconColor(int resId) {
        this.rightIconColor = resolveColor(resId);
        return this;
    }

    public SetupItemColorInfo setRightIconColor(String color) {
        this.rightIconColor = parseColor(color);
        return this;
    }

    public SetupItemColorInfo setSelectIconColor(int resId) {
        this.selectIconColor = resolveColor(resId);
        return this;
    }

    public SetupItemColorInfo setSelectIconColor(String color) {
        this.selectIconColor = parseColor(color);
        return this;
    }

    public SetupItemColorInfo setSelectTextColor(int resId) {
        this.selectTextColor = resolveColor(resId);
        return this;
    }

    public SetupItemColorInfo setSelectTextColor(String color) {
        this.selectTextColor = parseColor(color);
        return this;
    }

    public SetupItemColorInfo setTipsTextColor(int resId) {
        this.tipsTextColor = resolveColor(resId);
        return this;
    }

    public SetupItemColorInfo setTipsTextColor(String color) {
        this.tipsTextColor = parseColor(color);
        return this;
    }

    public SetupItemColorInfo setTitleTextColor(int resId) {
        this.titleTextColor = resolveColor(resId);
        return this;
    }

    public SetupItemColorInfo setTitleTextColor(String color) {
        this.titleTextColor = parseColor(color);
        return this;
    }

    @Override
    public String toString() {
        return "SetupItemColorInfo{" +
                "itemBackgroundColor=" + itemBackgroundColor +
                ", iconColor=" + iconColor +
                ", titleTextColor=" + titleTextColor +
                ", tipsTextColor=" + tipsTextColor +
                ", rightIconColor=" + rightIconColor +
                ", selectTextColor=" + selectTextColor +
                ", selectIconColor=" + selectIconColor +
                '}';
    }
}
