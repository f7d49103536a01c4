package com.tencent.wecarnavi.sdk.api;

import com.tencent.wecarnavi.sdk.bean.CommonConstants;
import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;
import com.tencent.wecarnavi.sdk.bean.guide.RoadConditionModel;
import com.tencent.wecarnavi.sdk.bean.map.LocationDetailInfo;
import com.tencent.wecarnavi.sdk.bean.route.ModifyNaviViaModel;
import com.tencent.wecarnavi.sdk.bean.route.RouteAndCarStateModel;
import com.tencent.wecarnavi.sdk.bean.route.RouteHomeOrCompanyModel;
import com.tencent.wecarnavi.sdk.bean.route.RouteInfoModel;
import com.tencent.wecarnavi.sdk.bean.route.RouteModel;
import com.tencent.wecarnavi.sdk.bean.search.AlongTheWaySearchParam;
import com.tencent.wecarnavi.sdk.bean.search.AroundSearchParam;
import com.tencent.wecarnavi.sdk.bean.search.HomeCompanyAroundSearchParam;
import com.tencent.wecarnavi.sdk.bean.search.KeywordSearchParam;
import com.tencent.wecarnavi.sdk.bean.search.SearchPoiResultBean;
import com.tencent.wecarnavi.sdk.bean.user.RequestFavoritePoiModel;
import com.tencent.wecarnavi.sdk.listener.IProtocolCallback;
import com.tencent.wecarnavi.sdk.listener.IProtocolListener;
import com.tencent.wecarnavi.sdk.listener.IProtocolTTSPlayCallback;
import com.tencent.wecarnavi.sdk.listener.ISdkStateListener;
import com.tencent.wecarnavi.sdk.listener.IViaPointCallbackListener;

/* Stand-in for the WeCarNavi navigation SDK (vendor code no registry serves). */

/** The SDK's client API: the requests a launcher makes of the navigation app (NaviSdkImpl implements it). */
public interface NaviSdkInterface {
    void alongTheWaySearch(AlongTheWaySearchParam alongTheWaySearchParam, IProtocolCallback callback);

    void aroundSearch(AroundSearchParam aroundSearchParam, IProtocolCallback callback);

    void back(IProtocolCallback callback);

    void cancelRouteListCountDown(IProtocolCallback callback);

    void cancelSearch();

    void changeDestination(String jsonParams, IProtocolCallback callback);

    void clearAppCache(IProtocolCallback callback);

    void clickStartNavi(IProtocolCallback callback);

    void closeFavoritePage(IProtocolCallback callback);

    void closeMap(IProtocolCallback callback);

    void closeRouteListPage(IProtocolCallback callback);

    void commonBtnClick(int action, IProtocolCallback callback);

    void commonOperate(String jsonParams, IProtocolCallback callback);

    void continueNavi(int action, IProtocolCallback callback);

    void deleteFavoriteByPoiId(String jsonParams, IProtocolCallback callback);

    void directToNaviPage(IProtocolCallback callback);

    void enableSpeechMode(boolean isEnable, IProtocolCallback callback);

    void exitApp();

    void favoriteCurrentPoi(IProtocolCallback callback);

    void getAllRouteList(IProtocolCallback callback);

    void getAppState(IProtocolCallback callback);

    void getAroundSearchFilterList(AroundSearchParam param, IProtocolCallback callback);

    void getCityLimitRules(String city, String plate, IProtocolCallback callback);

    void getCurrentPageTag(IProtocolCallback callback);

    void getCurrentRoadSpeedLimit(IProtocolCallback callback);

    void getDestinationProperty(IProtocolCallback callback);

    void getDistrictInfo(IProtocolCallback callback);

    void getFavoriteList(IProtocolCallback callback);

    void getGuidanceSegmentInfo(IProtocolCallback callback);

    void getHighwayInstructionAll(IProtocolCallback callback);

    LocationDetailInfo getLastLocationDetailInfo();

    void getLayerMapOperableState(IProtocolCallback callback);

    void getLimitCityList(IProtocolCallback callback);

    void getLocationStatusInfo(IProtocolCallback callback);

    void getMainRouteShapePoint(IProtocolCallback callback);

    void getMapSetting(int action, IProtocolCallback callback);

    void getNaviCongestionInfo(IProtocolCallback callback);

    void getNaviDirection(IProtocolCallback callback);

    String getNaviPackage();

    int getNaviState();

    RoadConditionModel getNewestConditionInfo();

    ProtocolBaseModel getNewestGuideInfo();

    RouteInfoModel getNewestRouteInfo();

    void getPoiDetailInfo(IProtocolCallback callback);

    void getRouteListPageCountDownState(IProtocolCallback callback);

    void getRouteTrafficSegment(IProtocolCallback callback);

    void getTrafficGuideInfo(IProtocolCallback callback);

