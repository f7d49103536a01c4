/*
 * Turns calls to the navigation SDK's operations into analytics events and forwards them to the
 * navigation service over its binder interface. Each onEventXxx method picks an event id, often by
 * mapping an int argument, and may add one key/value detail; it wraps these in an EventReportType
 * and hands it to onEvent. onEvent forces immediate upload and posts the event to a dedicated
 * HandlerThread. There, reportEvent and sdkEventReport serialize the detail map to JSON and ask
 * SdkGlobals.sdkManager to connect before calling the service. init must run first, because it
 * fills the shared settings-id table and creates the handler that every event is posted to.
 */
package com.tencent.wecarnavi.sdk.bean.eventReport;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.RemoteException;
import android.text.TextUtils;

import com.tencent.wecarnavi.sdk.AsyncResultCallback;
import com.tencent.wecarnavi.sdk.INaviSdkService;
import com.tencent.wecarnavi.sdk.bean.SdkConfig;
import com.tencent.wecarnavi.sdk.bean.route.ProtocolPoi;
import com.tencent.wecarnavi.sdk.listener.IProtocolListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.GsonHolder;
import unnamed.SdkGlobals;
import unnamed.Logger2;

public class EventReportManager {
    /**
     * Every instance shares this table because it is static. It maps settings ids 5000 to 5005 to
     * their event ids and stays empty until init fills it, so onEventSetMapSetting drops every id
     * before then.
     */
    public static Map<Integer, String> mSdkConfigTypeMap = new HashMap<>();
    /**
     * Fixed at true, so onEvent marks every event for immediate upload, and the false passed by
     * each caller never reaches the service.
     */
    private static final boolean IS_OPEN_REAL_TIME = true;
    private static final String TAG = "EventReportManager";
    /**
     * Handler on the worker thread created in init. It stays null until then, and onEvent posts to
     * it without a check, so init must run before any onEventXxx call.
     */
    private Handler mHandler;

    public void init() {
        initSdkConfigTypeMap();
        // Each call starts another HandlerThread and replaces mHandler, so events posted
        // afterwards run on the newest thread.
        HandlerThread handlerThread = new HandlerThread("EventReportManagerThread");
        // The thread must be started before getLooper, which otherwise returns null and leaves the
        // Handler without a looper.
        handlerThread.start();
        mHandler = new Handler(handlerThread.getLooper());
    }

    /**
     * Forwards the event to the service so that it can be reported.
     *
     * @param model the event to report
     */
    private void reportEvent(EventReportType model) {
        // sdkEventReport only starts the asynchronous connect, so the log below records that the
        // event was handed on, not that the service accepted it.
        sdkEventReport(model.eventId, model.values, model.isReportImmediately);
        Logger2.info("TAG", "uploadBeacon { eventID = " + model.eventId
                + ", datamap: " + model.values
                + ", isImmediatelyUpload: " + model.isReportImmediately + " }");
    }

    private void initSdkConfigTypeMap() {
        // Clearing first keeps the table at exactly these six entries when init is called again.
        mSdkConfigTypeMap.clear();
        mSdkConfigTypeMap.put(5000, "ar_navi_sdk_action_setting_set_route_favor");
        mSdkConfigTypeMap.put(5001, "ar_navi_sdk_action_setting_set_avoid_limit");
        mSdkConfigTypeMap.put(5002, "ar_navi_sdk_action_setting_set_realtime_traffic");
        mSdkConfigTypeMap.put(5003, "ar_navi_sdk_action_setting_set_skin_mode_daynight");
        mSdkConfigTypeMap.put(5004, "ar_navi_sdk_action_setting_route_broadcast_mode");
        mSdkConfigTypeMap.put(5005, "ar_navi_sdk_action_setting_cruise_broadcast_mode");
    }

    /**
     * Marks the event for immediate upload and reports it on the worker thread.
     *
     * @param model the event to report
     */
    private void onEvent(EventReportType model) {
        Logger2.debug("onEvent eventReportType = " + model);
        // This overwrites the flag set in the constructor. With IS_OPEN_REAL_TIME true, every
        // event, for example new EventReportType(false, ...), goes out with isReportImmediately =
        // true.
        model.isReportImmediately = IS_OPEN_REAL_TIME;
        // Work leaves the caller's thread here. Events run one at a time in posting order on the
        // single looper, and the lambda holds the same model object the caller passed.
        mHandler.post(() -> reportEvent(model));
    }

