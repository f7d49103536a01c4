/*
 * Describes one widget slot: its kind, its height on a four-column grid, whether it is shown, and
 * an optional CardInfo for its look. Identity rests on kind and size alone, so equals and hashCode
 * ignore check and cardInfo. A null kind or size falls back to MUSIC_CARD or SIZE_4x1 through the
 * getters. getIcon and getName map the kind to a drawable and to a localized label, and the label
 * is suffixed with the row count. WIDGET_INFO_2_LIST_TYPE gives Gson the generic type of a list of
 * these.
 */
package com.ixveza.widget2.model;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixveza.R;

import java.util.Objects;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.DoubleReducer;
import unnamed.UiUtils;
import com.google.gson.reflect.TypeToken;

public class WidgetInfo {
    public enum Type{
        MUSIC_CARD,
        WEATHER_CARD,
        MAP_CARD,
        APPS_CARD,
        TIRE_PRES_CARD,
        TRAFFIC_LIGHT_CARD,
        WIDGET_GROUP,
    }

    public enum Size{
        /**
         * The number is the row count under four columns; for example, SIZE_4x3 reports 3 from
         * getSizeValue.
         */
        SIZE_4x1(1),
        SIZE_4x2(2),
        SIZE_4x3(3),
        SIZE_4x4(4);

        private final int size;

        Size(int size) {
            this.size = size;
        }

        public int getSizeValue() {
            return size;
        }
    }

    public static final java.lang.reflect.Type WIDGET_INFO_2_LIST_TYPE = new TypeToken<ArrayList<WidgetInfo>>(){}.getType();


    /**
     * 小部件是否显示
     */
    private boolean check;
    /**
     * 小部件类型
     */
    private final Type type;
    /**
     * 在4 x x屏幕上大小
     */
    private final Size size;
    /**
     * 小部件外观配置
     */
    private CardInfo cardInfo;

    public WidgetInfo(boolean check, Type type, Size size) {
        this.check = check;
        this.type = type;
        this.size = size;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        WidgetInfo that = (WidgetInfo) o;
        // Two entries with the same type and size are equal even when check or cardInfo differ, so
        // any lookup by equals treats them as the same widget.
        return getType() == that.getType()
                && getSize() == that.getSize();
    }

    public CardInfo getCardInfo() {
        return cardInfo;
    }

    @DrawableRes
    public int getIcon() {
        switch (getType()) {
            case WIDGET_GROUP:
                return R.drawable.baseline_home_page_50;
            case MUSIC_CARD:
                return R.drawable.baseline_music_note_50;
            case TIRE_PRES_CARD:
                return R.drawable.baseline_album_50;
            case APPS_CARD:
                return R.drawable.baseline_apps_50;
            case TRAFFIC_LIGHT_CARD:
                return R.drawable.icon_light;
            case WEATHER_CARD:
                return R.drawable.icon_weather;
            case MAP_CARD:
                return R.drawable.baseline_navigation_50;
        }
        // Every current Type has a case above, so this line runs only for a constant that was
        // added without one.
        DoubleReducer.unreachable();
        return 0;
    }

    @NonNull
    public String getName() {
        String name;
        switch (getType()) {
            case WIDGET_GROUP:
                name = AppUtils.getString(R.string.widget_info_group);
                break;
            case TIRE_PRES_CARD:
                name = AppUtils.getString(R.string.widget_info_tire);
                break;
            case APPS_CARD:
                name = AppUtils.getString(R.string.widget_info_apps);
                break;
            case MAP_CARD:
                name = AppUtils.getString(R.string.widget_info_map);
                break;
            case WEATHER_CARD:
                name = AppUtils.getString(R.string.widget_info_weather);
                break;
            case TRAFFIC_LIGHT_CARD:
                name = AppUtils.getString(R.string.widget_info_light);
                break;
            case MUSIC_CARD:
                name = AppUtils.getString(R.string.widget_info_music);
                break;
            default:
                name = "";
                break;
        }

        // Appends the row count to the label. For example, a MAP_CARD of SIZE_4x2 gets the map
        // label followed by " x2".
        switch (getSize()) {
            case SIZE_4x4:
                return UiUtils.concat(name, " x4");
            case SIZE_4x3:
                return UiUtils.concat(name, " x3");
            case SIZE_4x2:
                return UiUtils.concat(name, " x2");
            case SIZE_4x1:
                return UiUtils.concat(name, " x1");
        }
        return name;
    }

    public Size getSize() {
        // A null size reads as SIZE_4x1, so callers never receive null.
        return size == null ? Size.SIZE_4x1 : size;
    }

    public Type getType() {
        // A null type reads as MUSIC_CARD; equals, hashCode, getIcon and getName all go through
        // this getter.
        return type == null ? Type.MUSIC_CARD : type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(getType(), getSize());
    }

    public boolean isCheck() {
        return check;
    }

    public void setCardInfo(CardInfo cardInfo) {
        this.cardInfo = cardInfo;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
