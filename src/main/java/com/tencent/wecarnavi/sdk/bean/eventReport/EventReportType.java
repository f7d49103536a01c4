/*
 * Defines the identifier strings for SDK event reports and the report record that carries one of
 * them. Each identifier is built by joining a shared prefix, a category prefix (common, search,
 * user, route, map, setting, guide) and an action name. An EventReportType instance holds an id,
 * an immediate-report flag and a string map of parameters. Every constructor except the empty one
 * ends in one of two full constructors, which first fill the map with app and SDK identity data
 * read from SdkManager and then add the caller's arguments, so caller keys win on a clash.
 */
package com.tencent.wecarnavi.sdk.bean.eventReport;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import unnamed.SdkManager;

/**
 * The three fields are public and mutable, so callers can change the id, flag or map after
 * construction; the constructors only set their starting state.
 */
public class EventReportType {
    /**
     * Root of every id in this class. For example, ACTION_COMMON becomes
     * "ar_navi_sdk_action_common_", and every other category prefix extends this string in the
     * same way.
     */
    public static final String SDK_EVENT_ID_PREFIX = "ar_navi_sdk_";

    public static final String PARAM_NULL_STRING = "";
    public static final int PARAM_NULL_INT = -1;

    public static final String ACTION_COMMON = SDK_EVENT_ID_PREFIX + "action_common_";

    /**
     * Joined with ACTION_COMMON this gives "ar_navi_sdk_action_common_get_app_status"; the ids in
     * this group follow that pattern.
     */
    public static final String ACTION_COMMON_GET_APP_STATUS = ACTION_COMMON + "get_app_status";
    public static final String ACTION_COMMON_GET_CURRENT_PAGE_TAG = ACTION_COMMON + "get_current_page_tag";
    public static final String ACTION_COMMON_BTN_CLICK = ACTION_COMMON + "btn_click";

    // common start
    public static final String ACTION_PARAM_NULL = SDK_EVENT_ID_PREFIX + "action_param_null";
    // common end

    public static final String ACTION_SEARCH_PREFIX = SDK_EVENT_ID_PREFIX + "action_search_";

    /**
     * Each search kind below has three ids, ending in open_ui_only, return_data_only and
     * open_ui_and_return_data. Keep all three together when adding a new kind.
     */
    public static final String ACTION_SEARCH_KEYWORD_OPEN_UI_ONLY = ACTION_SEARCH_PREFIX + "keyword_open_ui_only";
    public static final String ACTION_SEARCH_KEYWORD_RETURN_DATA_ONLY = ACTION_SEARCH_PREFIX + "keyword_return_data_only";
    public static final String ACTION_SEARCH_KEYWORD_OPEN_UI_AND_RETURN_DATA = ACTION_SEARCH_PREFIX + "keyword_open_ui_and_return_data";

    public static final String ACTION_SEARCH_AROUND_OPEN_UI_ONLY = ACTION_SEARCH_PREFIX + "around_open_ui_only";
    public static final String ACTION_SEARCH_AROUND_RETURN_DATA_ONLY = ACTION_SEARCH_PREFIX + "around_return_data_only";
    public static final String ACTION_SEARCH_AROUND_OPEN_UI_AND_RETURN_DATA = ACTION_SEARCH_PREFIX + "around_open_ui_and_return_data";

    public static final String ACTION_SEARCH_AROUND_MULTIPLE_OPTION_OPEN_UI_ONLY = ACTION_SEARCH_PREFIX + "around_multiple_option_open_ui_only";
    public static final String ACTION_SEARCH_AROUND_MULTIPLE_OPTION_RETURN_DATA_ONLY = ACTION_SEARCH_PREFIX + "around_multiple_option_return_data_only";
    public static final String ACTION_SEARCH_AROUND_MULTIPLE_OPTION_OPEN_UI_AND_RETURN_DATA = ACTION_SEARCH_PREFIX + "around_multiple_option_open_ui_and_return_data";