    public void onEventAlongTheWaySearch(int requestMode) {
        // 0 opens the UI only, 1 returns data only, any other mode does both
        String eventId = "ar_navi_sdk_action_search_along_way_open_ui_and_return_data";
        // -1 is checked before the switch and reported as a parameter error that names the method.
        // For example, requestMode 2 falls through the switch and keeps the combined
        // open-UI-and-return-data id.
        if (requestMode == -1) {
            onEvent(new EventReportType(false, "ar_navi_sdk_action_param_null",
                    "error_method", "alongTheWaySearch"));
            return;
        }
        switch (requestMode) {
            case 1:
                eventId = "ar_navi_sdk_action_search_along_way_return_data_only";
                break;
            case 0:
                eventId = "ar_navi_sdk_action_search_along_way_open_ui_only";
                break;
        }
        onEvent(new EventReportType(false, eventId));
    }

    public void onEventAroundSearch(int requestMode) {
        String eventId = "ar_navi_sdk_action_search_around_open_ui_and_return_data";
        // Same mapping as along-the-way search: -1 reports a parameter error, 1 and 0 pick the
        // data-only and UI-only ids, and any other value keeps the combined id.
        if (requestMode == -1) {
            onEvent(new EventReportType(false, "ar_navi_sdk_action_param_null",
                    "error_method", "aroundSearch"));
            return;
        }
        switch (requestMode) {
            case 1:
                eventId = "ar_navi_sdk_action_search_around_return_data_only";
                break;
            case 0:
                eventId = "ar_navi_sdk_action_search_around_open_ui_only";
                break;
        }
        onEvent(new EventReportType(false, eventId));
    }

    public void onEventCancelListPageCountDownState() {
        String eventId = "ar_navi_sdk_action_route_cancel_route_list_page_count_down";
        onEvent(new EventReportType(false, eventId));
    }

    public void onEventCloseRouteListPage() {
        String eventId = "ar_navi_sdk_action_route_close_route_list_page";
        onEvent(new EventReportType(false, eventId));
    }

    public void onEventCommonBtnClick(int eventContent) {
        String eventId = "ar_navi_sdk_action_common_btn_click";
        onEvent(new EventReportType(false, eventId,
                "commonBtnType", String.valueOf(eventContent))
        );
    }

    public void onEventContinueNavi(int navi_type) {
        String eventId = "ar_navi_sdk_action_guide_continue_navi";
        // When findByValue returns null, for a value with no matching constant, the event is still
        // reported under the same id, but with an error detail instead of the operation's report
        // value.
        SdkConfig.ContinueNaviOperate operate = SdkConfig.ContinueNaviOperate.findByValue(navi_type);
        if (operate == null) {
            onEvent(new EventReportType(false, eventId,
                    "error", "operate_error")
            );
        } else {
            onEvent(new EventReportType(false, eventId,
                    "continue_navi_type", operate.eventTypeValue)
            );
        }
    }

    public void onEventDeleteFavoriteByPoiId() {
        String eventId = "ar_navi_sdk_action_user_delete_favorite_by_poi_id";
        onEvent(new EventReportType(false, eventId));

    }

    public void onEventFavoriteCurrentPoi() {
        String eventId = "ar_navi_sdk_action_map_favorite_my_location";
        onEvent(new EventReportType(false, eventId));

    }

    public void onEventGetAllRouteList() {
        String eventId = "ar_navi_sdk_action_route_get_all_route_list";
        onEvent(new EventReportType(false, eventId));
    }

    public void onEventGetAppStatus() {
        String eventId = "ar_navi_sdk_action_common_get_app_status";
        onEvent(new EventReportType(false, eventId));
    }

    public void onEventGetCurrentPageTag() {
        String eventId = "ar_navi_sdk_action_common_get_current_page_tag";
        onEvent(new EventReportType(false, eventId));
    }

    public void onEventGetFavoriteList() {
        String eventId = "ar_navi_sdk_action_user_get_favorite_list";
        onEvent(new EventReportType(false, eventId));
    }

    public void onEventGetNaviCongestionInfo() {
        String eventId = "ar_navi_sdk_action_route_get_congestion_info";
        onEvent(new EventReportType(false, eventId));
    }

