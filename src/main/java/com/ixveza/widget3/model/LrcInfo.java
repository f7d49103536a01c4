/*
 * Holds the lyric view's text colors, sizes, gravity, divider height and bold flag for one tag and
 * view type, and stores them as JSON through SettingStore under "lrc_info_" plus the tag. A caller
 * loads with getLrcInfo, which gives null when nothing is stored, edits through the chaining
 * setters, then calls save. rest blanks the stored entry, so the next load returns null again.
 * copy and set move the editable fields between instances, while tag and view type stay fixed from
 * construction. equals and hashCode cover the same eleven fields, so instances compare by value.
 */
package com.ixveza.widget3.model;

import android.text.TextUtils;

import com.ixveza.widget3.enums.LrcViewType;

import java.util.Objects;

import unnamed.JsonUtils;
import unnamed.SettingStore;

/**
 * Lyric display settings for one tag. Each tag is saved as JSON under its own key in
 * "ixveza_setting".
 */
public class LrcInfo {
    public final static String TAG_DEFAULT = "default";
    private boolean bold;
    private String curTextDarkColor;
    private String curTextLightColor;
    private int curTextSize;
    private int dividerHeight;
    private int gravity;
    private String norTextDarkColor;
    private String norTextLightColor;
    private int norTextSize;
    /**
     * Final and part of the storage key, so an instance always saves and clears the same entry.
     */
    private final String tag;
    private final LrcViewType lrcViewType;


    /**
     * Fills every editable field with its default, leaving bold false and gravity at 0. Light and
     * dark colors are kept apart so each theme has its own pair of current-line and normal-line
     * colors.
     */
    public LrcInfo(String tag, LrcViewType lrcViewType) {
        this.tag = tag;
        this.curTextLightColor = "#000000";
        this.norTextLightColor = "#668c93b0";
        this.curTextDarkColor = "#f4f4f4";
        this.norTextDarkColor = "#66fefefe";
        this.curTextSize = 23;
        this.norTextSize = 18;
        this.dividerHeight = 22;
        this.gravity = 0;
        this.lrcViewType = lrcViewType;
    }

    public static LrcInfo getLrcInfo(String tag) {
        // An absent key and a stored empty string both come back as "", and both lead to the null
        // return below.
        String json = SettingStore.readString("ixveza_setting", "lrc_info_" + tag, "");
        if (TextUtils.isEmpty(json)) return null;
        return (LrcInfo) JsonUtils.fromJson(json, LrcInfo.class);
    }

