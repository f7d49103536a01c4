/*
 * Keeps the visualizer settings for one tag: bar count, block speed, height and spacing, gradient
 * direction, a visualize type, and three-entry dark and light color palettes. Instances are loaded
 * with getVisualizeInfo, which gives null when nothing is stored. save persists them as JSON under
 * "visualize_info_" plus the tag in "ixveza_setting". rest stores an empty string, which later
 * loads read as absent. copy builds a fresh instance with the same tag and fills it through set.
 */
package com.ixveza.widget3.model;

import android.graphics.Color;
import android.text.TextUtils;

import com.ixveza.widget3.enums.VisualizeType;

import unnamed.JsonUtils;
import unnamed.Preconditions;
import unnamed.SettingStore;

/***
 * 可见信息
 */
public class VisualizeInfo {
    /**
     * Starts null, as does visualizeType; neither the constructor nor a field initializer sets
     * them.
     */
    private GradientDirection gradientDirection;
    private int counts = 80;
    private int blockSpeed = 10;
    private int blockHeight = 8;
    private int spacing = 5;
    private int columnBlockSpacing = 3;
    private VisualizeType visualizeType;
    private final String tag;
    /**
     * Always three entries long; the array setters copy into these arrays rather than replacing
     * them.
     */
    private final String[] darkColors;
    private final String[] lightColors;

    public enum GradientDirection {
        VERTICAL,
        HORIZONTAL;
    }

    public VisualizeInfo(String tag) {
        this.tag = tag;
        this.darkColors = new String[3];
        this.lightColors = new String[3];
        this.darkColors[0] = "#ff4CAF50";
        this.darkColors[1] = "#ff009688";
        this.darkColors[2] = "#ff3F51B5";
        this.lightColors[0] = "#ff4CAF50";
        this.lightColors[1] = "#ff009688";
        this.lightColors[2] = "#ff3F51B5";
    }

    /**
     * Reads the stored JSON for the given tag; an absent key and an empty stored string both
     * return null.
     */
    public static VisualizeInfo getVisualizeInfo(String str) {
        String json = SettingStore.readString("ixveza_setting", "visualize_info_" + str, "");
        if (TextUtils.isEmpty(json)) return null;
        return (VisualizeInfo) JsonUtils.fromJson(json, VisualizeInfo.class);
    }

    public VisualizeInfo copy() {
        // Since set copies only the count, type, both palettes and gradient direction, the copy
        // has the default block speed, block height, spacing and column spacing rather than the
        // source's values.
        return new VisualizeInfo(this.tag).set(this);
    }

    public int getBlockHeight() {
        return this.blockHeight;
    }

    public int getBlockSpeed() {
        return this.blockSpeed;
    }

    public int getColumnBlockSpacing() {
        return this.columnBlockSpacing;
    }

    public int getCounts() {
        return this.counts;
    }

    public int getDarkColor(int i) {
        // Parses the hex string on each call; an index outside 0 to 2 throws
        // ArrayIndexOutOfBoundsException, and a string Color.parseColor cannot read makes it throw
        // IllegalArgumentException.
        return Color.parseColor(this.darkColors[i]);
    }

    public String[] getDarkColors() {
        // Returns the internal array itself, so writes into it change this instance.
        return this.darkColors;
    }

    public GradientDirection getGradientDirection() {
        return this.gradientDirection;
    }

    public int getLightColor(int i) {
        return Color.parseColor(this.lightColors[i]);
    }

    public String[] getLightColors() {
        return this.lightColors;
    }

    public int getSpacing() {
        return this.spacing;
    }

    public String getTag() {
        return this.tag;
    }

    public VisualizeType getVisualizeType() {
        return this.visualizeType;
    }

    public void rest() {
        SettingStore.writeString("ixveza_setting", "visualize_info_" + this.tag, "");
    }

    public void save() {
        String json = JsonUtils.toJson(this);
        if (json == null) return;
        SettingStore.writeString("ixveza_setting", "visualize_info_" + this.tag, json);
    }

    public VisualizeInfo set(VisualizeInfo visualizeInfo) {
        // Block speed, block height, spacing and column spacing are not copied here and keep the
        // receiver's values.
        setCounts(visualizeInfo.getCounts()).setVisualizeType(visualizeInfo.getVisualizeType()).setDarkColors(visualizeInfo.darkColors).setGradientDirection(visualizeInfo.getGradientDirection()).setLightColors(visualizeInfo.lightColors);
        return this;
    }

    public VisualizeInfo setBlockHeight(int i) {
        this.blockHeight = i;
        return this;
    }

    public VisualizeInfo setBlockSpeed(int i) {
        this.blockSpeed = i;
        return this;
    }

    /**
     * Returns nothing, so unlike the other setters it cannot be chained.
     */
    public void setColumnBlockSpacing(int i) {
        this.columnBlockSpacing= i;
    }

    public VisualizeInfo setCounts(int i) {
        this.counts = i;
        return this;
    }

    public VisualizeInfo setDarkColors(String[] strArr) {
        // Copies the three strings into the existing array, so later changes to the caller's array
        // do not reach this instance. Any other length goes to Preconditions.fail, and null is
        // returned if that call returns.
        if (strArr.length == 3) {
            System.arraycopy(strArr, 0, this.darkColors, 0, 3);
            return this;
        }
        Preconditions.fail("darkColors must be 3");
        return null;
    }

    public VisualizeInfo setGradientDirection(GradientDirection gradientDirection) {
        this.gradientDirection = gradientDirection;
        return this;
    }

    public VisualizeInfo setLightColors(String[] strArr) {
        if (strArr.length == 3) {
            System.arraycopy(strArr, 0, this.lightColors, 0, 3);
            return this;
        }
        Preconditions.fail("lightColors must be 3");
        return null;
    }

    public VisualizeInfo setSpacing(int spacing) {
        this.spacing = spacing;
        return this;
    }

    public VisualizeInfo setVisualizeType(VisualizeType visualizeType) {
        this.visualizeType = visualizeType;
        return this;
    }

    /**
     * Sets one entry with no check; the index must be 0 to 2 or the array access throws.
     */
    public void setDarkColors(int i, String str) {
        this.darkColors[i] = str;
    }

    public void setLightColors(int i, String str) {
        this.lightColors[i] = str;
    }
}