    public void onEventGetNaviDirection() {
        String eventId = "ar_navi_sdk_action_route_get_navi_direction";
        onEvent(new EventReportType(false, eventId));
    }

    public void onEventGetNaviState() {
        String eventId = "ar_navi_sdk_action_route_get_navi_state";
        onEvent(new EventReportType(false, eventId));
    }

    public void onEventGetNewestRouteInfo() {
        String eventId = "ar_navi_sdk_action_route_get_current_route";
        onEvent(new EventReportType(false, eventId));
    }

    public void onEventGetRouteListPageCountDownState() {
        String eventId = "ar_navi_sdk_action_route_get_route_list_page_count_down_state";
        onEvent(new EventReportType(false, eventId));
    }

    public void onEventGetViaPointList() {
        String eventId = "ar_navi_sdk_action_route_get_current_via_points";
        onEvent(new EventReportType(false, eventId));
    }

    public void onEventGotoHomeOrCompanyPage(int favoriteType) {
        String eventId = "ar_navi_sdk_action_user_go_company_setting_page";
        // Only 1 selects the home page. 2 and every other value, including -1, report the company
        // page, because the default already holds the company id.
        if (favoriteType == 1) {
            eventId = "ar_navi_sdk_action_user_go_home_setting_page";
        } else if (favoriteType == 2) {
            eventId = "ar_navi_sdk_action_user_go_company_setting_page";
        }
        onEvent(new EventReportType(false, eventId));
    }

    public void onEventHomeCompanyAroundSearch(int requestMode) {
        String eventId = "ar_navi_sdk_action_search_around_home_company_open_ui_and_return_data";
        // -1 reports a parameter error naming homeCompanyAroundSearch. Otherwise 1 and 0 choose
        // data-only and UI-only, and other values keep the combined id.
        if (requestMode == -1) {
            onEvent(new EventReportType(false, "ar_navi_sdk_action_param_null",
                    "error_method", "homeCompanyAroundSearch"));
            return;
        }
        switch (requestMode) {
            case 1:
                eventId = "ar_navi_sdk_action_search_around_home_company_return_data_only";
                break;
            case 0:
                eventId = "ar_navi_sdk_action_search_around_home_company_open_ui_only";
                break;
        }
        onEvent(new EventReportType(false, eventId));
    }

    public void onEventKeyWordSearch(int requestMode) {
        String eventId = "ar_navi_sdk_action_search_keyword_open_ui_and_return_data";
        // Same rules as the other search methods, with keyWordSearch as the method named in the
        // parameter error.
        if (requestMode == -1) {
            onEvent(new EventReportType(false, "ar_navi_sdk_action_param_null",
                    "error_method", "keyWordSearch"));
            return;
        }
        switch (requestMode) {
            case 1:
                eventId = "ar_navi_sdk_action_search_keyword_return_data_only";
                break;
            case 0:
                eventId = "ar_navi_sdk_action_search_keyword_open_ui_only";
                break;
        }
        onEvent(new EventReportType(false, eventId));
    }

    public void onEventMapOperate(int action_type, int action_data) {
        // 1000 routes to zoom reporting and 1001 to direction-mode reporting. Any other action
        // type is reported under the scale event id with an action_type_error detail, and
        // action_data is then ignored.
        switch (action_type) {
            case 1000:
                onEventMapOperateScale(action_data);
                break;

            case 1001:
                onEventMapOperateDirectionMode(action_data);
                break;

            default:
                onEvent(new EventReportType(false,
                        "ar_navi_sdk_action_map_scale", "error", "action_type_error"));
                break;
        }
    }

    public void onEventNaviOperation(int operation) {
        String eventId = "ar_navi_sdk_action_route_switch_from_commute_mode_to_navi";
        // 1, 0 and 3 map to overview, cancel and commute exit. Unlisted operations, for example 2,
        // keep the default id for switching from commute mode to navigation.
        switch (operation) {
            case 1:
                eventId = "ar_navi_sdk_action_route_navi_opera_map_overview";
                break;
            case 0:
                eventId = "ar_navi_sdk_action_route_navi_opera_cancel_navi";
                break;
            case 3:
                eventId = "ar_navi_sdk_action_route_exit_commute_mode";
                break;
        }
        onEvent(new EventReportType(false, eventId));
    }