    public static final String ACTION_SEARCH_AROUND_HOME_COMPANY_OPEN_UI_ONLY = ACTION_SEARCH_PREFIX + "around_home_company_open_ui_only";
    public static final String ACTION_SEARCH_AROUND_HOME_COMPANY_RETURN_DATA_ONLY = ACTION_SEARCH_PREFIX + "around_home_company_return_data_only";
    public static final String ACTION_SEARCH_AROUND_HOME_COMPANY_OPEN_UI_AND_RETURN_DATA = ACTION_SEARCH_PREFIX + "around_home_company_open_ui_and_return_data";

    public static final String ACTION_SEARCH_ALONG_WAY_OPEN_UI_ONLY = ACTION_SEARCH_PREFIX + "along_way_open_ui_only";
    public static final String ACTION_SEARCH_ALONG_WAY_RETURN_DATA_ONLY = ACTION_SEARCH_PREFIX + "along_way_return_data_only";
    public static final String ACTION_SEARCH_ALONG_WAY_OPEN_UI_AND_RETURN_DATA = ACTION_SEARCH_PREFIX + "along_way_open_ui_and_return_data";

    public static final String ACTION_SEARCH_OPEN_SEARCH_MAIN = ACTION_SEARCH_PREFIX + "open_search_main";

    /**
     * Written as a literal, not built from ACTION_SEARCH_PREFIX, so the POI detail ids begin with
     * "ar_navi_sdk_action_map_" even though their constant names start with ACTION_SEARCH. Reports
     * keyed on the string will group them under map actions.
     */
    public static final String ACTION_SEARCH_OPEN_POI_DETAIL = "ar_navi_sdk_action_map_open_poi_detail_";
    /**
     * For example, this id resolves to "ar_navi_sdk_action_map_open_poi_detail_by_poi_info"; the
     * trailing underscore on the base id supplies the separator.
     */
    public static final String ACTION_SEARCH_OPEN_POI_DETAIL_BY_POI_INFO = ACTION_SEARCH_OPEN_POI_DETAIL + "by_poi_info";
    public static final String ACTION_SEARCH_OPEN_POI_DETAIL_BY_ADDRESS = ACTION_SEARCH_OPEN_POI_DETAIL + "by_address";
    public static final String ACTION_SEARCH_OPEN_POI_DETAIL_BY_LAT_LNG = ACTION_SEARCH_OPEN_POI_DETAIL + "by_lat_lng";
    public static final String ACTION_SEARCH_OPEN_POI_DETAIL_BY_POI_ID = ACTION_SEARCH_OPEN_POI_DETAIL + "by_poi_id";

    public static final String ACTION_SEARCH_ANTI_GEO = ACTION_SEARCH_PREFIX + "anti_geo";

    public static final String ACTION_USER_PREFIX = SDK_EVENT_ID_PREFIX + "action_user_";

    public static final String ACTION_USER_GO_HOME_SETTING_PAGE = ACTION_USER_PREFIX + "go_home_setting_page";
    public static final String ACTION_USER_SET_HOME_ADDRESS = ACTION_USER_PREFIX + "set_home_address";
    public static final String ACTION_USER_GET_HOME_ADDRESS = ACTION_USER_PREFIX + "get_home_address";

    public static final String ACTION_USER_GO_COMPANY_SETTING_PAGE = ACTION_USER_PREFIX + "go_company_setting_page";
    public static final String ACTION_USER_SET_COMPANY_ADDRESS = ACTION_USER_PREFIX + "set_company_address";
    public static final String ACTION_USER_GET_COMPANY_ADDRESS = ACTION_USER_PREFIX + "get_company_address";

    public static final String ACTION_USER_GET_HOME_AND_COMPANY_ADDRESS = ACTION_USER_PREFIX + "get_home_and_company_address";

