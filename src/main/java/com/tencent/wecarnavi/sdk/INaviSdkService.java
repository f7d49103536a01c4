/*
 * Main remote entry point of the navigation service for client apps: search, routing and guidance
 * control, favorites and history, map settings, UI pages, speech playback and listener
 * registration. Most operations return void and deliver their outcome through an
 * ISdkResultCallback. A few return values directly: the Sync getters, getNewestConditionInfo,
 * modifyNaviVia, getLastLocationDetailInfo and hasAgreedUserPolicy. getMapSurfaceApi hands out a
 * separate IMapSurfaceApi for map rendering. Every method declares RemoteException, so any call
 * can fail when the Binder connection to the service breaks.
 */
package com.tencent.wecarnavi.sdk;

import com.tencent.wecarnavi.sdk.bean.ISdkResultCallback;
import com.tencent.wecarnavi.sdk.bean.ISdkResultStateListener;
import com.tencent.wecarnavi.sdk.bean.ITTSPlayCallback;
import com.tencent.wecarnavi.sdk.bean.map.LocationDetailInfo;
import com.tencent.wecarnavi.sdk.bean.search.AlongTheWaySearchParam;
import com.tencent.wecarnavi.sdk.bean.search.AroundSearchParam;
import com.tencent.wecarnavi.sdk.bean.search.GeoCoordinate;
import com.tencent.wecarnavi.sdk.bean.search.HomeCompanyAroundSearchParam;
import com.tencent.wecarnavi.sdk.bean.search.KeywordSearchParam;
import com.tencent.wecarnavi.sdk.listener.IRouteAdasInfoListener;
import com.tencent.wecarnavi.sdk.listener.IViaPointChangeStateListener;

public interface INaviSdkService extends android.os.IInterface {
    String DESCRIPTOR = "com.tencent.wecarnavi.sdk.INaviSdkService";

    /**
     * Listener methods come in add/remove pairs; pass the same listener object to the removal
     * call. The removal name is spelled unregister in some pairs and unRegister in others, so
     * check each pair.
     */
    void registerLocationListener(ISdkResultStateListener listener) throws android.os.RemoteException;

    void unregisterLocationListener(ISdkResultStateListener listener) throws android.os.RemoteException;

    void registerRouteInfoListener(IRouteInfoListener listener) throws android.os.RemoteException;

    void unRegisterRouteInfoListener(IRouteInfoListener listener) throws android.os.RemoteException;

    /**
     * Unlike the other registrations, this pair also takes a String tag; pass the same tag and
     * listener to unregisterCommonStateListener.
     */
    void registerCommonStateListener(String tag, ICommonStateListener listener) throws android.os.RemoteException;

    void unregisterCommonStateListener(String tag, ICommonStateListener listener) throws android.os.RemoteException;

    void openMainSetting(ISdkResultCallback callback) throws android.os.RemoteException;

    void openSettingByTabEnum(String tab, ISdkResultCallback callback) throws android.os.RemoteException;

    void returnSelfLocation(ISdkResultCallback callback) throws android.os.RemoteException;

    void cancelSearch() throws android.os.RemoteException;

    void changeDestination(String destination, ISdkResultCallback callback) throws android.os.RemoteException;

    void continueNaviOpera(int operation, ISdkResultCallback callback) throws android.os.RemoteException;

    void back(ISdkResultCallback callback) throws android.os.RemoteException;

    /**
     * Speech playback reports through ITTSPlayCallback rather than ISdkResultCallback; priority
     * and type are plain ints whose values this interface does not define.
     */
    void playTTS(String text, int priority, int type, ITTSPlayCallback callback) throws android.os.RemoteException;

    void aroundSearch(AroundSearchParam param, ISdkResultCallback callback) throws android.os.RemoteException;

    void antiGeoSearch(GeoCoordinate coordinate, ISdkResultCallback callback) throws android.os.RemoteException;

    /**
     * alongTheWaySearch and alongTheWayKeyWordSearch share the AlongTheWaySearchParam type; which
     * of its fields each one reads is up to the implementation.
     */
    void alongTheWaySearch(AlongTheWaySearchParam param, ISdkResultCallback callback) throws android.os.RemoteException;

    void alongTheWayKeyWordSearch(AlongTheWaySearchParam param, ISdkResultCallback callback) throws android.os.RemoteException;

    /**
     * Routes are picked here by int index; selectAccompanyRoute and selectParkPoiFromTheList
     * further down take a String route and an int list index respectively.
     */
    void selectRoute(int index, ISdkResultCallback callback) throws android.os.RemoteException;

    void getNewestRouteInfo(ISdkResultCallback callback) throws android.os.RemoteException;

    void getNewestGuideInfo(ISdkResultCallback callback) throws android.os.RemoteException;