    public void onEventNaviToHomeOrCompany(int type) {
        String eventId = "ar_navi_sdk_action_route_go_company";
        // -1 is a parameter error. After that, 1 means home, and 2 or any other value means
        // company, since the default already holds the company id.
        if (type == -1) {
            onEvent(new EventReportType(false, "ar_navi_sdk_action_param_null",
                    "error_method", "naviToHomeOrCompany"));
            return;
        }
        if (type == 1) {
            eventId = "ar_navi_sdk_action_route_go_home";
        } else if (type == 2) {
            eventId = "ar_navi_sdk_action_route_go_company";
        }
        onEvent(new EventReportType(false, eventId));
    }

    public void onEventOpenPoiInfoPageByAddress() {
        String eventId = "ar_navi_sdk_action_map_open_poi_detail_by_address";
        onEvent(new EventReportType(false, eventId));

    }

    public void onEventOpenPoiInfoPageByLatlng() {
        String eventId = "ar_navi_sdk_action_map_open_poi_detail_by_lat_lng";
        onEvent(new EventReportType(false, eventId));
    }

    public void onEventOpenPoiInfoPageByPoiId() {
        String eventId = "ar_navi_sdk_action_map_open_poi_detail_by_poi_id";
        onEvent(new EventReportType(false, eventId));

    }

    public void onEventOpenPoiInfoPageByPoiInfo() {
        String eventId = "ar_navi_sdk_action_map_open_poi_detail_by_poi_info";
        onEvent(new EventReportType(false, eventId));
    }

    public void onEventOpenSearchMorePage() {
        String eventId = "ar_navi_sdk_action_search_open_search_main";
        onEvent(new EventReportType(false, eventId));
    }

    public void onEventOpenWecarNavi() {
        String eventId = "ar_navi_sdk_action_map_back_to_map";
        onEvent(new EventReportType(false, eventId));
    }

    public void onEventRegisterLocationListener() {
        String eventId = "ar_navi_sdk_action_map_location_state_listen";
        onEvent(new EventReportType(false, eventId,
                "listener_type", "register"));
    }

    public void onEventRegisterRoadConditionListener() {
        String eventId = "ar_navi_sdk_action_guide_set_road_condition_change_listener";
        onEvent(new EventReportType(false, eventId,
                "listener_type", "register"));
    }

    public void onEventRegisterViaPointChangeListener() {
        String eventId = "ar_navi_sdk_action_route_register_via_point_events";
        onEvent(new EventReportType(false, eventId,
                "listener_type", "register"));
    }

    public void onEventRequestFavoriteInfo(int type) {
        String eventId = "ar_navi_sdk_action_user_get_home_and_company_address";
        // 1 and 2 ask for home or company alone; every other value, including -1, reports the
        // combined home-and-company id.
        switch (type) {
            case 1:
                eventId = "ar_navi_sdk_action_user_get_home_address";
                break;
            case 2:
                eventId = "ar_navi_sdk_action_user_get_company_address";
                break;
        }
        onEvent(new EventReportType(false, eventId));

    }

    public void onEventRequestGuideInfo() {
        String eventId = "ar_navi_sdk_action_guide_get_guide_info";
        onEvent(new EventReportType(false, eventId));
    }

    public void onEventRequestHighwayExitInfo() {
        String eventId = "ar_navi_sdk_action_guide_get_highway_exit_info";
        onEvent(new EventReportType(false, eventId));
    }

    public void onEventRequestHistoryPoi() {
        String eventId = "ar_navi_sdk_action_user_get_navi_history";
        onEvent(new EventReportType(false, eventId));
    }

    public void onEventRequestMapSetting(int settingId) {
        String eventId = "ar_navi_sdk_action_setting_get_broadcast_mode";
        onEvent(new EventReportType(false, eventId));
    }

    public void onEventRequestNewestLaneLineInfo() {
        String eventId = "ar_navi_sdk_action_map_get_newest_lane_line_info";
        onEvent(new EventReportType(false, eventId));
    }

    public void onEventReverseGeocode() {
        String eventId = "ar_navi_sdk_action_search_anti_geo";
        onEvent(new EventReportType(false, eventId));
    }

