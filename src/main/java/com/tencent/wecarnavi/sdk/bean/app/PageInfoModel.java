/*
 * Names the pages the navigation app can report as its current page. It pairs a set of string
 * constants with a single mutable pageTag field, which a caller fills with one of those values and
 * reads back through the accessors or toString.
 */
package com.tencent.wecarnavi.sdk.bean.app;

public class PageInfoModel {

    /**
     * Each constant's value is the literal tag that gets compared, so matching must use these
     * strings and not the constant names, which do not always line up with their values.
     */
    public static final String TAG_ENTRY = "EntryFragment";
    public static final String TAG_NAVI = "NaviFragment";
    public static final String TAG_ROUTE_DETAIL = "RouteDetailFragment";
    public static final String TAG_ROUTE_LIST = "RouteListFragment";
    public static final String TAG_ADD_VIA_POINT = "ViaPointFragment";
    public static final String TAG_MAP_SELECT_POINT = "MapSelectPointFragment";
    public static final String TAG_EXPLAIN_SCENE_DETAIL = "ExplainSceneDetailFragment";
    public static final String TAG_HIGH_SPEED_INFO_BOARD = "HighSpeedInfoBoardFragment";
    public static final String TAG_AR_NAVI = "ArNaviFragment";
    public static final String TAG_OFFLINEDATA = "OfflineDataFragment";
    public static final String TAG_SETTING_MAP_NAVI = "SettingMapNaviFragment";
    public static final String TAG_SETTING_TTS = "SettingTtsFragment";
    /**
     * The name and the value differ here, so code that compares tags sees the string on the right,
     * not anything derived from the constant name.
     */
    public static final String TAG_LINK_SERVICE = "PolicyLinkFragment";
    public static final String TAG_SETTING_THEME = "SettingThemeFragment";
    public static final String TAG_SETTING_OTHER = "SettingOtherFragment";
    public static final String TAG_SETTING_DEBUG = "SettingDebugFragment";
    public static final String TAG_USER_FEEDBACK = "UserFeedbackFragment";
    public static final String TAG_SETTING_ABOUT = "SettingAboutFragment";
    public static final String TAG_SEARCH_MAIN = "SearchMainFragment";
    public static final String TAG_SEARCH_SUG = "SearchSuggestionFragment";
    public static final String TAG_SEARCH_NEARBY = "SearchNearbyFragment";
    public static final String TAG_SEARCH_RESULT_LIST = "SearchResultListFragment";
    public static final String TAG_PICK_CITY = "PickCityFragment";
    public static final String TAG_SEARCH_CITY_LIST = "SearchCityListFragment";
    public static final String TAG_RESET_DESTINATION = "ResetDestinationFragment";
    public static final String TAG_PRECISE_DESTINATION = "PreciseDestinationFragment";
    public static final String TAG_EMPTY = "EmptyFragment";
    public static final String TAG_POI_DETAIL = "PoiDetailFragment";
    /**
     * Unlike most other values, this one has no Fragment suffix, so any code that strips or
     * appends that suffix when matching tags must treat it separately.
     */
    public static final String TAG_TRAFFIC_EVENT_DETAIL = "TrafficEventDetail";
    public static final String TAG_LOG_APP_INFO = "LogAppInfoFragment";
    public static final String TAG_LOG_OPTIONS = "LogOptionFragment";
    public static final String TAG_OFFLINEDATA_MANAGER = "OfflineDataManagerFragment";
    public static final String TAG_MAIN_SETTING = "MainSettingFragment";
    public static final String TAG_IMAGE_CHECK = "ImageCheckFragment";
    public static final String TAG_PREFERENCE = "PreferenceFragment";
    public static final String TAG_MORE_FUNCTION = "MoreFunctionFragment";
    public static final String TAG_LANE_SCALE = "LaneScaleFragment";
    public static final String TAG_LIMIT_RULE_LIST = "LimitRuleListFragment";
    public static final String TAG_HOME_AND_COMPANY = "HomeAndCompanyFragment";
    public static final String TAG_FAVORITE_LIST = "FavoriteListFragment";
    public static final String TAG_COMMUTE = "CommuteFragment";
    public static final String TAG_LOCATION_STATUS = "LocationStatusFragment";

    /**
     * The field is public and also exposed through accessors, so it can be assigned directly.
     * Nothing restricts it to one of the constants above, and it stays null until set.
     */
    public String pageTag;

    public String getPageTag() {
        return pageTag;
    }

    /**
     * Stores the tag unchanged; null or an unlisted string is accepted and later printed as-is by
     * toString.
     */
    public void setPageTag(String tag) {
        pageTag = tag;
    }

    @Override
    public String toString() {
        return "PageInfoModel{" +
                "pageTag='" + pageTag + '\'' +
                '}';
    }
}
