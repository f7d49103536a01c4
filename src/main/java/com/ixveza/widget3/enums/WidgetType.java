/*
 * Lists the kinds of widget that can be placed and gives each a localized display name through a
 * string resource.
 */
package com.ixveza.widget3.enums;

import com.ixveza.R;

import unnamed.AppUtils;
import unnamed.DoubleReducer;

public enum WidgetType {
    EMBED_VIEW,
    FLOAT_VIEW,
    WIDGET_VIEW,
    MUSIC_CARD,
    WEATHER_CARD,
    APPS_CARD,
    TIRE_PRES_CARD,
    MAP_CARD,
    TRAFFIC_LIGHT_CARD,
    STATUS_BAR,
    NAVIG_BAR,
    TIPS_VIEW,          // 提示消息
    LRC_CARD,
    VISUALIZE_VIEW,

    ;

    /**
     * Each constant maps to its own string resource, which getStringSafe then resolves. A new
     * constant needs a case here, or it falls into the default branch.
     */
    public String getName() {
        int stringId;
        switch (this) {
            case EMBED_VIEW:
                stringId = R.string.widget3_type_pip;
                break;
            case FLOAT_VIEW:
                stringId = R.string.widget3_type_float;
                break;
            case WIDGET_VIEW:
                stringId = R.string.widget3_type_system;
                break;
            case MUSIC_CARD:
                stringId = R.string.widget3_type_music;
                break;
            case WEATHER_CARD:
                stringId = R.string.widget3_type_weather;
                break;
            case APPS_CARD:
                stringId = R.string.widget3_type_apps;
                break;
            case TIRE_PRES_CARD:
                stringId = R.string.widget3_type_tire_press;
                break;
            case MAP_CARD:
                stringId = R.string.widget3_type_map;
                break;
            case TRAFFIC_LIGHT_CARD:
                stringId = R.string.widget3_type_traffic;
                break;
            case STATUS_BAR:
                stringId = R.string.widget3_type_status;
                break;
            case NAVIG_BAR:
                stringId = R.string.widget3_type_navig;
                break;
            case TIPS_VIEW:
                stringId = R.string.widget3_type_tips;
                break;
            case LRC_CARD:
                stringId = R.string.widget3_type_lrc;
                break;
            case VISUALIZE_VIEW:
                stringId = R.string.widget3_type_visualize;
                break;
            default:
                // Reached only by a constant with no case above; if the call returns, the name is
                // null.
                DoubleReducer.unreachable();
                return null;
        }
        return AppUtils.getStringSafe(stringId);
    }
}