    public void onEventSelectParkingLot() {
        String eventId = "ar_navi_sdk_action_guide_set_park_poi_list_select";
        onEvent(new EventReportType(false, eventId));
    }

    public void onEventSelectRoute() {
        String eventId = "ar_navi_sdk_action_route_select_route";
        onEvent(new EventReportType(false, eventId));
    }

    public void onEventSetFavoritePoi(int type) {
        String eventId = "ar_navi_sdk_action_param_null";
        // Unlike the other methods, the default here is the parameter-error id. -1 reports it with
        // the method name, and values other than 1, 2 and 0 report it with no detail.
        if (type == -1) {
            onEvent(new EventReportType(false, "ar_navi_sdk_action_param_null",
                    "error_method", "setFavoritePoi"));
            return;
        }
        switch (type) {
            case 1:
                eventId = "ar_navi_sdk_action_user_set_home_address";
                break;
            case 2:
                eventId = "ar_navi_sdk_action_user_set_company_address";
                break;
            case 0:
                eventId = "ar_navi_sdk_action_user_set_favorite_address";
                break;
        }
        onEvent(new EventReportType(false, eventId));
    }

    public void onEventSetMapSetting(int settingId) {
        // Ids missing from the shared table, including every id before init fills it, are dropped
        // without any report. For example, 5003 is reported as
        // ar_navi_sdk_action_setting_set_skin_mode_daynight, while 4999 sends nothing.
        if (!mSdkConfigTypeMap.containsKey(settingId)) {
            return;
        }
        String eventId = mSdkConfigTypeMap.get(settingId);
        onEvent(new EventReportType(false, eventId));
    }

    public void onEventSetNaviType(int naviType) {
        String eventId = "ar_navi_sdk_action_route_set_navi_type_ar";
        // Only 1 selects the AR id; 0, -1 and every other value report the normal navi type.
        if (naviType == 1) {
            eventId = "ar_navi_sdk_action_route_set_navi_type_ar";
        } else {
            eventId = "ar_navi_sdk_action_route_set_navi_type_normal";
        }
        onEvent(new EventReportType(false, eventId));
    }

    public void onEventSetProtocolListener(IProtocolListener listener) {
        String eventId = "ar_navi_sdk_action_gather_status_change";
        // A null listener is read as unregistering and a non-null one as registering. Both share
        // one event id and differ only in listener_type.
        if (listener == null) {
            onEvent(new EventReportType(false, eventId,
                    "listener_type", "unregister"));
            return;
        }
        onEvent(new EventReportType(false, eventId,
                "listener_type", "register"));
    }

    public void onEventSetRoadConditionViewVisibility(int viewVisibility) {
        String eventId = "ar_navi_sdk_action_guide_set_road_condition_hide";
        String eventKey = "visibility_type";
        String eventValue = "display";
        // Only 1 counts as display; every other value is reported as hide.
        if (viewVisibility == 1) {
            eventValue = "display";
        } else {
            eventValue = "hide";
        }
        onEvent(new EventReportType(false, eventId, eventKey, eventValue));
    }

    public void onEventShowMyLocation(int locationType) {
        String eventId = "ar_navi_sdk_action_map_show_my_location";
        String eventKey = "location_type";
        SdkConfig.ConfigMyLocation mapMyLocation = SdkConfig.ConfigMyLocation.findByValue(locationType);
        // An unmatched locationType still sends the event, with action_data_null as the
        // location_type value instead of a separate error key.
        if (mapMyLocation == null) {
            onEvent(new EventReportType(false, eventId, eventKey, "action_data_null"));
        } else {
            onEvent(new EventReportType(false, eventId, eventKey, mapMyLocation.eventTypeValue));
        }
    }

    public void onEventStartDirectNavi() {
        String eventId = "ar_navi_sdk_action_route_request_open_app_and_direct_navi";
        onEvent(new EventReportType(false, eventId));
    }

    public void onEventStartRoute(int requestMode, List<ProtocolPoi> listPoi) {
        String eventId = "ar_navi_sdk_action_param_null";
        // Only requestMode 0 is accepted; every other value, not just -1, is reported as a
        // parameter error for startRoute.
        if (requestMode != 0) {
            onEvent(new EventReportType(false, "ar_navi_sdk_action_param_null",
                    "error_method", "startRoute"));
            return;
        }
        eventId = "ar_navi_sdk_action_route_request_route_ex";
        // Only null selects the plain route id; an empty list still counts as having via points.
        if (listPoi != null) {
            eventId = "ar_navi_sdk_action_route_request_route_ex_with_via_point";
        }
        onEvent(new EventReportType(false, eventId));
    }