    public static final String ACTION_USER_SET_FAVORITE_ADDRESS = ACTION_USER_PREFIX + "set_favorite_address";
    public static final String ACTION_USER_DELETE_FAVORITE_BY_POI_ID = ACTION_USER_PREFIX + "delete_favorite_by_poi_id";
    public static final String ACTION_USER_GET_FAVORITE_LIST = ACTION_USER_PREFIX + "get_favorite_list";

    public static final String ACTION_USER_GET_NAVI_HISTORY = ACTION_USER_PREFIX + "get_navi_history";

    public static final String ACTION_ROUTE_PREFIX = SDK_EVENT_ID_PREFIX + "action_route_";

    public static final String ACTION_ROUTE_GO_HOME = ACTION_ROUTE_PREFIX + "go_home";
    public static final String ACTION_ROUTE_GO_COMPANY = ACTION_ROUTE_PREFIX + "go_company";

    public static final String ACTION_ROUTE_REQUEST_ROUTE_EX = ACTION_ROUTE_PREFIX + "request_route_ex";
    public static final String ACTION_ROUTE_REQUEST_ROUTE_EX_WITH_VIA_POINT = ACTION_ROUTE_PREFIX + "request_route_ex_with_via_point";
    public static final String ACTION_ROUTE_REQUEST_OPEN_APP_AND_DIRECT_NAVI = ACTION_ROUTE_PREFIX + "request_open_app_and_direct_navi";

    public static final String ACTION_ROUTE_SELECT_ROUTE = ACTION_ROUTE_PREFIX + "select_route";
    public static final String ACTION_ROUTE_GET_ROUTE_LIST_PAGE_COUNT_DOWN_STATE = ACTION_ROUTE_PREFIX + "get_route_list_page_count_down_state";
    public static final String ACTION_ROUTE_CANCEL_ROUTE_LIST_PAGE_COUNT_DOWN = ACTION_ROUTE_PREFIX + "cancel_route_list_page_count_down";
    public static final String ACTION_ROUTE_CLOSE_ROUTE_LIST_PAGE = ACTION_ROUTE_PREFIX + "close_route_list_page";

    public static final String ACTION_ROUTE_GET_NAVI_STATE = ACTION_ROUTE_PREFIX + "get_navi_state";
    /**
     * The string omits "navi", giving "ar_navi_sdk_action_route_get_congestion_info", so the
     * constant name and the id differ.
     */
    public static final String ACTION_ROUTE_GET_NAVI_CONGESTION_INFO = ACTION_ROUTE_PREFIX + "get_congestion_info";

    public static final String ACTION_ROUTE_GET_ALL_ROUTE_LIST = ACTION_ROUTE_PREFIX + "get_all_route_list";
    public static final String ACTION_ROUTE_GET_CURRENT_ROUTE = ACTION_ROUTE_PREFIX + "get_current_route";

    public static final String ACTION_ROUTE_GET_NAVI_DIRECTION = ACTION_ROUTE_PREFIX + "get_navi_direction";

    public static final String ACTION_ROUTE_NAVI_OPERA_CANCEL_NAVI = ACTION_ROUTE_PREFIX + "navi_opera_cancel_navi";
    public static final String ACTION_ROUTE_NAVI_OPERA_MAP_OVERVIEW = ACTION_ROUTE_PREFIX + "navi_opera_map_overview";

    public static final String ACTION_ROUTE_SET_NAVI_TYPE_NORMAL = ACTION_ROUTE_PREFIX + "set_navi_type_normal";
    public static final String ACTION_ROUTE_SET_NAVI_TYPE_AR = ACTION_ROUTE_PREFIX + "set_navi_type_ar";

    /**
     * The constant names say VIAPOINT and REQUEST, but the strings use "via_point" and drop
     * "request", for example "ar_navi_sdk_action_route_register_via_point_events".
     */
    public static final String ACTION_ROUTE_REQUEST_REGISTER_VIAPOINT_EVENTS = ACTION_ROUTE_PREFIX + "register_via_point_events";
    public static final String ACTION_ROUTE_REQUEST_GET_CURRENT_VIAPOINTS = ACTION_ROUTE_PREFIX + "get_current_via_points";

