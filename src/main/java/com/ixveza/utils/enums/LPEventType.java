/*
 * Lists the events for the Topbar and BottomBar, each with three fixed strings read through
 * getters.
 */
package com.ixveza.utils.enums;

public enum LPEventType {
    /**
     * STATUS_BAR_ constants carry "Topbar" as pageId and DOCK_BAR_ constants carry "BottomBar".
     */
    STATUS_BAR_PERSONAL("status_bar_personal", "Topbar", "个人中心页面"),
    STATUS_BAR_MSG_CENTER("status_bar_msg_center", "Topbar", "消息中心页面"),
    STATUS_BAR_BLUETOOTH("status_bar_bluetooth", "Topbar", "蓝牙页面"),
    STATUS_BAR_WIFI("status_bar_wifi", "Topbar", "WLAN页面"),
    STATUS_BAR_SIGNAL("status_bar_signal", "Topbar", "移动网络页面"),
    STATUS_BAR_WIRELESS_CHARGE("status_bar_wireless_charge", "Topbar", "无线充电"),
    STATUS_BAR_DRIVER_RECORD("status_bar_driver_record", "Topbar", "行车记录仪"),
    STATUS_BAR_CHARGE_GUN("status_bar_charge_gun", "Topbar", "充电枪"),
    STATUS_BAR_OTA("status_bar_ota", "Topbar", "OTA升级"),
    STATUS_BAR_CHILD_LOCK("status_bar_child_lock", "Topbar", "儿童锁"),
    STATUS_BAR_WINDOW_FORBID("status_bar_window_forbid", "Topbar", "车窗锁"),
    STATUS_BAR_CAR_FAULT("status_bar_car_fault", "Topbar", "故障页面"),
    /**
     * Its page string is the same as STATUS_BAR_CAR_FAULT's, so only the third string tells these
     * two apart.
     */
    STATUS_BAR_AIR_QUALITY("status_bar_car_fault", "Topbar", "PM2.5"),
    STATUS_BAR_GPS_STATUS("status_bar_gps_status", "Topbar", "GPS状态"),
    DOCK_BAR_HOME_CLICK("dock_bar_home_click", "BottomBar", "Home页面"),
    DOCK_BAR_HOME_LONG_DOWN("dock_bar_home_long_down", "BottomBar", "长按Home页面"),
    DOCK_BAR_CAR_SETTING("dock_bar_car_setting", "BottomBar", "车辆控制"),
    DOCK_BAR_APP_CENTER("dock_bar_app_center", "BottomBar", "应用入口"),
    DOCK_BAR_MAP_NAVIGATION("dock_bar_map_navigation", "BottomBar", "导航"),
    DOCK_BAR_MULTIMEDIA("dock_bar_multimedia", "BottomBar", "音乐"),
    DOCK_BAR_CAMERA_AROUND("dock_bar_camera_around", "BottomBar", "360"),
    DOCK_BAR_AIR_DEGREE_CONTROL_SUB("dock_bar_degree_control_sub", "BottomBar", "温度箭头左"),
    DOCK_BAR_AIR_DEGREE_CONTROL_ADD("dock_bar_degree_control_add", "BottomBar", "温度箭头右"),
    DOCK_BAR_AIR_SWITCH("dock_bar_air_switch", "BottomBar", "空调开关"),
    DOCK_BAR_AIR_CONDITIONER("dock_bar_air_conditioner", "BottomBar", "空调页面"),
    DOCK_BAR_CAR_LOCK("dock_bar_car_lock", "BottomBar", "整车解闭锁"),
    DOCK_BAR_SEAT_CONTROL("dock_bar_seat_control", "BottomBar", "座椅控制页面"),
    DOCK_BAR_DEFROST_FRONT("dock_bar_defrost_front", "BottomBar", "前除霜"),
    DOCK_BAR_AIR_CIRCULATION("dock_bar_air_circulation", "BottomBar", "内外循环"),
    DOCK_BAR_VOLUME_CONTROL("dock_bar_volume_control", "BottomBar", "音量页面"),
    DOCK_BAR_EDIT_OPEN("dock_bar_edit_open", "BottomBar", "长按进入自定义Dock栏"),
    DOCK_BAR_EDIT_EXIT("dock_bar_edit_exit", "BottomBar", "退出自定义Dock栏"),
    DOCK_BAR_EDIT_RESET_MENU("dock_bar_edit_reset_menu", "BottomBar", "重置编辑"),
    DOCK_BAR_EDIT_SORT_MENU("dock_bar_edit_sort_menu", "BottomBar", "排序"),
    DOCK_BAR_EDIT_MENU("dock_bar_edit_menu", "BottomBar", "当前底栏布局");

    /**
     * All three fields are final and set once in the constructor.
     */
    private final String eventId;
    private final String page;
    private final String pageId;

    /**
     * Arguments map by position: the first becomes page, the second pageId, the third eventId. For
     * STATUS_BAR_WIFI, getPage returns "status_bar_wifi", getPageId returns "Topbar", and
     * getEventId returns the Chinese label.
     */
    LPEventType(String page, String pageId, String eventId) {
        this.page = page;
        this.pageId = pageId;
        this.eventId = eventId;
    }

    public String getEventId() {
        return eventId;
    }

    public String getPage() {
        return page;
    }

    public String getPageId() {
        return pageId;
    }
}