    public void onEventUnRegisterViaPointChangeListener() {
        // Shares the event id with its register counterpart; listener_type is what tells the two
        // apart.
        String eventId = "ar_navi_sdk_action_route_register_via_point_events";
        onEvent(new EventReportType(false, eventId, "listener_type", "unregister"));
    }

    public void onEventUnregisterLocationListener() {
        String eventId = "ar_navi_sdk_action_map_location_state_listen";
        onEvent(new EventReportType(false, eventId, "listener_type", "unregister"));
    }

    public void onEventUnregisterRoadConditionListener() {
        String eventId = "ar_navi_sdk_action_guide_set_road_condition_change_listener";
        onEvent(new EventReportType(false, eventId, "listener_type", "unregister"));
    }

    private void onEventMapOperateDirectionMode(int action_data) {
        String eventId = "ar_navi_sdk_action_map_direction_mode";
        String eventKey = "head_type";
        String eventValue = "action_data_null";
        SdkConfig.ConfigMapDirectionMode mapDirectionMode = SdkConfig.ConfigMapDirectionMode.findByValue(action_data);
        // An unmatched action_data is reported under the key error rather than head_type, so the
        // two cases differ in key as well as value.
        if (mapDirectionMode == null) {
            onEvent(new EventReportType(false, eventId, "error", eventValue));
        } else {
            eventValue = mapDirectionMode.eventReportIdValue;
            onEvent(new EventReportType(false, eventId, eventKey, eventValue));
        }
    }

    private void onEventMapOperateScale(int action_data) {
        String eventId = "ar_navi_sdk_action_map_scale";
        String eventValue = "action_data_null";
        String eventKey = "zoom_type";
        SdkConfig.ConfigMapScale mapScale = SdkConfig.ConfigMapScale.findByValue(action_data);
        // As with direction mode, an unmatched zoom value goes out under the error key with
        // action_data_null, while a match sends its eventIdValue under zoom_type.
        if (mapScale == null) {
            onEvent(new EventReportType(false, eventId, "error", eventValue));
        } else {
            eventValue = mapScale.eventIdValue;
            onEvent(new EventReportType(false, eventId, eventKey, eventValue));
        }
    }

    /**
     * Sends the event to the navigation service so that it can be reported.
     *
     * @param mapData             parameter map of the event
     * @param isImmediatelyUpload whether to report immediately
     */
    private void sdkEventReport(String eventId, final Map<String, String> mapData, final boolean isImmediatelyUpload) {
        // Guards against reporting before init. This runs only from a task posted to mHandler, so
        // after init the check passes.
        if (mHandler == null) {
            return;
        }
        // Null or empty ids are dropped with a warning and are never serialized or sent.
        if (TextUtils.isEmpty(eventId)) {
            Logger2.warn(TAG, "sdkEventReport event:" + eventId + " IllegalArgument!");
            return;
        }
        // The map becomes a JSON string on the worker thread before connecting, so the callback
        // sends this fixed string rather than reading the map later.
        final String strMapData = GsonHolder.gson.toJson(mapData);
        Logger2.debug("sdkEventReport sdk event report success " + "strMapData=" + strMapData);
        // Each event asks the manager to connect; whether a connection is reused is up to
        // tryConnect. A failure in either the connect or the call is only logged, so that event is
        // lost with no retry.
        SdkGlobals.sdkManager.tryConnect(new AsyncResultCallback<INaviSdkService>() {
            @Override
            public void onSuccess(INaviSdkService service) {
                Logger2.debug("sdkEventReport tryConnect success ");
                try {
                    // A RemoteException from the binder call is logged and swallowed, and the
                    // event is not queued again.
                    service.sdkEventReport(eventId, strMapData, isImmediatelyUpload);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    Logger2.error(TAG, "sdkEventReport service.sdkEventReport  ", e);
                }
            }

            @Override
            public void onFail(Throwable throwable) {
                Logger2.error(TAG, "sdkEventReport tryConnect fail ", throwable);
            }
        });
    }
}
