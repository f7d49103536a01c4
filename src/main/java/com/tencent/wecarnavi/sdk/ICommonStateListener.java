/*
 * Callback contract through which the navigation side pushes state changes to a client: district
 * info, setting changes, guidance, lanes, parking lists, NMEA and road data. Most payloads arrive
 * as Strings whose format the sender defines. None of these methods declares RemoteException.
 */
package com.tencent.wecarnavi.sdk;

public interface ICommonStateListener extends android.os.IInterface {
    String DESCRIPTOR = "com.tencent.wecarnavi.sdk.ICommonStateListener";

    void onGetDistrictInfo(String districtInfo);

    void onSettingItemChange(int item, String value);

    void onAutoStatusChanged(int status);

    void onAutoStatusChangedDetail(int status, String detail);

    void onEntranceAndExitChanged(String info);

    void onNaviGuideInfoChanged(String info);

    void onParkPoiListChanged(String poiList);

    void onNmeaInfoChanged(String nmea);

    void onViaEtaUpdate(String eta);

    void onCurrentRoadNameUpdate(String roadName);

    void onLaneLineInfoChanged(String info);

    void onShowContinueLastNaviDialog();

    void onHighwayExitInfoChanged(String info);

    void onRoadFacilities(int facilities);

    void updateNaviInfo(String naviInfo, String extra);

    void onRouteLinkInfoUpdate(String info);

    void onNoaBtnClick();
}
