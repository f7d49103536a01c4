/*
 * Carries a day/night state as two strings, mode and uiMode, with setters that return this for
 * chaining, and sends it between processes as a Parcelable. writeToParcel and the Parcel
 * constructor must keep the same order, mode then uiMode, or the two values arrive swapped.
 */
package com.ixveza.lecoapi.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
* 表示日夜态。
 */
public class DayNightMode implements Parcelable {
    /**
     * 表示日间态
     */
    public static final String MODE_LIGHT = "LIGHT";
    /**
     * 表示夜间态
     */
    public static final String MODE_DARK = "DARK";

    /**
     * 表示日间态
     */
    public static final String UI_MODE_LIGHT = "LIGHT";
    /**
     * 表示夜间态
     */
    public static final String UI_MODE_DARK = "DARK";
    /**
     * UI_MODE_LIGHT and UI_MODE_DARK hold the same strings as MODE_LIGHT and MODE_DARK, so a
     * uiMode of LIGHT or DARK compares equal to the mode constants. The remaining UI values have
     * no mode counterpart.
     */
    public static final String UI_MODE_FOLLOW_SYSTEM = "FOLLOW_SYSTEM";
    public static final String UI_MODE_SUN_RISE_SET = "SUN_RISE_SET";
    public static final String UI_MODE_FOLLOW_AMAP = "FOLLOW_AMAP";
    public static final String UI_MODE_SCREEN_BRIGHTNESS = "SCREEN_BRIGHTNESS";

    public static final Creator<DayNightMode> CREATOR = new Creator<DayNightMode>() {
        @Override
        public DayNightMode createFromParcel(Parcel in) {
            return new DayNightMode(in);
        }

        @Override
        public DayNightMode[] newArray(int size) {
            return new DayNightMode[size];
        }
    };
    /**
     * 日夜态类型
     */
    private String mode;
    /**
     * UI日夜态类型
     */
    private String uiMode;

    public DayNightMode() {
    }

    public DayNightMode(Parcel in) {
        // Reads in the order writeToParcel writes.
        this.mode = in.readString();
        this.uiMode = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 获取日夜态
     *
     * @return 日夜态
     */
    public String getMode() {
        return mode;
    }

    public DayNightMode setMode(String mode) {
        this.mode = mode;
        return this;
    }

    /**
     * 获取UI日夜态
     *
     * @return UI日夜态
     */
    public String getUiMode() {
        return uiMode;
    }

    public DayNightMode setUiMode(String uiMode) {
        this.uiMode = uiMode;
        return this;
    }

    /**
     * 判读是否是夜间模式
     *
     * @return 如果夜间模式，返回true;否则返回false
     */
    public boolean isDark() {
        // Looks only at mode, never at uiMode. Because equals is called on the constant, a null
        // mode returns false instead of throwing.
        return MODE_DARK.equals(mode);
    }

    @Override
    public String toString() {
        return "DayNightMode{" +
                "mode='" + mode + '\'' +
                ", uiMode='" + uiMode + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mode);
        dest.writeString(this.uiMode);
    }
}