    void getViaPointList(IProtocolCallback callback);

    void gotoHomeOrCompanyPage(int pageType, IProtocolCallback callback);

    void hasAgreedUserPolicy(IProtocolCallback callback);

    void homeCompanyAroundSearch(HomeCompanyAroundSearchParam param, IProtocolCallback callback);

    boolean isNaviAppExists();

    void keyWordSearch(KeywordSearchParam param, IProtocolCallback callback);

    void killApp(IProtocolCallback callback);

    void layerMapOperate(int action, boolean isSelected, IProtocolCallback callback);

    void mapOperate(int type, int action, IProtocolCallback callback);

    boolean modifyNaviVia(ModifyNaviViaModel model, IProtocolCallback callback);

    void naviOperation(int action, IProtocolCallback callback);

    void naviToHomeOrCompany(RouteHomeOrCompanyModel model, IProtocolCallback callback);

    void openAroundSearchPage(IProtocolCallback callback);

    void openFavoritePage(IProtocolCallback callback);

    void openMainSetting(IProtocolCallback callback);

    void openPoiInfoPageByAddress(String address, IProtocolCallback callback);

    void openPoiInfoPageByLatlng(double poiLat, double poiLng, IProtocolCallback callback);

    void openPoiInfoPageByPoiId(String poiId, IProtocolCallback callback);

    void openPoiInfoPageByPoiInfo(CommonConstants.ParamPagePoiInfo poiInfoEx, IProtocolCallback callback);

    void openSearchMorePage(IProtocolCallback callback);

    void openSearchResultPage(SearchPoiResultBean searchPoiResultBean, IProtocolCallback callback);

    void openSettingByTabEnum(String jsonParams, IProtocolCallback callback);

    void openWecarNavi(IProtocolCallback callback);

    void parallelSwitch(int action, IProtocolCallback callback);

    void playTTS(String tts, int priorityType, CommonConstants.TtsPlayMode playMode, IProtocolTTSPlayCallback callback);

    void registerConnectListener(ISdkStateListener listener);

    void registerDistrictChangeListener(ISdkStateListener listener);

    void registerLocationListener(ISdkStateListener listener);

    void registerRoadConditionListener(ISdkStateListener listener);

    void registerRouteAdasInfoListener(IProtocolCallback callback);

    void registerViaPointChangeListener(IViaPointCallbackListener listener);

    void requestFavoriteInfo(int action, IProtocolCallback callback);

    void requestGuideInfo(IProtocolCallback callback);

    void requestHighwayExitInfo(IProtocolCallback callback);

    void requestHistoryPoi(int count, IProtocolCallback callback);

    void requestNewestLaneLineInfo(IProtocolCallback callback);

    void returnSelfLocation(IProtocolCallback callback);

    void reverseGeocode(double lat, double lng, IProtocolCallback callback);

    void routeShare(IProtocolCallback callback);

    void scrollWindow(int action, IProtocolCallback callback);

    void selectAccompanyRoute(String jsonParams, IProtocolCallback callback);

    void selectParkingLot(int slotId, IProtocolCallback callback);

    void selectRoute(int index, IProtocolCallback callback);

    void setCurrentFavorite(int favoriteType, IProtocolCallback callback);

    void setDestinationFavorite(int favoriteType, IProtocolCallback callback);

    void setFavoritePoi(RequestFavoritePoiModel model, IProtocolCallback callback);

    void setMapSetting(int type, int action, IProtocolCallback callback);

    void setNaviType(int action, IProtocolCallback callback);

    void setPoiDetailFavorite(int favoriteType, IProtocolCallback callback);

    void setProtocolListener(IProtocolListener listener);

    void setRoadConditionViewVisibility(int mapConditionVisibility, IProtocolCallback callback);

    void showMyLocation(int type, IProtocolCallback callback);

    void showNavigationBar(boolean isShowBar);

    void showStatusBar(boolean isShowBar);

    void startDirectNavi(RouteAndCarStateModel model, IProtocolCallback callback);

    void startRoute(RouteModel requestRouteExModel, IProtocolCallback callback);

    void startRouteShare(String jsonString, String userQuery, String startAddress, IProtocolCallback callback);

    void unRegisterConnectListener(ISdkStateListener listener);

    void unRegisterRouteAdasInfoListener(IProtocolCallback callback);

    void unRegisterViaPointChangeListener(IViaPointCallbackListener listener);

    void unregisterDistrictChangeListener(ISdkStateListener listener);

    void unregisterLocationListener(ISdkStateListener listener);

    void unregisterRoadConditionListener(ISdkStateListener listener);

    void setMapSetting(int action, String jsonParams, IProtocolCallback callback);

    void getNaviState(IProtocolCallback callback);

    void getNewestRouteInfo(IProtocolCallback callback);
}