    public static final String ACTION_ROUTE_SWITCH_FROM_COMMUTE_MODE_TO_NAVI = ACTION_ROUTE_PREFIX + "switch_from_commute_mode_to_navi";
    public static final String ACTION_ROUTE_EXIT_COMMUTE_MODE = ACTION_ROUTE_PREFIX + "exit_commute_mode";

    public static final String ACTION_MAP_PREFIX = SDK_EVENT_ID_PREFIX + "action_map_";

    public static final String ACTION_MAP_LOCATION_STATE_LISTEN = ACTION_MAP_PREFIX + "location_state_listen";
    public static final String ACTION_MAP_FAVORITE_MY_LOCATION = ACTION_MAP_PREFIX + "favorite_my_location";

    public static final String ACTION_MAP_SHOW_MY_LOCATION = ACTION_MAP_PREFIX + "show_my_location";

    public static final String ACTION_MAP_DIRECTION_MODE = ACTION_MAP_PREFIX + "direction_mode";

    public static final String ACTION_MAP_SCALE = ACTION_MAP_PREFIX + "scale";

    public static final String ACTION_MAP_GET_NEWEST_LANE_LINE_INFO = ACTION_MAP_PREFIX + "get_newest_lane_line_info";

    public static final String ACTION_MAP_BACK_TO_MAP = ACTION_MAP_PREFIX + "back_to_map";

    public static final String ACTION_SETTING_PREFIX = SDK_EVENT_ID_PREFIX + "action_setting_";

    public static final String ACTION_SETTING_ROUTE_BROADCAST_MODE = ACTION_SETTING_PREFIX + "route_broadcast_mode";
    public static final String ACTION_SETTING_CRUISE_BROADCAST_MODE = ACTION_SETTING_PREFIX + "cruise_broadcast_mode";
    public static final String ACTION_SETTING_GET_BROADCAST_MODE = ACTION_SETTING_PREFIX + "get_broadcast_mode";

    public static final String ACTION_SETTING_SET_ROUTE_FAVOR = ACTION_SETTING_PREFIX + "set_route_favor";
    public static final String ACTION_SETTING_SET_AVOID_LIMIT = ACTION_SETTING_PREFIX + "set_avoid_limit";

    public static final String ACTION_SETTING_SET_SKIN_MODE_DAYNIGHT = ACTION_SETTING_PREFIX + "set_skin_mode_daynight";

    public static final String ACTION_SETTING_SET_REALTIME_TRAFFIC = ACTION_SETTING_PREFIX + "set_realtime_traffic";

    public static final String ACTION_GUIDE_PREFIX = SDK_EVENT_ID_PREFIX + "action_guide_";

    public static final String ACTION_GUIDE_GET_GUIDE_INFO = ACTION_GUIDE_PREFIX + "get_guide_info";
    public static final String ACTION_GUIDE_GET_HIGHWAY_EXIT_INFO = ACTION_GUIDE_PREFIX + "get_highway_exit_info";

    public static final String ACTION_GUIDE_SET_ROAD_CONDITION_HIDE = ACTION_GUIDE_PREFIX + "set_road_condition_hide";
    public static final String ACTION_GUIDE_SET_ROAD_CONDITION_CHANGE_LISTENER = ACTION_GUIDE_PREFIX + "set_road_condition_change_listener";

    public static final String ACTION_GUIDE_SET_PARK_POI_LIST_SELECT = ACTION_GUIDE_PREFIX + "set_park_poi_list_select";

    public static final String ACTION_GUIDE_CONTINUE_NAVI = ACTION_GUIDE_PREFIX + "continue_navi";

    /**
     * Has no category prefix and sits directly under the SDK prefix, giving
     * "ar_navi_sdk_action_gather_status_change".
     */
    public static final String ACTION_GATHER_STATUS_CHANGE = SDK_EVENT_ID_PREFIX + "action_gather_status_change";

