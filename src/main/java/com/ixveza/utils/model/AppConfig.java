/*
 * Holds the layout settings of one apps card. build creates a config carrying the defaults and the
 * tag, and the setters return this so calls can chain. set copies another config's values but not
 * its tag, so a card can take over another card's layout under its own tag. equals and hashCode
 * cover every field including the tag, so two configs with identical values but different tags are
 * not equal.
 */
package com.ixveza.utils.model;

import java.util.Objects;

/**
 * How an apps card lays out its apps: grid rows and columns, how many apps it keeps, icon size,
 * radius and shape, label size, colour and visibility. Cards sharing a tag share one config; it
 * is stored as JSON under that tag.
 */
public class AppConfig {
    private String tag;
    /**
     * Defaults are one row of three columns holding three apps, with labels shown. iconSize and
     * iconRadius start at 0, and iconRound at false.
     */
    private int rows = 1;
    private int columns = 3;
    private int counts = 3;
    private int iconSize;
    private float iconRadius;
    private boolean iconRound;
    private boolean showName = true;
    /** Label size in sp; 0 takes the label's own size. */
    private float nameSize;
    /** Label colour as "#RRGGBB"; empty follows the theme. */
    private String textColor;

    /**
     * The only place the tag is assigned; there is no setter, and set skips it, so a config keeps
     * its tag for life.
     */
    public static AppConfig build(String tag) {
        AppConfig config = new AppConfig();
        config.tag = tag;
        return config;
    }

    /** Takes every value of other except the tag. */
    public AppConfig set(AppConfig other) {
        rows = other.rows;
        columns = other.columns;
        counts = other.counts;
        iconSize = other.iconSize;
        iconRadius = other.iconRadius;
        iconRound = other.iconRound;
        showName = other.showName;
        nameSize = other.nameSize;
        // The same String reference is shared; String is immutable, so neither config can change
        // the other's colour through it.
        textColor = other.textColor;
        return this;
    }

    public String getTag() {
        return tag;
    }

    public int getRows() {
        return rows;
    }

    public AppConfig setRows(int rows) {
        this.rows = rows;
        return this;
    }

    public int getColumns() {
        return columns;
    }

    public AppConfig setColumns(int columns) {
        this.columns = columns;
        return this;
    }

    public int getCounts() {
        return counts;
    }

    public AppConfig setCounts(int counts) {
        this.counts = counts;
        return this;
    }

    public int getIconSize() {
        return iconSize;
    }

    public AppConfig setIconSize(int iconSize) {
        this.iconSize = iconSize;
        return this;
    }

    public float getIconRadius() {
        return iconRadius;
    }

    public AppConfig setIconRadius(float iconRadius) {
        this.iconRadius = iconRadius;
        return this;
    }

    public boolean isIconRound() {
        return iconRound;
    }

    public AppConfig setIconRound(boolean iconRound) {
        this.iconRound = iconRound;
        return this;
    }

    public boolean isShowName() {
        return showName;
    }

    public AppConfig setShowName(boolean showName) {
        this.showName = showName;
        return this;
    }

    public float getNameSize() {
        return nameSize;
    }

    public AppConfig setNameSize(float nameSize) {
        this.nameSize = nameSize;
        return this;
    }

    public String getTextColor() {
        return textColor;
    }

    public AppConfig setTextColor(String textColor) {
        this.textColor = textColor;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AppConfig)) return false;
        AppConfig other = (AppConfig) o;
        // Floats use Float.compare, so NaN equals NaN and 0.0f differs from -0.0f, unlike with ==.
        return rows == other.rows && columns == other.columns && counts == other.counts && iconSize == other.iconSize
                && Float.compare(iconRadius, other.iconRadius) == 0 && iconRound == other.iconRound
                && showName == other.showName && Float.compare(nameSize, other.nameSize) == 0
                && Objects.equals(textColor, other.textColor)
                && Objects.equals(tag, other.tag);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal configs always hash alike.
        return Objects.hash(tag, rows, columns, counts, iconSize, iconRadius, iconRound, showName, nameSize, textColor);
    }
}