    void getNewestLaneLineInfo(ISdkResultCallback callback) throws android.os.RemoteException;

    void getCurrentRoadSpeedLimit(ISdkResultCallback callback) throws android.os.RemoteException;

    /**
     * Returns a boolean and also takes a callback, so the caller receives two separate results,
     * one in the reply and one later.
     */
    boolean modifyNaviVia(String via, ISdkResultCallback callback) throws android.os.RemoteException;

    /**
     * These getters return their value in the Binder reply, so the calling thread waits for the
     * service; getNewestRouteInfo and getNewestGuideInfo above are their callback-based
     * counterparts.
     */
    String getNewestRouteInfoSync() throws android.os.RemoteException;

    String getNewestGuideInfoSync() throws android.os.RemoteException;

    String getNewestConditionInfo() throws android.os.RemoteException;

    /**
     * Synchronous int counterpart of getNaviState, which reports through a callback instead.
     */
    int getNaviStateSync() throws android.os.RemoteException;

    void mapOperate(int operation, int value, ISdkResultCallback callback) throws android.os.RemoteException;

    void parallelSwitch(int type, ISdkResultCallback callback) throws android.os.RemoteException;

    void getAllRouteList(ISdkResultCallback callback) throws android.os.RemoteException;

    void startRouteShare(String type, String data, String extra, ISdkResultCallback callback) throws android.os.RemoteException;

    /**
     * layerMapOperate switches one int layer on or off; getLayerMapOperableState reports through a
     * callback rather than returning a value.
     */
    void layerMapOperate(int layer, boolean enable, ISdkResultCallback callback) throws android.os.RemoteException;

    void getLayerMapOperableState(ISdkResultCallback callback) throws android.os.RemoteException;

    void scrollWindow(int direction, ISdkResultCallback callback) throws android.os.RemoteException;

    void enableSpeechMode(boolean enable, ISdkResultCallback callback) throws android.os.RemoteException;

    void commonOperate(String operation, ISdkResultCallback callback) throws android.os.RemoteException;

    /**
     * Favorites are requested and set by an int type but deleted by a String poiId, so the id must
     * be known to delete one.
     */
    void requestFavoriteByType(int type, ISdkResultCallback callback) throws android.os.RemoteException;

    void setFavoritePoi(int type, String poi, ISdkResultCallback callback) throws android.os.RemoteException;

    void deleteFavoriteByPoiId(String poiId, ISdkResultCallback callback) throws android.os.RemoteException;

    void favoriteCurrentPoi(ISdkResultCallback callback) throws android.os.RemoteException;

    void requestHistoryPoi(int type, ISdkResultCallback callback) throws android.os.RemoteException;

    void getNaviDirection(ISdkResultCallback callback) throws android.os.RemoteException;

    void getGuidanceSegmentInfo(ISdkResultCallback callback) throws android.os.RemoteException;

    void cancelRouteListPageCountDown(ISdkResultCallback callback) throws android.os.RemoteException;

    void getRouteListCountDownState(ISdkResultCallback callback) throws android.os.RemoteException;

    /**
     * openUIPage and closeUIPage address pages by the same int page code; only opening takes a
     * String of parameters.
     */
    void openUIPage(int page, String params, ISdkResultCallback callback) throws android.os.RemoteException;

    void closeUIPage(int page, ISdkResultCallback callback) throws android.os.RemoteException;

    void getCurrentPageTag(ISdkResultCallback callback) throws android.os.RemoteException;

    /**
     * Via-point, ADAS, home/company and road-condition listeners all follow the same
     * register/unRegister pairing, with the listener object as the only key.
     */
    void registerViaPointChangeListener(IViaPointChangeStateListener listener) throws android.os.RemoteException;

    void unRegisterViaPointChangeListener(IViaPointChangeStateListener listener) throws android.os.RemoteException;

    void getViaPointList(ISdkResultCallback callback) throws android.os.RemoteException;

    void registerRouteAdasInfoListener(IRouteAdasInfoListener listener) throws android.os.RemoteException;

    void unRegisterRouteAdasInfoListener(IRouteAdasInfoListener listener) throws android.os.RemoteException;

    void getTrafficGuideInfo(ISdkResultCallback callback) throws android.os.RemoteException;

    /**
     * Returns a second remote interface; map surface calls go through that object, not through
     * this service.
     */
    IMapSurfaceApi getMapSurfaceApi() throws android.os.RemoteException;

    void closeRouteListPage(ISdkResultCallback callback) throws android.os.RemoteException;

    void registerHomeAndCompanyChangeListener(IHomeAndCompanyChangeListener listener) throws android.os.RemoteException;

    void unRegisterHomeAndCompanyChangeListener(IHomeAndCompanyChangeListener listener) throws android.os.RemoteException;