    /**
     * Defaults to false. Only the two full constructors set it from an argument, and the shorter
     * constructors that lack a flag pass false.
     */
    public boolean isReportImmediately = false;
    public String eventId = null;
    /**
     * Created by the field initializer before any constructor body runs, so putCommonDataToMap can
     * write into it at once. A HashMap keeps no order, so toString may list entries in any order.
     */
    public Map<String, String> values = new HashMap<>();

    /**
     * Leaves eventId null, the flag false and values empty. Unlike every other constructor, it
     * adds no common data.
     */
    public EventReportType() {
    }

    /**
     * 针对不需要加参的事件(custom events中无需填充custom arg的事件)
     *
     * @param eventId
     *         custom event id
     * @see EventReportType#EventReportType(String, String, String)
     */
    public EventReportType(String eventId) {
        // Passes null for both custom argument parts. TextUtils.isEmpty(null) is true, so the map
        // ends up holding only the common data.
        this(eventId, null, null);
    }

    public EventReportType(boolean isReportImmediately, String eventId) {
        // Delegates with a null key, so no custom entry is added.
        this(isReportImmediately, eventId, null, null);
    }

    /**
     * 某个event中需要填充其中custom arg的事件，需要此版本对应的构造函数
     *
     * @param eventId
     *         custom event id
     * @param customArgKey
     *         customArg的key，为空时不添加
     * @param customArgValue
     *         customArg的value值
     */
    public EventReportType(String eventId, String customArgKey, String customArgValue) {
        // Fixes the flag at false. A call such as ("id", "k", "v") ends with values holding the
        // four common entries plus k=v.
        this(false, eventId, customArgKey, customArgValue);
    }

    public EventReportType(boolean isReportImmediately, String eventId, String customArgKey, String customArgValue) {
        // All other constructors except the empty one reach this body or the Map-based one, so
        // common data is added in exactly these two places.
        this.isReportImmediately = isReportImmediately;

        this.eventId = eventId;

        // proc common data
        putCommonDataToMap(values);

        // An empty or null key skips the entry, but a non-empty key is stored even when
        // customArgValue is null, because HashMap accepts null values.
        if (!TextUtils.isEmpty(customArgKey)) {
            // Runs after the common data is written, so a key such as "appPkgName" replaces the
            // common value rather than being ignored.
            values.put(customArgKey, customArgValue);
        }
    }

    public EventReportType(boolean isReportImmediately, String eventId, Map<String, String> customArgs) {
        this.isReportImmediately = isReportImmediately;

        this.eventId = eventId;

        // proc common data
        putCommonDataToMap(values);

        // A null or empty map adds nothing. Any entries are copied after the common data, so
        // duplicate keys take the caller's value.
        if (customArgs != null && customArgs.size() != 0) {
            values.putAll(customArgs);
        }
    }

    /**
     * Copies the current values of SdkManager's static fields into the given map at the moment of
     * the call. Later changes to those fields do not update reports that already exist. The method
     * is public and writes into any map it is given.
     */
    public void putCommonDataToMap(Map<String, String> map) {
        // If SdkManager.packageName is null, the entry is stored with a null value rather than
        // left out.
        map.put("appPkgName", SdkManager.packageName);
        // The SDK version is a literal here rather than read from SdkManager, so it must be edited
        // by hand when the version changes.
        map.put("naviSdkVersion", "1.3.0.1");
        map.put("userAppVersionName", SdkManager.clientVersionName);
        // Appending an empty string converts versionCode to text, because the map stores only
        // Strings.
        map.put("userAppVersionCode", SdkManager.versionCode + "");
    }

    @Override
    public String toString() {
        // Produces text such as EventReportType{isReportImmediately=false, eventId='x',
        // values={...}}. The quotes show where eventId begins and ends, and a null id prints as
        // 'null'.
        return "EventReportType{" + "isReportImmediately=" + isReportImmediately + ", eventId='" + eventId + '\'' + ", values=" + values + '}';
    }
}