    public LrcInfo copy() {
        // Tag and view type go through the constructor because they are final; set then copies the
        // nine editable fields, so the copy equals the source.
        return new LrcInfo(tag, lrcViewType).set(this);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || getClass() != obj.getClass()) return false;
        LrcInfo lrcInfo = (LrcInfo) obj;
        // Compares all eleven fields, with the color strings and tag checked by Objects.equals so
        // that two nulls match, and the view type compared with ==.
        return getCurTextSize() == lrcInfo.getCurTextSize() && getNorTextSize() == lrcInfo.getNorTextSize() && getGravity() == lrcInfo.getGravity() && getDividerHeight() == lrcInfo.getDividerHeight() && isBold() == lrcInfo.isBold() && Objects.equals(getTag(), lrcInfo.getTag()) && Objects.equals(getCurTextLightColor(), lrcInfo.getCurTextLightColor()) && Objects.equals(getNorTextLightColor(), lrcInfo.getNorTextLightColor()) && Objects.equals(getCurTextDarkColor(), lrcInfo.getCurTextDarkColor()) && Objects.equals(getNorTextDarkColor(), lrcInfo.getNorTextDarkColor()) && getLrcViewType() == lrcInfo.getLrcViewType();
    }

    public String getCurTextDarkColor() {
        return this.curTextDarkColor;
    }

    public String getCurTextLightColor() {
        return this.curTextLightColor;
    }

    public int getCurTextSize() {
        return this.curTextSize;
    }

    public int getDividerHeight() {
        return this.dividerHeight;
    }

    public int getGravity() {
        return this.gravity;
    }

    public LrcViewType getLrcViewType() {
        return this.lrcViewType;
    }

    public String getNorTextDarkColor() {
        return this.norTextDarkColor;
    }

    public String getNorTextLightColor() {
        return this.norTextLightColor;
    }

    public int getNorTextSize() {
        return this.norTextSize;
    }

    public String getTag() {
        return this.tag;
    }

    @Override
    public int hashCode() {
        // Hashes the same eleven fields that equals compares, so equal instances get equal hashes;
        // bold is boxed to fit the varargs array.
        return Objects.hash(new Object[]{getTag(), getCurTextLightColor(), getNorTextLightColor(), getCurTextDarkColor(), getNorTextDarkColor(), getLrcViewType(), getCurTextSize(), getNorTextSize(), getGravity(), getDividerHeight(), Boolean.valueOf(isBold())});
    }

    public boolean isBold() {
        return this.bold;
    }

    public void rest() {
        // Writes an empty string instead of removing the key; getLrcInfo reads that as nothing
        // stored and returns null.
        SettingStore.writeString("ixveza_setting", "lrc_info_" + this.tag, "");
    }

    public void save() {
        // Serializes the whole object, tag and view type included; when JsonUtils yields null
        // nothing is written and the previously stored value stays.
        String json = JsonUtils.toJson(this);
        if (json == null) return;
        SettingStore.writeString("ixveza_setting", "lrc_info_" + this.tag, json);
    }

    /**
     * Copies every field except tag and view type, which are final and stay the receiver's own, so
     * after set two instances with different tags still compare unequal.
     */
    public LrcInfo set(LrcInfo lrcInfo) {
        setCurTextLightColor(lrcInfo.getCurTextLightColor());
        setCurTextDarkColor(lrcInfo.getCurTextDarkColor());
        setNorTextLightColor(lrcInfo.getNorTextLightColor());
        setNorTextDarkColor(lrcInfo.getNorTextDarkColor());
        setCurTextSize(lrcInfo.getCurTextSize());
        setNorTextSize(lrcInfo.getNorTextSize());
        setGravity(lrcInfo.getGravity());
        setDividerHeight(lrcInfo.getDividerHeight());
        setBold(lrcInfo.isBold());
        return this;
    }

    public LrcInfo setBold(boolean bold) {
        this.bold = bold;
        return this;
    }

    public LrcInfo setCurTextDarkColor(String curTextDarkColor) {
        this.curTextDarkColor = curTextDarkColor;
        return this;
    }

    public LrcInfo setCurTextLightColor(String curTextLightColor) {
        this.curTextLightColor = curTextLightColor;
        return this;
    }

    public LrcInfo setCurTextSize(int curTextSize) {
        this.curTextSize = curTextSize;
        return this;
    }

    public LrcInfo setDividerHeight(int dividerHeight) {
        this.dividerHeight = dividerHeight;
        return this;
    }

    public LrcInfo setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public LrcInfo setNorTextDarkColor(String norTextDarkColor) {
        this.norTextDarkColor = norTextDarkColor;
        return this;
    }

    public LrcInfo setNorTextLightColor(String norTextLightColor) {
        this.norTextLightColor = norTextLightColor;
        return this;
    }

    public LrcInfo setNorTextSize(int norTextSize) {
        this.norTextSize = norTextSize;
        return this;
    }

    @Override
    public String toString() {
        return "LrcInfo{tag='" + this.tag + '\'' + ", curTextLightColor='" + this.curTextLightColor + '\'' + ", norTextLightColor='" + this.norTextLightColor + '\'' + ", curTextDarkColor='" + this.curTextDarkColor + '\'' + ", norTextDarkColor='" + this.norTextDarkColor + '\'' + ", lrcViewType=" + this.lrcViewType + ", curTextSize=" + this.curTextSize + ", norTextSize=" + this.norTextSize + ", gravity=" + this.gravity + ", dividerHeight=" + this.dividerHeight + ", bold=" + this.bold + '}';
    }
}