    void routeShare(ISdkResultCallback callback) throws android.os.RemoteException;

    void showMyLocation(int mode, ISdkResultCallback callback) throws android.os.RemoteException;

    /**
     * exitApp, showStatusBar, showNavigationBar and sdkEventReport take no callback and return
     * void, so the caller gets no confirmation beyond the absence of a RemoteException.
     */
    void exitApp() throws android.os.RemoteException;

    void selectParkPoiFromTheList(int index, ISdkResultCallback callback) throws android.os.RemoteException;

    void getLocationStatusInfo(ISdkResultCallback callback) throws android.os.RemoteException;

    void setPoiDetailFavorite(int favorite, ISdkResultCallback callback) throws android.os.RemoteException;

    void getPoiDetailInfo(ISdkResultCallback callback) throws android.os.RemoteException;

    void setDestinationFavorite(int favorite, ISdkResultCallback callback) throws android.os.RemoteException;

    void setCurrentFavorite(int favorite, ISdkResultCallback callback) throws android.os.RemoteException;

    void getDestinationProperty(ISdkResultCallback callback) throws android.os.RemoteException;

    /**
     * Returns LocationDetailInfo directly instead of through a callback, so the value arrives in
     * the Binder reply.
     */
    LocationDetailInfo getLastLocationDetailInfo() throws android.os.RemoteException;

    void showStatusBar(boolean show) throws android.os.RemoteException;

    void showNavigationBar(boolean show) throws android.os.RemoteException;

    void requestHighwayExit(ISdkResultCallback callback) throws android.os.RemoteException;

    void setNaviType(int naviType, ISdkResultCallback callback) throws android.os.RemoteException;

    void getNaviState(ISdkResultCallback callback) throws android.os.RemoteException;

    void naviOpera(int operation, int value, ISdkResultCallback callback) throws android.os.RemoteException;

    /**
     * The same int item key is used by setMapSetting for int values, by
     * setMapSettingWithStringData for String values and by getMapSetting to read back.
     */
    void setMapSettingWithStringData(int item, String value, ISdkResultCallback callback) throws android.os.RemoteException;

    void getMapSetting(int item, ISdkResultCallback callback) throws android.os.RemoteException;

    void setMapSetting(int item, int value, ISdkResultCallback callback) throws android.os.RemoteException;

    void registerRoadConditionUpdateListener(IRoadConditionUpdateListener listener) throws android.os.RemoteException;

    void unRegisterRoadConditionUpdateListener(IRoadConditionUpdateListener listener) throws android.os.RemoteException;

    void tryStartNavi(String params, ISdkResultCallback callback) throws android.os.RemoteException;

    void keyWordSearch(KeywordSearchParam param, ISdkResultCallback callback) throws android.os.RemoteException;

    /**
     * The boolean immediate is handed to the service as it is; the call returns nothing and has no
     * callback.
     */
    void sdkEventReport(String eventId, String params, boolean immediate) throws android.os.RemoteException;

    void selectAccompanyRoute(String route, ISdkResultCallback callback) throws android.os.RemoteException;

    void commonBtnClick(int button, ISdkResultCallback callback) throws android.os.RemoteException;

    void getFavoriteList(ISdkResultCallback callback) throws android.os.RemoteException;

    void getMainRouteShapePoint(ISdkResultCallback callback) throws android.os.RemoteException;

    /**
     * Takes its own HomeCompanyAroundSearchParam rather than the AroundSearchParam used by
     * aroundSearch and getAroundSearchFilterList.
     */
    void homeCompanyAroundSearch(HomeCompanyAroundSearchParam param, ISdkResultCallback callback) throws android.os.RemoteException;

    void setRoadConditionViewVisibility(int visibility, ISdkResultCallback callback) throws android.os.RemoteException;

    void getRouteTrafficSegment(ISdkResultCallback callback) throws android.os.RemoteException;

    void getLimitCityList(ISdkResultCallback callback) throws android.os.RemoteException;

    void getLimitCityRules(String cityCode, String data, ISdkResultCallback callback) throws android.os.RemoteException;

    void getNaviCongestionInfo(ISdkResultCallback callback) throws android.os.RemoteException;

    void closeMap(ISdkResultCallback callback) throws android.os.RemoteException;

    void getHighwayInstructionAll(ISdkResultCallback callback) throws android.os.RemoteException;

    void getAroundSearchFilterList(AroundSearchParam param, ISdkResultCallback callback) throws android.os.RemoteException;

    void getAppState(ISdkResultCallback callback) throws android.os.RemoteException;

    /**
     * Synchronous boolean query; like the other value-returning methods, it waits for the
     * service's reply.
     */
    boolean hasAgreedUserPolicy() throws android.os.RemoteException;
}
