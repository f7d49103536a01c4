/*
 * Implements the navigation SDK interface on top of NaviSdkInterfaceBase. API methods check their
 * arguments, often record an event through eventReporter, and then do one of three things: pass a
 * small task object to the inherited bindNaviSdk, call the inherited service handle attrs
 * synchronously, or, when SdkGlobals.sdkManager reports no connection, start the navigation app
 * with a launch Intent carrying the request as extras. Errors and immediate successes return to
 * the caller's IProtocolCallback through dispatcher, with -1 for bad arguments, 200 for a missing
 * context or app and 201 for bind exceptions. Caller listeners are kept in local lists, and a
 * service-side listener is requested only while its list is non-empty and the matching single
 * listener field is null. Models pushed by the service enter through onModelReceived and reach
 * dispatcher only after a user policy check.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.wecarnavi.sdk.INaviSdkService;
import com.tencent.wecarnavi.sdk.api.NaviSdkInterface;
import com.tencent.wecarnavi.sdk.bean.CommonConstants;
import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;
import com.tencent.wecarnavi.sdk.bean.SdkConfig;
import com.tencent.wecarnavi.sdk.bean.eventReport.EventReportManager;
import com.tencent.wecarnavi.sdk.bean.guide.CommonOperateParam;
import com.tencent.wecarnavi.sdk.bean.guide.GuideInfoModel;
import com.tencent.wecarnavi.sdk.bean.guide.RoadConditionModel;
import com.tencent.wecarnavi.sdk.bean.map.LocationDetailInfo;
import com.tencent.wecarnavi.sdk.bean.route.ModifyNaviViaModel;
import com.tencent.wecarnavi.sdk.bean.route.ProtocolPoi;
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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NaviSdkImpl extends NaviSdkInterfaceBase implements NaviSdkInterface {
    /**
     * postError and postResult hand their runnables to enqueue, while notifyHideReceived and
     * onModelReceived hand theirs to post, so the two delivery calls of this one dispatcher stay
     * separate.
     */
    public final CallbackDispatcher2 dispatcher = new CallbackDispatcher2();
    /**
     * Service-side road condition listener. While it is non-null,
     * tryRegisterRealRoadConditionUpdateListener sends nothing. No method in this class assigns
     * it; it is public and changes only from outside these methods.
     */
    public RoadConditionListener roadConditionListener = null;
    /**
     * Same role for via point changes: a non-null value stops
     * tryRegisterRealViaPointChangeListener from sending another register task.
     */
    public ViaPointListenerStub viaPointListener = null;
    /**
     * Same role for location updates, checked by tryRegisterRealLocationChangeListener.
     */
    public RealLocationListener realLocationListener = null;
    /**
     * Caller listeners for road conditions. Register and unregister use contains checks, so each
     * listener is stored at most once. This is a plain ArrayList with no locking, unlike
     * connectListeners.
     */
    public final ArrayList roadConditionListeners = new ArrayList();
    public final ArrayList viaPointListeners = new ArrayList();
    public final ArrayList realLocationListeners = new ArrayList();
    /**
     * Filled and emptied only by the district listener methods below. Null and duplicate listeners
     * are ignored, and no event is reported for either call.
     */
    public final ArrayList districtChangeListeners = new ArrayList();
    /**
     * A copy-on-write list lets readers iterate it while registerConnectListener or
     * unRegisterConnectListener change it. Both of those methods are also synchronized on this
     * instance.
     */
    public final CopyOnWriteArrayList connectListeners = new CopyOnWriteArrayList();
    /**
     * Single listener slot: setProtocolListener replaces it rather than adding to it, and null is
     * accepted.
     */
    public IProtocolListener protocolListener = null;
    /**
     * This and the stub fields below receive this instance during field initialization. That runs
     * after super(sdkManager) but before the constructor body, so each is built before
     * eventReporter.init() is called.
     */
    public final ProtocolBinder protocolBinder = new ProtocolBinder(this);
    public final NaviStateCallbackStub serviceEventHandler = new NaviStateCallbackStub(this);
    public final RouteInfoListenerStub connectionEventHandler = new RouteInfoListenerStub(this);
    public final ArrayList pendingCallbacks = new ArrayList();
    public final RouteAdasInfoListenerStub modelHandler = new RouteAdasInfoListenerStub(this);
    /**
     * Most API methods call an onEvent method here. Several report -1 when their argument is null,
     * and some report before the readiness check, so an event can be logged for a call that then
     * fails.
     */
    public final EventReportManager eventReporter = new EventReportManager();

    public NaviSdkImpl(SdkManager sdkManager) {
        super(sdkManager);
        // Runs after every field initializer above, making init() the last step of construction.
        eventReporter.init();
    }

    /**
     * Route strategies the navigation app takes: 0 default, the single preferences 1 (no toll),
     * 3 (no highway), 4 (avoid jams), 20 (highway first), 30 (main roads), 40 (shortest time) and
     * their combinations 5-8, 24, 34 and 44, the same codes the UiUtils strategy checks read.
     */
    public static boolean isKnownStrategy(int strategy) {
        // Example: 24 matches the second case row and returns true, while 2, 9 or 10 fall to
        // default and return false.
        switch (strategy) {
            case 0: case 1: case 3: case 4: case 5: case 6: case 7: case 8:
            case 20: case 24: case 30: case 34: case 40: case 44:
                return true;
            default:
                return false;
        }
    }

    /**
     * All four bounds are strict. A pole at lat 90.0 or a longitude of exactly -180.0 or 180.0 is
     * rejected, while lat 39.9 with lng 116.4 passes. NaN fails every comparison, so it is
     * rejected too.
     */
    public static boolean isValidLatLng(double lat, double lng) {
        return lng > -180.0 && lng < 180.0 && lat > -90.0 && lat < 90.0;
    }

    /**
     * Reads the global SdkGlobals.sdkManager rather than the sdkManager passed to the constructor.
     */
    public final boolean isServiceConnected() {
        if (!SdkGlobals.sdkManager.isConnected()) {
            return false;
        }
        return true;
    }

    /**
     * A null callback makes this a no-op. checkNaviReady(null) relies on that to fail without
     * reporting anything, as getNaviState() and the via point listener methods do.
     */
    public final void postError(int code, String message, IProtocolCallback callback) {
        if (callback != null) {
            ProtocolCallbackRunnable runnable = new ProtocolCallbackRunnable(callback, code, message, (byte) 0);
            dispatcher.enqueue(runnable);
        }
    }

    /**
     * Used right after an activity launch to report success with null data. As with postError, a
     * null callback means nothing is delivered.
     */
    public final void postResult(IProtocolCallback callback, Object data) {
        if (callback != null) {
            DelayedMessageTask task = new DelayedMessageTask(callback, data, (byte) 29);
            dispatcher.enqueue(task);
        }
    }

    /**
     * Builds the same ReceivedEventTask class as onModelReceived, with code 14 and the type string
     * where onModelReceived passes 13 and the model.
     */
    public final void notifyHideReceived(String type) {
        Logger2.debug("onHideReceived type=" + type);
        ReceivedEventTask task = new ReceivedEventTask((byte) 14, this, type, false);
        dispatcher.post(task);
    }

    /**
     * Checks the context first and then the app package, and both failures post code 200 with
     * different messages. True means only that both checks passed, not that the service is
     * connected; callers stop on false because the error has already been posted.
     */
    public final boolean checkNaviReady(IProtocolCallback callback) {
        if (context == null) {
            postError(200, "context is null!!", callback);
            return false;
        }
        if (!isNaviAppExists()) {
            postError(200, "Navi app not installed", callback);
            return false;
        }
        return true;
    }

    /**
     * Sends a RealLocationRegisterTask only when realLocationListener is still null and at least
     * one caller listener is registered. Otherwise it just logs. registerLocationListener calls it
     * after every non-null registration, duplicates included.
     */
    public final void tryRegisterRealLocationChangeListener() {
        Logger2.info("NaviSdkImpl", "tryRegisterRealLocationChangeListener realListener is null?" + (realLocationListener == null));
        Logger2.info("NaviSdkImpl", "tryRegisterRealLocationChangeListener listenerList.size=" + realLocationListeners.size());
        if (realLocationListener != null) {
            Logger2.info("NaviSdkImpl", "tryRegisterRealLocationChangeListener real listener already init");
        } else if (!realLocationListeners.isEmpty()) {
            bindNaviSdk(new RealLocationRegisterTask(this));
        }
    }

    /**
     * The message is built by CommonUtils.concat from the fixed text and the method name, then the
     * exception's localized message is appended and the whole is posted with code 201.
     */
    public final void onBindUnknownException(IProtocolCallback callback, String method, Throwable e) {
        postError(201, CommonUtils.concat("Unknown exception occurred when try bind, method= ", method, ", e=").append(e.getLocalizedMessage()).toString(), callback);
    }

    /**
     * Also uses code 201, so callers can tell this from an unknown bind exception only by the
     * message text.
     */
    public final void onBindRemoteException(IProtocolCallback callback, String method, RemoteException e) {
        postError(201, CommonUtils.concat("RemoteException occurred when call ", method, ", e=").append(e.getLocalizedMessage()).toString(), callback);
    }

    /**
     * Starts from the launcher Intent of the navigation package, then clears the package
     * restriction with setPackage(null). The component set by getLaunchIntentForPackage still
     * names the target activity. Every caller runs checkNaviReady first, so the package was found
     * just before this lookup.
     */
    public final Intent createNaviLaunchIntent() {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.wecarnavi");
        launchIntent.setPackage(null);
        return launchIntent;
    }

    /**
     * Forwards a pushed model only when a synchronous hasAgreedUserPolicy() call on the service
     * returns true. Otherwise the model is dropped with a log line. The JSON form is produced only
     * for the debug log.
     */
    public final void onModelReceived(ProtocolBaseModel model) {
        if (model == null) {
            Logger2.info("NaviSdkImpl", "protocolBaseModel is null!!!");
            return;
        }
        try {
            // Calls attrs directly, without the isServiceConnected check the synchronous API
            // methods make first.
            if (((INaviSdkService) attrs).hasAgreedUserPolicy()) {
                Logger2.debug("onModelReceived json=" + GsonHolder.gson.toJson(model));
                dispatcher.post(new ReceivedEventTask((byte) 13, this, model, false));
            } else {
                Logger2.info("NaviSdkImpl", "not agreed user policy.");
            }
        } catch (RemoteException e) {
            String errorMsg = "onModelReceived meet error ==> " + e.getLocalizedMessage();
            if (Logger2.debugEnabled) {
                Logger2.errorWithStack("NaviSdkImpl", errorMsg, new Throwable().getStackTrace()[1]);
                android.os.Process.myPid();
                Thread.currentThread().getId();
                Looper.getMainLooper().getThread().getId();
            }
        }
    }

    @Override
    public final void alongTheWaySearch(AlongTheWaySearchParam alongTheWaySearchParam, IProtocolCallback callback) {
        // A null param reports -1 and posts code -1. Otherwise the search result type is reported
        // before readiness is checked, so a null callback skips the search even though the event
        // was already recorded.
        EventReportManager eventReportManager = this.eventReporter;
        if (alongTheWaySearchParam == null) {
            postError(-1, "param is null", callback);
            eventReportManager.onEventAlongTheWaySearch(-1);
            return;
        }
        eventReportManager.onEventAlongTheWaySearch(alongTheWaySearchParam.getSearchResultType());
        if (checkNaviReady(callback) && callback != null) {
            // SearchRequest is shared by five calls, each with its own byte: 0 setFavoritePoi, 1
            // modifyNaviVia, 2 keyword search, 3 here, and 4 home or company around search.
            bindNaviSdk(new SearchRequest(this, alongTheWaySearchParam, callback, (byte) 3));
        }
    }

    @Override
    public final void aroundSearch(AroundSearchParam aroundSearchParam, IProtocolCallback callback) {
        // Same validate, report, check and send pattern as alongTheWaySearch, using
        // AroundSearchCallback with code 1.
        EventReportManager eventReportManager = this.eventReporter;
        if (aroundSearchParam == null) {
            postError(-1, "param is null", callback);
            eventReportManager.onEventAroundSearch(-1);
            return;
        }
        eventReportManager.onEventAroundSearch(aroundSearchParam.getSearchResultType());
        if (checkNaviReady(callback) && callback != null) {
            bindNaviSdk(new AroundSearchCallback(this, aroundSearchParam, callback, (byte) 1));
        }
    }

    @Override
    public final void back(IProtocolCallback callback) {
        // NaviSdkCallback is reused by thirty methods in this class, each with its own byte from 0
        // to 29 and no two the same; back takes 24. There is no readiness check and no event here,
        // so a missing app posts no code 200 error.
        bindNaviSdk(new NaviSdkCallback(this, callback, (byte) 24));
    }

    @Override
    public final void cancelRouteListCountDown(IProtocolCallback callback) {
        // The event is recorded even when the readiness check that follows fails.
        this.eventReporter.onEventCancelListPageCountDownState();
        if (checkNaviReady(callback)) {
            bindNaviSdk(new NaviSdkCallback(this, callback, (byte) 16));
        }
    }

    @Override
    public final void cancelSearch() {
        // A synchronous call with no callback. When disconnected it logs, passes null instead of a
        // task to bindNaviSdk and returns without cancelling. Exceptions from the service are only
        // logged.
        if (!isServiceConnected()) {
            Logger2.info("NaviSdkImpl", "cancelSearch error isConnected?" + SdkGlobals.sdkManager.isConnected() + ", getNaviSdkServiceSync()=" + ((INaviSdkService) this.attrs));
            bindNaviSdk(null);
            return;
        }
        try {
            ((INaviSdkService) this.attrs).cancelSearch();
        } catch (Exception e) {
            Logger2.error("NaviSdkImpl", "cancelSearch", e);
        }
    }

    @Override
    public final void changeDestination(String jsonParams, IProtocolCallback callback) {
        // jsonParams goes to NaviCallbackDispatcher unparsed and unchecked, with code 11.
        // NaviCallbackDispatcher codes in this class run from 0 to 12, one per method.
        bindNaviSdk(new NaviCallbackDispatcher(this, jsonParams, callback, (byte) 11));
    }

    @Override
    public final void clearAppCache(IProtocolCallback callback) {
        Logger2.info("NaviSdkImpl", "clearAppCache");
        // Wraps the operation name in a CommonOperateParam and sends its JSON. killApp and
        // getDistrictInfo build the same object with their own name and code (6 and 8, here 7).
        CommonOperateParam paramCommonOperate = new CommonOperateParam();
        paramCommonOperate.setOperate("clearAppCache");
        bindNaviSdk(new NaviCallbackDispatcher(this, GsonHolder.gson.toJson(paramCommonOperate), callback, (byte) 7));
    }

    @Override
    public final void clickStartNavi(IProtocolCallback callback) {
        // Each of these page and action calls uses its own task class and goes straight to
        // bindNaviSdk, skipping checkNaviReady.
        bindNaviSdk(new ClickStartNaviTask(this, callback));
    }

    @Override
    public final void closeFavoritePage(IProtocolCallback callback) {
        bindNaviSdk(new FavoritePageCloser(this, callback));
    }

    @Override
    public final void closeMap(IProtocolCallback callback) {
        Logger2.info("NaviSdkImpl", "closeMap");
        // Logs and sends NaviSdkCallback code 20 with no readiness check.
        bindNaviSdk(new NaviSdkCallback(this, callback, (byte) 20));
    }

    @Override
    public final void closeRouteListPage(IProtocolCallback callback) {
        // Reports the event first, then stops silently past the code 200 error if the app is not
        // ready.
        this.eventReporter.onEventCloseRouteListPage();
        if (checkNaviReady(callback)) {
            bindNaviSdk(new NaviSdkCallback(this, callback, (byte) 14));
        }
    }

    @Override
    public final void commonBtnClick(int action, IProtocolCallback callback) {
        // The action is reported and forwarded as is, with no range check here.
        this.eventReporter.onEventCommonBtnClick(action);
        if (checkNaviReady(callback)) {
            // NaviSdkCallInvoker carries the int argument plus a byte. Its codes in this class run
            // from 0 to 16, each used once, and commonBtnClick takes 12.
            bindNaviSdk(new NaviSdkCallInvoker(this, action, callback, (byte) 12));
        }
    }

    @Override
    public final void commonOperate(String jsonParams, IProtocolCallback callback) {
        // Unlike clearAppCache, the JSON comes from the caller and the readiness check runs first;
        // this uses code 12.
        if (checkNaviReady(callback)) {
            bindNaviSdk(new NaviCallbackDispatcher(this, jsonParams, callback, (byte) 12));
        }
    }

    @Override
    public final void continueNavi(int action, IProtocolCallback callback) {
        // Any int action is accepted and sent with NaviSdkCallInvoker code 5.
        this.eventReporter.onEventContinueNavi(action);
        if (checkNaviReady(callback)) {
            bindNaviSdk(new NaviSdkCallInvoker(this, action, callback, (byte) 5));
        }
    }

    @Override
    public final void deleteFavoriteByPoiId(String jsonParams, IProtocolCallback callback) {
        // The event carries no details. The poi id inside jsonParams is not read here and is
        // forwarded with code 9.
        this.eventReporter.onEventDeleteFavoriteByPoiId();
        if (checkNaviReady(callback)) {
            bindNaviSdk(new NaviCallbackDispatcher(this, jsonParams, callback, (byte) 9));
        }
    }

    @Override
    public final void directToNaviPage(IProtocolCallback callback) {
        // Goes straight to bindNaviSdk with no readiness check.
        bindNaviSdk(new DirectToNaviPageTask(this, callback));
    }

    @Override
    public final void enableSpeechMode(boolean isEnable, IProtocolCallback callback) {
        Logger2.info("NaviSdkImpl", "enableSequenceCorner");
        // isEnable travels inside SpeechModeTask, and no readiness check runs.
        bindNaviSdk(new SpeechModeTask(this, isEnable, callback));
    }

    @Override
    public final void exitApp() {
        // Same shape as cancelSearch. When disconnected, bindNaviSdk gets null and the exit is not
        // performed by this call; service exceptions are only logged.
        if (!isServiceConnected()) {
            Logger2.info("NaviSdkImpl", "exitApp error isConnected?" + SdkGlobals.sdkManager.isConnected() + ", getNaviSdkServiceSync()=" + ((INaviSdkService) this.attrs));
            bindNaviSdk(null);
            return;
        }
        try {
            ((INaviSdkService) this.attrs).exitApp();
        } catch (Exception e) {
            Logger2.error("NaviSdkImpl", "exitApp", e);
        }
    }

    @Override
    public final void favoriteCurrentPoi(IProtocolCallback callback) {
        // Reports the event, then sends NaviSdkCallback code 4 only if the app is ready.
        this.eventReporter.onEventFavoriteCurrentPoi();
        if (checkNaviReady(callback)) {
            bindNaviSdk(new NaviSdkCallback(this, callback, (byte) 4));
        }
    }

    @Override
    public final void getAllRouteList(IProtocolCallback callback) {
        // Sends NaviSdkCallback code 11 after the readiness check.
        this.eventReporter.onEventGetAllRouteList();
        if (checkNaviReady(callback)) {
            bindNaviSdk(new NaviSdkCallback(this, callback, (byte) 11));
        }
    }

    @Override
    public final void getAppState(IProtocolCallback callback) {
        // Sends NaviSdkCallback code 13 after the readiness check.
        this.eventReporter.onEventGetAppStatus();
        if (checkNaviReady(callback)) {
            bindNaviSdk(new NaviSdkCallback(this, callback, (byte) 13));
        }
    }

    @Override
    public final void getAroundSearchFilterList(AroundSearchParam param, IProtocolCallback callback) {
        // param is forwarded even when null, with AroundSearchCallback code 0 and no readiness
        // check.
        Logger2.info("NaviSdkImpl", "getAroundSearchFilterList");
        bindNaviSdk(new AroundSearchCallback(this, param, callback, (byte) 0));
    }

    @Override
    public final void getCityLimitRules(String city, String plate, IProtocolCallback callback) {
        // city and plate are forwarded unchecked. Unlike startDirectNavi, the plate is not passed
        // through CarPlateValidator here.
        bindNaviSdk(new CityLimitRulesTask(this, city, plate, callback));
    }

    @Override
    public final void getCurrentPageTag(IProtocolCallback callback) {
        // Sends NaviSdkCallback code 12 after the readiness check.
        this.eventReporter.onEventGetCurrentPageTag();
        if (checkNaviReady(callback)) {
            bindNaviSdk(new NaviSdkCallback(this, callback, (byte) 12));
        }
    }

    @Override
    public final void getCurrentRoadSpeedLimit(IProtocolCallback callback) {
        // No readiness check; NaviSdkCallback code 26.
        bindNaviSdk(new NaviSdkCallback(this, callback, (byte) 26));
    }

    @Override
    public final void getDestinationProperty(IProtocolCallback callback) {
        bindNaviSdk(new NaviSdkCallback(this, callback, (byte) 29));
    }

    @Override
    public final void getDistrictInfo(IProtocolCallback callback) {
        // Builds the operation param named getDistrictInfo and sends it with
        // NaviCallbackDispatcher code 8.
        CommonOperateParam paramCommonOperate = new CommonOperateParam();
        paramCommonOperate.setOperate("getDistrictInfo");
        bindNaviSdk(new NaviCallbackDispatcher(this, GsonHolder.gson.toJson(paramCommonOperate), callback, (byte) 8));
    }

    @Override
    public final void getFavoriteList(IProtocolCallback callback) {
        // Sends NaviSdkCallback code 17 after the readiness check.
        this.eventReporter.onEventGetFavoriteList();
        if (checkNaviReady(callback)) {
            bindNaviSdk(new NaviSdkCallback(this, callback, (byte) 17));
        }
    }

    @Override
    public final void getGuidanceSegmentInfo(IProtocolCallback callback) {
        // No readiness check; NaviSdkCallback code 1.
        bindNaviSdk(new NaviSdkCallback(this, callback, (byte) 1));
    }

    @Override
    public final void getHighwayInstructionAll(IProtocolCallback callback) {
        bindNaviSdk(new NaviSdkCallback(this, callback, (byte) 27));
    }

    @Override
    public final LocationDetailInfo getLastLocationDetailInfo() {
        // Returns null both when disconnected and on any exception, so a null result does not say
        // which one happened.
        if (!isServiceConnected()) {
            Logger2.info("NaviSdkImpl", "getLastLocationDetailInfo error showStatusBar?" + SdkGlobals.sdkManager.isConnected() + ", getNaviSdkServiceSync()=" + ((INaviSdkService) this.attrs));
            bindNaviSdk(null);
            return null;
        }
        try {
            return ((INaviSdkService) this.attrs).getLastLocationDetailInfo();
        } catch (Exception e) {
            Logger2.error("NaviSdkImpl", "getLastLocationDetailInfo", e);
            return null;
        }
    }

    @Override
    public final void getLayerMapOperableState(IProtocolCallback callback) {
        Logger2.info("NaviSdkImpl", "getLayerMapOperable");
        // No readiness check; NaviSdkCallback code 3.
        bindNaviSdk(new NaviSdkCallback(this, callback, (byte) 3));
    }

    @Override
    public final void getLimitCityList(IProtocolCallback callback) {
        // ProtocolCallbackAdapter codes run from 0 to 4: traffic guide 0, this call 1, policy
        // query 2, ADAS register 3 and unregister 4.
        bindNaviSdk(new ProtocolCallbackAdapter(this, callback, (byte) 1));
    }

    @Override
    public final void getLocationStatusInfo(IProtocolCallback callback) {
        bindNaviSdk(new NaviSdkCallback(this, callback, (byte) 22));
    }

    @Override
    public final void getMainRouteShapePoint(IProtocolCallback callback) {
        // No readiness check; NaviSdkCallback code 2.
        bindNaviSdk(new NaviSdkCallback(this, callback, (byte) 2));
    }

    @Override
    public final void getMapSetting(int action, IProtocolCallback callback) {
        // The action is reported before the readiness check and then sent with NaviSdkCallInvoker
        // code 11.
        this.eventReporter.onEventRequestMapSetting(action);
        if (checkNaviReady(callback)) {
            bindNaviSdk(new NaviSdkCallInvoker(this, action, callback, (byte) 11));
        }
    }

    @Override
    public final void getNaviCongestionInfo(IProtocolCallback callback) {
        // Sends NaviSdkCallback code 19 after the readiness check.
        this.eventReporter.onEventGetNaviCongestionInfo();
        if (checkNaviReady(callback)) {
            bindNaviSdk(new NaviSdkCallback(this, callback, (byte) 19));
        }
    }

    @Override
    public final void getNaviDirection(IProtocolCallback callback) {
        // Sends NaviSdkCallback code 18 after the readiness check.
        this.eventReporter.onEventGetNaviDirection();
        if (checkNaviReady(callback)) {
            bindNaviSdk(new NaviSdkCallback(this, callback, (byte) 18));
        }
    }

    @Override
    public final String getNaviPackage() {
        // The same literal is written separately in createNaviLaunchIntent and isNaviAppExists, so
        // changing it means changing all three places.
        return "com.tencent.wecarnavi";
    }

    @Override
    public final int getNaviState() {
        // Returns -1 in three cases: not ready (checked with a null callback, so nothing is
        // posted), disconnected, or a service exception. Any other value comes straight from
        // getNaviStateSync.
        if (!checkNaviReady(null)) {
            return -1;
        }
        if (!isServiceConnected()) {
            Logger2.info("NaviSdkImpl", "getNaviState error isConnected?" + SdkGlobals.sdkManager.isConnected() + ", getNaviSdkServiceSync()=" + ((INaviSdkService) this.attrs));
            bindNaviSdk(null);
            return -1;
        }
        try {
            int naviStateSync = ((INaviSdkService) this.attrs).getNaviStateSync();
            return naviStateSync;
        } catch (Exception e) {
            Logger2.error("NaviSdkImpl", "getNaviState", e);
            return -1;
        }
    }

    @Override
    public final RoadConditionModel getNewestConditionInfo() {
        // Fetches the newest condition JSON synchronously and parses it with Gson into
        // RoadConditionModel. A null string yields null, and a parse failure is caught by the same
        // handler and also yields null.
        if (!isServiceConnected()) {
            Logger2.info("NaviSdkImpl", "getNewestConditionInfo error isConnected?" + SdkGlobals.sdkManager.isConnected() + ", getNaviSdkServiceSync()=" + ((INaviSdkService) this.attrs));
            bindNaviSdk(null);
            return null;
        }
        try {
            String realtimeConditionInfo = ((INaviSdkService) this.attrs).getNewestConditionInfo();
            if (realtimeConditionInfo != null) {
                Gson gson = GsonHolder.gson;
                return gson.fromJson(realtimeConditionInfo, TypeToken.get(RoadConditionModel.class));
            }
            return null;
        } catch (Exception e) {
            Logger2.error("NaviSdkImpl", "getNewestConditionInfo", e);
            return null;
        }
    }

    @Override
    public final GuideInfoModel getNewestGuideInfo() {
        // Same fetch-and-parse shape as getNewestConditionInfo, using getNewestGuideInfoSync and
        // GuideInfoModel.
        if (!isServiceConnected()) {
            Logger2.info("NaviSdkImpl", "getNewestGuideInfo error isConnected?" + SdkGlobals.sdkManager.isConnected() + ", getNaviSdkServiceSync()=" + ((INaviSdkService) this.attrs));
            bindNaviSdk(null);
            return null;
        }
        try {
            String realtimeGuideInfo = ((INaviSdkService) this.attrs).getNewestGuideInfoSync();
            if (realtimeGuideInfo != null) {
                Gson gson = GsonHolder.gson;
                return gson.fromJson(realtimeGuideInfo, TypeToken.get(GuideInfoModel.class));
            }
            return null;
        } catch (Exception e) {
            Logger2.error("NaviSdkImpl", "getNewestGuideInfo", e);
            return null;
        }
    }

    @Override
    public final RouteInfoModel getNewestRouteInfo() {
        // Same fetch-and-parse shape, using getNewestRouteInfoSync and RouteInfoModel. The
        // callback overload near the end of the class sends NaviSdkCallback code 8 instead.
        if (!isServiceConnected()) {
            Logger2.info("NaviSdkImpl", "getNewestRouteInfo error isConnected?" + SdkGlobals.sdkManager.isConnected() + ", getNaviSdkServiceSync()=" + ((INaviSdkService) this.attrs));
            bindNaviSdk(null);
            return null;
        }
        try {
            String realtimeRouteInfo = ((INaviSdkService) this.attrs).getNewestRouteInfoSync();
            if (realtimeRouteInfo != null) {
                Gson gson = GsonHolder.gson;
                return gson.fromJson(realtimeRouteInfo, TypeToken.get(RouteInfoModel.class));
            }
            return null;
        } catch (Exception e) {
            Logger2.error("NaviSdkImpl", "getNewestRouteInfo", e);
            return null;
        }
    }

    @Override
    public final void getPoiDetailInfo(IProtocolCallback callback) {
        Logger2.info("NaviSdkImpl", "getPoiDetailInfo");
        // No readiness check; NaviSdkCallback code 0.
        bindNaviSdk(new NaviSdkCallback(this, callback, (byte) 0));
    }

    @Override
    public final void getRouteListPageCountDownState(IProtocolCallback callback) {
        // Sends NaviSdkCallback code 15 after the readiness check.
        this.eventReporter.onEventGetRouteListPageCountDownState();
        if (checkNaviReady(callback)) {
            bindNaviSdk(new NaviSdkCallback(this, callback, (byte) 15));
        }
    }

    @Override
    public final void getRouteTrafficSegment(IProtocolCallback callback) {
        // No readiness check; NaviSdkCallback code 28.
        bindNaviSdk(new NaviSdkCallback(this, callback, (byte) 28));
    }

    @Override
    public final void getTrafficGuideInfo(IProtocolCallback callback) {
        // ProtocolCallbackAdapter code 0, with no readiness check.
        bindNaviSdk(new ProtocolCallbackAdapter(this, callback, (byte) 0));
    }

    @Override
    public final void getViaPointList(IProtocolCallback callback) {
        this.eventReporter.onEventGetViaPointList();
        // Needs both readiness and a non-null callback, so without a callback nothing is sent.
        if (checkNaviReady(callback) && callback != null) {
            bindNaviSdk(new NaviSdkCallback(this, callback, (byte) 10));
        }
    }

    @Override
    public final void gotoHomeOrCompanyPage(int pageType, IProtocolCallback callback) {
        // Only page types 1 and 2 are accepted, and the check runs only after readiness passes. A
        // connected service gets NaviSdkCallInvoker code 3. Otherwise the app is launched with the
        // page extras, and success is posted as soon as startActivity returns.
        this.eventReporter.onEventGotoHomeOrCompanyPage(pageType);
        if (checkNaviReady(callback)) {
            if (1 == pageType || 2 == pageType) {
                Bundle bundle;
                String editType;
                if (SdkGlobals.sdkManager.isConnected()) {
                    bindNaviSdk(new NaviSdkCallInvoker(this, pageType, callback, (byte) 3));
                    return;
                }
                Intent intent = createNaviLaunchIntent();
                bundle = new Bundle();
                bundle.putInt("pageType", pageType);
                // For example, pageType 1 gives editType "home" and pageType 2 gives "company".
                // Any other value never reaches this point.
                if (pageType == 1) {
                    editType = "home";
                } else {
                    editType = "company";
                }
                bundle.putString("editType", editType);
                intent.putExtras(bundle);
                context.startActivity(intent);
                // Success here means startActivity returned without throwing, not that the page
                // opened.
                postResult(callback, null);
                return;
            }
            // Reached for values such as 0 or 3.
            postError(-1, "goToPage param error", callback);
        }
    }

    @Override
    public final void hasAgreedUserPolicy(IProtocolCallback callback) {
        Logger2.info("NaviSdkImpl", "hasAgreedUserPolicy");
        // Asynchronous form of the query that onModelReceived makes synchronously on the service;
        // ProtocolCallbackAdapter code 2.
        bindNaviSdk(new ProtocolCallbackAdapter(this, callback, (byte) 2));
    }

    @Override
    public final void homeCompanyAroundSearch(HomeCompanyAroundSearchParam param, IProtocolCallback callback) {
        // Same validate, report, check and send pattern as the other searches, with SearchRequest
        // code 4.
        EventReportManager eventReportManager = this.eventReporter;
        if (param == null) {
            postError(-1, "param is null", callback);
            eventReportManager.onEventHomeCompanyAroundSearch(-1);
            return;
        }
        eventReportManager.onEventHomeCompanyAroundSearch(param.getSearchResultType());
        if (checkNaviReady(callback) && callback != null) {
            bindNaviSdk(new SearchRequest(this, param, callback, (byte) 4));
        }
    }

    @Override
    public final boolean isNaviAppExists() {
        // A null context returns false and logs under the PackageUtils tag.
        Context context = this.context;
        if (context == null) {
            Logger2.info("PackageUtils", "isPackageExists context is null");
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            // The package counts as present exactly when this lookup does not throw
            // NameNotFoundException. The returned info is not used.
            packageManager.getPackageInfo("com.tencent.wecarnavi", 128);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public final void keyWordSearch(KeywordSearchParam param, IProtocolCallback callback) {
        // A null param reports -1. Otherwise the result type is reported, and the search is sent
        // with SearchRequest code 2 only when the app is ready and a callback exists.
        EventReportManager eventReportManager = this.eventReporter;
        if (param == null) {
            postError(-1, "param is null", callback);
            eventReportManager.onEventKeyWordSearch(-1);
            return;
        }
        eventReportManager.onEventKeyWordSearch(param.getSearchResultType());
        if (checkNaviReady(callback) && callback != null) {
            bindNaviSdk(new SearchRequest(this, param, callback, (byte) 2));
        }
    }

    @Override
    public final void killApp(IProtocolCallback callback) {
        Logger2.info("NaviSdkImpl", "killApp");
        // Builds the operation param named killApp and sends it with NaviCallbackDispatcher code
        // 6, with no readiness check.
        CommonOperateParam paramCommonOperate = new CommonOperateParam();
        paramCommonOperate.setOperate("killApp");
        bindNaviSdk(new NaviCallbackDispatcher(this, GsonHolder.gson.toJson(paramCommonOperate), callback, (byte) 6));
    }

    @Override
    public final void layerMapOperate(int action, boolean isSelected, IProtocolCallback callback) {
        Logger2.info("NaviSdkImpl", "layerMapOperate");
        // action and isSelected go unchecked into LayerMapOperateTask.
        bindNaviSdk(new LayerMapOperateTask(this, action, isSelected, callback));
    }

    @Override
    public final void mapOperate(int type, int action, IProtocolCallback callback) {
        Logger2.debug("mapOperate: actionType=" + type + ", actionType=" + type);
        // Both type and action are reported. MapOperationCallback takes code 0 here and code 1 in
        // setMapSetting(int, int).
        this.eventReporter.onEventMapOperate(type, action);
        if (checkNaviReady(callback)) {
            bindNaviSdk(new MapOperationCallback(this, type, action, callback, (byte) 0));
        }
    }

    @Override
    public final boolean modifyNaviVia(ModifyNaviViaModel model, IProtocolCallback callback) {
        // Accepted only when the synchronous getNaviState() returns 0 or 1. Returns true when the
        // request was handed to bindNaviSdk, not when the service accepted it.
        if (checkNaviReady(callback)) {
            if (getNaviState() == 1 || getNaviState() == 0) {
                bindNaviSdk(new SearchRequest(this, model, callback, (byte) 1));
                return true;
            }
            if (callback != null) {
                // A state other than 0 or 1, including -1 from a lost connection, fails with code
                // 245. It is reported through ProtocolCallbackRunnable.reportFailure directly
                // rather than through postError.
                ProtocolCallbackRunnable.reportFailure(245, "Error, not in navi or routePlan", callback);
            }
        }
        return false;
    }

    @Override
    public final void naviOperation(int action, IProtocolCallback callback) {
        // The action is reported and forwarded unchecked with NaviSdkCallInvoker code 7.
        this.eventReporter.onEventNaviOperation(action);
        if (checkNaviReady(callback)) {
            bindNaviSdk(new NaviSdkCallInvoker(this, action, callback, (byte) 7));
        }
    }

    /**
     * actionType must be 0 or 1 and strategy must pass isKnownStrategy. With the service
     * connected, the request is sent as JSON. Otherwise the app is launched with pageType 6. Both
     * paths must carry the same fields.
     */
    @Override
    public final void naviToHomeOrCompany(RouteHomeOrCompanyModel model, IProtocolCallback callback) {
        EventReportManager eventReportManager = this.eventReporter;
        if (model == null) {
            postError(-1, "route model is null", callback);
            // A null model reports -1 to the event log as well as posting the error.
            eventReportManager.onEventNaviToHomeOrCompany(-1);
            return;
        }
        Logger2.verbose("NaviSdkImpl", "goHomeOrCompany model=" + GsonHolder.gson.toJson(model));
        if (checkNaviReady(callback)) {
            int actionType;
            int strategy;
            // Event value 1 stands for a home trip and 2 for a company trip, taken from
            // isGoHomeOrCompany.
            eventReportManager.onEventNaviToHomeOrCompany(model.isGoHomeOrCompany() ? 1 : 2);
            Logger2.verbose("NaviSdkImpl", "goHomeOrCompany model=" + GsonHolder.gson.toJson(model));
            if (checkNaviReady(callback)) {
                actionType = model.getActionType();
                if (actionType == 0 || 1 == actionType) {
                    strategy = model.getStrategy();
                    // Strategy 2, for example, fails here and posts "routeStrategy is an illegal
                    // param, routeStrategy:2".
                    if (isKnownStrategy(strategy)) {
                        if (!SdkGlobals.sdkManager.isConnected()) {
                            // Disconnected path: pageType 6 plus one boolean extra per strategy
                            // flag, where the connected path fills the same flags as fields.
                            Intent intent = createNaviLaunchIntent();
                            Bundle bundle = new Bundle();
                            bundle.putInt("pageType", 6);
                            bundle.putInt("directNaviType", actionType);
                            boolean isAvoidJam = UiUtils.isCodeFourSixSevenEightTwentyFour(strategy);
                            boolean isNoHighWay = UiUtils.isCodeThreeFiveSixEight(strategy);
                            boolean isHighwayFirst = UiUtils.isCodeTwentyOrTwentyFour(strategy);
                            boolean isNoToll = UiUtils.isCodeOneFiveSevenEight(strategy);
                            boolean isRoadPriority = UiUtils.isCodeThirtyOrThirtyFour(strategy);
                            boolean isShortTime = UiUtils.isCodeFortyOrFortyFour(strategy);
                            bundle.putBoolean("avoidJam", isAvoidJam);
                            bundle.putBoolean("noHighway", isNoHighWay);
                            bundle.putBoolean("highwayFirst", isHighwayFirst);
                            bundle.putBoolean("noToll", isNoToll);
                            bundle.putBoolean("roadPriority", isRoadPriority);
                            bundle.putBoolean("shortTime", isShortTime);
                            // Serialized even when the list is null, in which case Gson writes the
                            // text null.
                            bundle.putString("viaPoiList", GsonHolder.gson.toJson(model.getMidProtocolPois()));
                            bundle.putBoolean("isGoHome", model.isGoHomeOrCompany());
                            bundle.putBoolean("needCountDownAutoNavi", model.isNeedCountDownAutoStartNavi());
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                            postResult(callback, null);
                            return;
                        } else {
                            // Connected path: the same fields go into one
                            // ParamPageGoToHomeOrCompany, which is serialized once and sent with
                            // HomeOrCompanyNaviTask.
                            CommonConstants.ParamPageGoToHomeOrCompany paramPageGoToHomeOrCompany = new CommonConstants.ParamPageGoToHomeOrCompany();
                            paramPageGoToHomeOrCompany.directNaviType = actionType;
                            paramPageGoToHomeOrCompany.isAvoidJam = UiUtils.isCodeFourSixSevenEightTwentyFour(strategy);
                            paramPageGoToHomeOrCompany.isNoHighway = UiUtils.isCodeThreeFiveSixEight(strategy);
                            paramPageGoToHomeOrCompany.isHighwayFirst = UiUtils.isCodeTwentyOrTwentyFour(strategy);
                            paramPageGoToHomeOrCompany.isNoToll = UiUtils.isCodeOneFiveSevenEight(strategy);
                            paramPageGoToHomeOrCompany.isRoadPriority = UiUtils.isCodeThirtyOrThirtyFour(strategy);
                            paramPageGoToHomeOrCompany.isShortTime = UiUtils.isCodeFortyOrFortyFour(strategy);
                            paramPageGoToHomeOrCompany.viaPoiList = model.getMidProtocolPois();
                            paramPageGoToHomeOrCompany.isGoHomeOrCompany = model.isGoHomeOrCompany();
                            paramPageGoToHomeOrCompany.needCountDownAutoStartNavi = model.isNeedCountDownAutoStartNavi();
                            bindNaviSdk(new HomeOrCompanyNaviTask(this, GsonHolder.gson.toJson(paramPageGoToHomeOrCompany), callback));
                            return;
                        }
                    }
                    postError(-1, "routeStrategy is an illegal param, routeStrategy:" + strategy, callback);
                    return;
                }
                // For example, actionType 2 ends here with "actionType is illegal, actionType:2".
                postError(-1, "actionType is illegal, actionType:" + actionType, callback);
            }
        }
    }

    @Override
    public final void openAroundSearchPage(IProtocolCallback callback) {
        // Goes straight to bindNaviSdk with no readiness check.
        bindNaviSdk(new OpenAroundSearchPageTask(this, callback));
    }

    @Override
    public final void openFavoritePage(IProtocolCallback callback) {
        // Goes straight to bindNaviSdk with no readiness check.
        bindNaviSdk(new OpenFavoritePageTask(this, callback));
    }

    @Override
    public final void openMainSetting(IProtocolCallback callback) {
        // No readiness check; NaviSdkCallback code 23.
        bindNaviSdk(new NaviSdkCallback(this, callback, (byte) 23));
    }

    @Override
    public final void openPoiInfoPageByAddress(String address, IProtocolCallback callback) {
        Intent intent;
        this.eventReporter.onEventOpenPoiInfoPageByAddress();
        if (checkNaviReady(callback)) {
            // TextUtils.isEmpty rejects both null and "" after readiness passes.
            if (TextUtils.isEmpty(address)) {
                postError(-1, "address = null", callback);
                return;
            }
            SdkManager sdkManager = SdkGlobals.sdkManager;
            Logger2.info("NaviSdkImpl", "openPoiInfoPageByAddress isConnected?" + sdkManager.isConnected());
            if (sdkManager.isConnected()) {
                CommonConstants.ParamPagePoiInfo poiInfoEx = new CommonConstants.ParamPagePoiInfo();
                poiInfoEx.setAddress(address);
                String poiInfoJson = GsonHolder.gson.toJson(poiInfoEx);
                // The connected path sends only the address inside a ParamPagePoiInfo, with
                // NaviCallbackDispatcher code 2.
                bindNaviSdk(new NaviCallbackDispatcher(this, poiInfoJson, callback, (byte) 2));
                return;
            }
            intent = createNaviLaunchIntent();
            // All four poi page openers launch with pageType 3, and paramType names the key that
            // follows: 1 poiId, 2 address, 3 lat and lng, 7 the whole poi info JSON.
            intent.putExtra("pageType", 3);
            intent.putExtra("paramType", 2);
            intent.putExtra("address", address);
            context.startActivity(intent);
            Logger2.info("NaviSdkImpl", "openPoiInfoPageByAddress intent=" + GsonHolder.gson.toJson(intent));
            // Success is posted once the launch has been requested.
            postResult(callback, null);
        }
    }

    @Override
    public final void openPoiInfoPageByLatlng(double poiLat, double poiLng, IProtocolCallback callback) {
        Intent intent;
        this.eventReporter.onEventOpenPoiInfoPageByLatlng();
        if (checkNaviReady(callback)) {
            // For example, lat 91.0 fails and posts the lat or lng error carrying both values. The
            // check comes after readiness, so a missing app reports 200 first.
            if (isValidLatLng(poiLat, poiLng)) {
                SdkManager sdkManager = SdkGlobals.sdkManager;
                Logger2.info("NaviSdkImpl", "openPoiInfoPageByLatlng isConnected?" + sdkManager.isConnected());
                if (sdkManager.isConnected()) {
                    CommonConstants.ParamPagePoiInfo paramPagePoiInfo = new CommonConstants.ParamPagePoiInfo();
                    paramPagePoiInfo.setLatLng(new CommonConstants.LatLng(poiLat, poiLng));
                    String poiInfoJson = GsonHolder.gson.toJson(paramPagePoiInfo);
                    // The coordinates travel as a CommonConstants.LatLng inside ParamPagePoiInfo,
                    // with code 3.
                    bindNaviSdk(new NaviCallbackDispatcher(this, poiInfoJson, callback, (byte) 3));
                    return;
                }
                intent = createNaviLaunchIntent();
                intent.putExtra("pageType", 3);
                intent.putExtra("paramType", 3);
                // Put as double extras under lat and lng, matching paramType 3.
                intent.putExtra("lat", poiLat);
                intent.putExtra("lng", poiLng);
                context.startActivity(intent);
                postResult(callback, null);
                return;
            }
            postError(-1, "lat or lng is illegal param, lat:" + poiLat + ", lng:" + poiLng, callback);
        }
    }

    @Override
    public final void openPoiInfoPageByPoiId(String poiId, IProtocolCallback callback) {
        Intent intent;
        this.eventReporter.onEventOpenPoiInfoPageByPoiId();
        if (checkNaviReady(callback)) {
            // Null and "" are both rejected with "poiId = null".
            if (TextUtils.isEmpty(poiId)) {
                postError(-1, "poiId = null", callback);
                return;
            }
            SdkManager sdkManager = SdkGlobals.sdkManager;
            Logger2.info("NaviSdkImpl", "openPoiInfoPageByPoiId isConnected?" + sdkManager.isConnected());
            if (sdkManager.isConnected()) {
                CommonConstants.ParamPagePoiInfo paramPagePoiInfo = new CommonConstants.ParamPagePoiInfo();
                paramPagePoiInfo.setPoiId(poiId);
                String poiInfoJson = GsonHolder.gson.toJson(paramPagePoiInfo);
                // Sends the poiId in a ParamPagePoiInfo with NaviCallbackDispatcher code 1.
                bindNaviSdk(new NaviCallbackDispatcher(this, poiInfoJson, callback, (byte) 1));
                return;
            }
            intent = createNaviLaunchIntent();
            // This is the only launch in the class that adds flags to its Intent.
            intent.addFlags(805306368);
            intent.putExtra("pageType", 3);
            intent.putExtra("paramType", 1);
            intent.putExtra("poiId", poiId);
            context.startActivity(intent);
            Logger2.info("NaviSdkImpl", "openPoiInfoPageByPoiId intent=" + GsonHolder.gson.toJson(intent));
            postResult(callback, null);
        }
    }

    @Override
    public final void openPoiInfoPageByPoiInfo(CommonConstants.ParamPagePoiInfo poiInfoEx, IProtocolCallback callback) {
        Intent intent;
        this.eventReporter.onEventOpenPoiInfoPageByPoiInfo();
        if (checkNaviReady(callback)) {
            if (poiInfoEx == null) {
                postError(-1, "poiInfo is null", callback);
                return;
            }
            // The coordinate is optional: a null LatLng passes, but a present one must satisfy
            // isValidLatLng, so lng 200.0 posts the error.
            if (!(poiInfoEx.getLatLng() == null || isValidLatLng(poiInfoEx.getLatLng().getLat(), poiInfoEx.getLatLng().getLng()))) {
                postError(-1, "lat or lng is illegal param, lat:" + poiInfoEx.getLatLng().getLat() + ", lng:" + poiInfoEx.getLatLng().getLng(), callback);
                return;
            }
            SdkManager sdkManager = SdkGlobals.sdkManager;
            Logger2.info("NaviSdkImpl", "openPoiInfoPageByPoiInfo isConnected?" + sdkManager.isConnected());
            if (sdkManager.isConnected()) {
                String poiInfoJson = GsonHolder.gson.toJson(poiInfoEx);
                Logger2.info("NaviSdkImpl", "openPoiInfoPageByPoiInfo json=" + poiInfoJson);
                // This variant uses PoiInfoPageOpener rather than NaviCallbackDispatcher and logs
                // the JSON before sending.
                bindNaviSdk(new PoiInfoPageOpener(this, poiInfoJson, callback));
                return;
            }
            // The whole object is serialized into a single extra, so every field reaches the app,
            // not only the coordinate.
            String poiInfoJson = GsonHolder.gson.toJson(poiInfoEx);
            intent = createNaviLaunchIntent();
            intent.putExtra("pageType", 3);
            intent.putExtra("paramType", 7);
            intent.putExtra("poiInfoJson", poiInfoJson);
            context.startActivity(intent);
            postResult(callback, null);
        }
    }

    @Override
    public final void openSearchMorePage(IProtocolCallback callback) {
        this.eventReporter.onEventOpenSearchMorePage();
        if (checkNaviReady(callback)) {
            SdkManager sdkManager = SdkGlobals.sdkManager;
            Logger2.info("NaviSdkImpl", "openSearchMorePage isConnected?" + sdkManager.isConnected());
            // Connected: OpenSearchMorePageTask. Disconnected: a launch with only pageType 5.
            if (sdkManager.isConnected()) {
                bindNaviSdk(new OpenSearchMorePageTask(this, callback));
                return;
            }
            Intent intent = createNaviLaunchIntent();
            Bundle bundle = new Bundle();
            bundle.putInt("pageType", 5);
            intent.putExtras(bundle);
            context.startActivity(intent);
            postResult(callback, null);
        }
    }

    @Override
    public final void openSearchResultPage(SearchPoiResultBean searchPoiResultBean, IProtocolCallback callback) {
        // The bean is serialized and sent with NaviCallbackDispatcher code 4. Neither a readiness
        // check nor a null check runs.
        String poiInfoJson = GsonHolder.gson.toJson(searchPoiResultBean);
        Logger2.info("NaviSdkImpl", "openPoiInfoPageByPoiInfo json=" + poiInfoJson);
        bindNaviSdk(new NaviCallbackDispatcher(this, poiInfoJson, callback, (byte) 4));
    }

    @Override
    public final void openSettingByTabEnum(String jsonParams, IProtocolCallback callback) {
        Logger2.info("NaviSdkImpl", "openThemeSetting");
        // jsonParams is forwarded unchecked with NaviCallbackDispatcher code 0.
        bindNaviSdk(new NaviCallbackDispatcher(this, jsonParams, callback, (byte) 0));
    }

    @Override
    public final void openWecarNavi(IProtocolCallback callback) {
        this.eventReporter.onEventOpenWecarNavi();
        if (checkNaviReady(callback)) {
            Logger2.info("NaviSdkImpl", "openWecarNavi");
            // Launches the app whatever the connection state, since no service path exists here.
            Intent intent = createNaviLaunchIntent();
            context.startActivity(intent);
            postResult(callback, null);
        }
    }

    @Override
    public final void parallelSwitch(int action, IProtocolCallback callback) {
        Logger2.info("NaviSdkImpl", "parallelSwitch");
        // No readiness check; NaviSdkCallInvoker code 13.
        bindNaviSdk(new NaviSdkCallInvoker(this, action, callback, (byte) 13));
    }

    @Override
    public final void playTTS(String tts, int priorityType, CommonConstants.TtsPlayMode playMode, IProtocolTTSPlayCallback callback) {
        Logger2.info("NaviSdkImpl", "playTTS tts=" + tts + ",priorityType =" + priorityType + ",playMode=" + playMode);
        // Uses the separate IProtocolTTSPlayCallback type, passed inside PlayTtsTask, and no
        // readiness check runs.
        bindNaviSdk(new PlayTtsTask(this, tts, priorityType, playMode, callback));
    }

    /**
     * Mirrors the location version. ListenerCallbackWrapper code 3 registers road conditions and 4
     * unregisters them, while 5 and 6 do the same for via points.
     */
    public final void tryRegisterRealRoadConditionUpdateListener() {
        Logger2.info("NaviSdkImpl", "tryRegisterRealRoadConditionUpdateListener realListener is null?" + (roadConditionListener == null));
        Logger2.info("NaviSdkImpl", "tryRegisterRealRoadConditionUpdateListener listenerList.size=" + roadConditionListeners.size());
        if (roadConditionListener != null) {
            Logger2.info("NaviSdkImpl", "tryRegisterRealRoadConditionUpdateListener real listener already init");
        } else if (!roadConditionListeners.isEmpty()) {
            bindNaviSdk(new ListenerCallbackWrapper(this, (byte) 3));
        }
    }

    @Override
    public final synchronized void registerConnectListener(ISdkStateListener listener) {
        if (listener == null) {
            return;
        }
        if (!connectListeners.contains(listener)) {
            connectListeners.add(listener);
            // Only a newly added listener gets this immediate state report, so a duplicate is
            // neither stored again nor notified. The call runs while this object's monitor is
            // held.
            listener.onStateChanged(SdkGlobals.sdkManager.isConnected());
        }
    }

    @Override
    public final void registerDistrictChangeListener(ISdkStateListener listener) {
        // Not synchronized, and no event is reported, unlike registerConnectListener.
        if (listener != null && !districtChangeListeners.contains(listener)) {
            districtChangeListeners.add(listener);
        }
    }

    @Override
    public final void registerLocationListener(ISdkStateListener listener) {
        // The event is recorded even for a null listener, before the null check returns.
        this.eventReporter.onEventRegisterLocationListener();
        if (listener == null) {
            return;
        }
        if (!realLocationListeners.contains(listener)) {
            realLocationListeners.add(listener);
        }
        // Runs even when the listener was already present.
        tryRegisterRealLocationChangeListener();
    }

    @Override
    public final void registerRoadConditionListener(ISdkStateListener listener) {
        // Same shape as registerLocationListener, ending in the road condition try-register.
        this.eventReporter.onEventRegisterRoadConditionListener();
        if (listener == null) {
            return;
        }
        if (!roadConditionListeners.contains(listener)) {
            roadConditionListeners.add(listener);
        }
        tryRegisterRealRoadConditionUpdateListener();
    }

    @Override
    public final void registerRouteAdasInfoListener(IProtocolCallback callback) {
        Logger2.info("NaviSdkImpl", "registerRouteAdasInfoListener");
        // ProtocolCallbackAdapter code 3; unRegisterRouteAdasInfoListener uses 4.
        bindNaviSdk(new ProtocolCallbackAdapter(this, callback, (byte) 3));
    }

    @Override
    public final void registerViaPointChangeListener(IViaPointCallbackListener listener) {
        this.eventReporter.onEventRegisterViaPointChangeListener();
        // Readiness is checked with a null callback, so a missing app or context makes this call a
        // silent no-op and the listener is not stored.
        if (checkNaviReady(null) && listener != null) {
            if (!viaPointListeners.contains(listener)) {
                viaPointListeners.add(listener);
            }
            tryRegisterRealViaPointChangeListener();
        }
    }

    @Override
    public final void requestFavoriteInfo(int action, IProtocolCallback callback) {
        // The action is reported, then sent with NaviSdkCallInvoker code 2.
        this.eventReporter.onEventRequestFavoriteInfo(action);
        if (checkNaviReady(callback)) {
            bindNaviSdk(new NaviSdkCallInvoker(this, action, callback, (byte) 2));
        }
    }

    @Override
    public final void requestGuideInfo(IProtocolCallback callback) {
        this.eventReporter.onEventRequestGuideInfo();
        if (checkNaviReady(callback)) {
            // Sends NaviSdkCallback code 5 after the readiness check.
            bindNaviSdk(new NaviSdkCallback(this, callback, (byte) 5));
        }
    }

    @Override
    public final void requestHighwayExitInfo(IProtocolCallback callback) {
        this.eventReporter.onEventRequestHighwayExitInfo();
        if (checkNaviReady(callback)) {
            // Sends NaviSdkCallback code 6 after the readiness check.
            bindNaviSdk(new NaviSdkCallback(this, callback, (byte) 6));
        }
    }

    @Override
    public final void requestHistoryPoi(int count, IProtocolCallback callback) {
        this.eventReporter.onEventRequestHistoryPoi();
        if (checkNaviReady(callback)) {
            // count must be 1 to 50. Both 0 and 51 post "maxCount error value=..." while 50 is
            // sent as the NaviSdkCallInvoker int with code 4.
            if (count <= 0) {
                postError(-1, "maxCount error value=" + count, callback);
                return;
            }
            if (count > 50) {
                postError(-1, "maxCount error value=" + count, callback);
                return;
            }
            bindNaviSdk(new NaviSdkCallInvoker(this, count, callback, (byte) 4));
        }
    }

    @Override
    public final void requestNewestLaneLineInfo(IProtocolCallback callback) {
        this.eventReporter.onEventRequestNewestLaneLineInfo();
        if (checkNaviReady(callback)) {
            // Sends NaviSdkCallback code 7 after the readiness check.
            bindNaviSdk(new NaviSdkCallback(this, callback, (byte) 7));
        }
    }

    @Override
    public final void returnSelfLocation(IProtocolCallback callback) {
        // No readiness check; NaviSdkCallback code 25.
        bindNaviSdk(new NaviSdkCallback(this, callback, (byte) 25));
    }

    @Override
    public final void reverseGeocode(double lat, double lng, IProtocolCallback callback) {
        this.eventReporter.onEventReverseGeocode();
        // Unlike the poi page methods, lat and lng are not passed through isValidLatLng here. A
        // null callback skips the request.
        if (checkNaviReady(callback) && callback != null) {
            bindNaviSdk(new ReverseGeocodeCallback(this, lat, lng, callback));
        }
    }

    @Override
    public final void routeShare(IProtocolCallback callback) {
        Logger2.info("NaviSdkImpl", "routeShare");
        // No readiness check; NaviSdkCallback code 21.
        bindNaviSdk(new NaviSdkCallback(this, callback, (byte) 21));
    }

    @Override
    public final void scrollWindow(int action, IProtocolCallback callback) {
        Logger2.info("NaviSdkImpl", "scrollWindow");
        // No readiness check; NaviSdkCallInvoker code 0.
        bindNaviSdk(new NaviSdkCallInvoker(this, action, callback, (byte) 0));
    }

    @Override
    public final void selectAccompanyRoute(String jsonParams, IProtocolCallback callback) {
        Logger2.info("NaviSdkImpl", "selectAccompanyRoute");
        // jsonParams is forwarded unchecked with NaviCallbackDispatcher code 10.
        bindNaviSdk(new NaviCallbackDispatcher(this, jsonParams, callback, (byte) 10));
    }

    @Override
    public final void selectParkingLot(int slotId, IProtocolCallback callback) {
        // The event is reported without slotId, and the id is forwarded unchecked with code 10.
        this.eventReporter.onEventSelectParkingLot();
        if (checkNaviReady(callback)) {
            bindNaviSdk(new NaviSdkCallInvoker(this, slotId, callback, (byte) 10));
        }
    }

    @Override
    public final void selectRoute(int index, IProtocolCallback callback) {
        // index is not range-checked here. It goes out with NaviSdkCallInvoker code 6.
        this.eventReporter.onEventSelectRoute();
        if (checkNaviReady(callback)) {
            bindNaviSdk(new NaviSdkCallInvoker(this, index, callback, (byte) 6));
        }
    }

    @Override
    public final void setCurrentFavorite(int favoriteType, IProtocolCallback callback) {
        Logger2.info("NaviSdkImpl", "setCurrentFavorite, favoriteType=" + favoriteType);
        // The three favorite setters share NaviSdkCallInvoker, with codes 16 here, 15 for the
        // destination and 14 for the poi detail, and none checks readiness.
        bindNaviSdk(new NaviSdkCallInvoker(this, favoriteType, callback, (byte) 16));
    }

    @Override
    public final void setDestinationFavorite(int favoriteType, IProtocolCallback callback) {
        Logger2.info("NaviSdkImpl", "setDestinationFavorite, favoriteType=" + favoriteType);
        bindNaviSdk(new NaviSdkCallInvoker(this, favoriteType, callback, (byte) 15));
    }

    @Override
    public final void setFavoritePoi(RequestFavoritePoiModel model, IProtocolCallback callback) {
        EventReportManager eventReportManager = this.eventReporter;
        // A null model reports -1. Unlike the searches, a null callback does not stop the request,
        // which goes out with SearchRequest code 0.
        if (model == null) {
            postError(-1, "param is null", callback);
            eventReportManager.onEventSetFavoritePoi(-1);
            return;
        }
        eventReportManager.onEventSetFavoritePoi(model.getFavoriteType());
        if (checkNaviReady(callback)) {
            bindNaviSdk(new SearchRequest(this, model, callback, (byte) 0));
        }
    }

    @Override
    public final void setMapSetting(int type, int action, IProtocolCallback callback) {
        // Only type is reported, not action; the request uses MapOperationCallback code 1.
        this.eventReporter.onEventSetMapSetting(type);
        if (checkNaviReady(callback)) {
            bindNaviSdk(new MapOperationCallback(this, type, action, callback, (byte) 1));
        }
    }

    @Override
    public final void setNaviType(int action, IProtocolCallback callback) {
        this.eventReporter.onEventSetNaviType(action);
        if (checkNaviReady(callback)) {
            // Only 0 and 1 pass. For example, 2 posts "naviType is an illegal param, naviType:2".
            if (action != 0 && 1 != action) {
                postError(-1, "naviType is an illegal param, naviType:" + action, callback);
                return;
            }
            bindNaviSdk(new NaviSdkCallInvoker(this, action, callback, (byte) 8));
        }
    }

    @Override
    public final void setPoiDetailFavorite(int favoriteType, IProtocolCallback callback) {
        Logger2.info("NaviSdkImpl", "setPoiDetailFavorite, favoriteType=" + favoriteType);
        bindNaviSdk(new NaviSdkCallInvoker(this, favoriteType, callback, (byte) 14));
    }

    @Override
    public final void setProtocolListener(IProtocolListener listener) {
        // Replaces any earlier listener, and null clears it. The listener is also passed to the
        // event reporter.
        this.protocolListener = listener;
        this.eventReporter.onEventSetProtocolListener(listener);
    }

    @Override
    public final void setRoadConditionViewVisibility(int mapConditionVisibility, IProtocolCallback callback) {
        // The visibility value is reported and forwarded unchecked with code 9.
        this.eventReporter.onEventSetRoadConditionViewVisibility(mapConditionVisibility);
        if (checkNaviReady(callback)) {
            bindNaviSdk(new NaviSdkCallInvoker(this, mapConditionVisibility, callback, (byte) 9));
        }
    }

    @Override
    public final void showMyLocation(int type, IProtocolCallback callback) {
        // The type is reported and forwarded unchecked with code 1.
        this.eventReporter.onEventShowMyLocation(type);
        if (checkNaviReady(callback)) {
            bindNaviSdk(new NaviSdkCallInvoker(this, type, callback, (byte) 1));
        }
    }

    @Override
    public final void showNavigationBar(boolean isShowBar) {
        // Same disconnected handling as exitApp. The bar state is not applied when bindNaviSdk is
        // given null.
        if (!isServiceConnected()) {
            Logger2.info("NaviSdkImpl", "exitApp error showNavigationBar?" + SdkGlobals.sdkManager.isConnected() + ", getNaviSdkServiceSync()=" + ((INaviSdkService) this.attrs));
            bindNaviSdk(null);
            return;
        }
        try {
            ((INaviSdkService) this.attrs).showNavigationBar(isShowBar);
        } catch (Exception e) {
            Logger2.error("NaviSdkImpl", "showNavigationBar", e);
        }
    }

    @Override
    public final void showStatusBar(boolean isShowBar) {
        // Same shape as showNavigationBar, calling showStatusBar on the service.
        if (!isServiceConnected()) {
            Logger2.info("NaviSdkImpl", "exitApp error showStatusBar?" + SdkGlobals.sdkManager.isConnected() + ", getNaviSdkServiceSync()=" + ((INaviSdkService) this.attrs));
            bindNaviSdk(null);
            return;
        }
        try {
            ((INaviSdkService) this.attrs).showStatusBar(isShowBar);
        } catch (Exception e) {
            Logger2.error("NaviSdkImpl", "showStatusBar", e);
        }
    }

    @Override
    public final void startDirectNavi(RouteAndCarStateModel model, IProtocolCallback callback) {
        Logger2.info("NaviSdkImpl", "startDirectNavi isConnected?" + (!SdkGlobals.sdkManager.isConnected()));
        this.eventReporter.onEventStartDirectNavi();
        // A null model posts its error without running checkNaviReady. The event has already been
        // reported above.
        if (model == null) {
            postError(-1, "model = null", callback);
        } else if (checkNaviReady(callback)) {
            // The checks run in a fixed order and the first failure wins: actionType, strategy,
            // plate, avoid restriction value, plate again when avoidance is on, broadcast mode,
            // direction mode, end POI. This method has no launch-Intent fallback.
            int actionType = model.getActionType();
            if (actionType == 0 || 1 == actionType) {
                if (isKnownStrategy(model.getStrategy())) {
                    // An empty plate passes this first test; a non-empty one must pass
                    // CarPlateValidator.
                    if (TextUtils.isEmpty(model.getCarPlate()) || CarPlateValidator.isValid(model.getCarPlate())) {
                        if (SdkConfig.ConfigAvoidRestriction.isExistAvoidRestriction(model.getAvoidRestriction())) {
                            // For example, an empty plate with avoidance on passes the first plate
                            // test but fails here with the same "carPlate params error" message.
                            if (model.getAvoidRestriction() == SdkConfig.ConfigAvoidRestriction.AVOID_RESTRICTIONS_ON.value && (TextUtils.isEmpty(model.getCarPlate()) || !CarPlateValidator.isValid(model.getCarPlate()))) {
                                postError(-1, "carPlate params error", callback);
                                return;
                            } else if (SdkConfig.NaviBroadcastMode.findByValue(model.getNaviBroadcastMode()) == null) {
                                postError(-1, "naviBroadcastMode params error", callback);
                                return;
                            } else if (SdkConfig.ConfigMapDirectionMode.findByValue(model.getConfigMapDirectionMode()) == null) {
                                postError(-1, "mapDirectionMode params error", callback);
                                return;
                            } else {
                                ProtocolPoi endProtocolPoi = model.getEndProtocolPoi();
                                // A null end POI or one with coordinates outside isValidLatLng,
                                // for example lat 95.0, fails here.
                                if (endProtocolPoi == null || !isValidLatLng(endProtocolPoi.getLat(), endProtocolPoi.getLon())) {
                                    postError(-1, "endProtocolPoi params error", callback);
                                    return;
                                }
                                CommonConstants.ParamOpenAndNavi paramOpenAndNavi = new CommonConstants.ParamOpenAndNavi();
                                paramOpenAndNavi.directNaviType = model.getActionType();
                                int strategy = model.getStrategy();
                                paramOpenAndNavi.isAvoidJam = UiUtils.isCodeFourSixSevenEightTwentyFour(strategy);
                                paramOpenAndNavi.isNoHighway = UiUtils.isCodeThreeFiveSixEight(strategy);
                                paramOpenAndNavi.isHighwayFirst = UiUtils.isCodeTwentyOrTwentyFour(strategy);
                                paramOpenAndNavi.isNoToll = UiUtils.isCodeOneFiveSevenEight(strategy);
                                paramOpenAndNavi.isRoadPriority = UiUtils.isCodeThirtyOrThirtyFour(strategy);
                                paramOpenAndNavi.isShortTime = UiUtils.isCodeFortyOrFortyFour(strategy);
                                paramOpenAndNavi.viaPoiList = model.getMidProtocolPois();
                                paramOpenAndNavi.endNode = endProtocolPoi;
                                paramOpenAndNavi.carPlate = model.getCarPlate();
                                // True only for the ON value. Every other accepted restriction
                                // value maps to false.
                                boolean z = model.getAvoidRestriction() == SdkConfig.ConfigAvoidRestriction.AVOID_RESTRICTIONS_ON.value;
                                paramOpenAndNavi.isAvoidRestriction = z;
                                paramOpenAndNavi.mapDirectionMode = model.getConfigMapDirectionMode();
                                paramOpenAndNavi.naviBroadcastMode = model.getNaviBroadcastMode();
                                // The full parameter object goes out with NaviCallbackDispatcher
                                // code 5.
                                bindNaviSdk(new NaviCallbackDispatcher(this, GsonHolder.gson.toJson(paramOpenAndNavi), callback, (byte) 5));
                                return;
                            }
                        }
                        postError(-1, "avoidRestriction params error", callback);
                        return;
                    }
                    postError(-1, "carPlate params error", callback);
                    return;
                }
                postError(-1, "strategy params error", callback);
                return;
            }
            postError(-1, "actionType params error", callback);
        }
    }

    @Override
    public final void startRoute(RouteModel requestRouteExModel, IProtocolCallback callback) {
        EventReportManager eventReportManager = this.eventReporter;
        if (requestRouteExModel == null) {
            postError(-1, "model = null", callback);
            // A null model reports -1 with a null via list.
            eventReportManager.onEventStartRoute(-1, null);
            return;
        }
        eventReportManager.onEventStartRoute(requestRouteExModel.getActionType(), requestRouteExModel.getMidProtocolPois());
        if (checkNaviReady(callback)) {
            int actionType = requestRouteExModel.getActionType();
            if (actionType == 0 || 1 == actionType) {
                int routeStrategy = requestRouteExModel.getStrategy();
                if (isKnownStrategy(routeStrategy)) {
                    ProtocolPoi endProtocolPoi = requestRouteExModel.getEndProtocolPoi();
                    // The end POI is required and must have valid coordinates, while the start POI
                    // is optional on both paths.
                    if (endProtocolPoi == null || !isValidLatLng(endProtocolPoi.getLat(), endProtocolPoi.getLon())) {
                        postError(-1, "requestRouteExModel endProtocolPoi params error", callback);
                        return;
                    }
                    SdkManager sdkManager = SdkGlobals.sdkManager;
                    Logger2.info("NaviSdkImpl", "startRoute isConnected?" + (!sdkManager.isConnected()));
                    // Connected path: no via count limit is checked here, and startNode is copied
                    // even when null.
                    if (sdkManager.isConnected()) {
                        CommonConstants.ParamPageGoToPoi paramPageGoToPoi = new CommonConstants.ParamPageGoToPoi();
                        paramPageGoToPoi.directNaviType = requestRouteExModel.getActionType();
                        int strategy = requestRouteExModel.getStrategy();
                        paramPageGoToPoi.isAvoidJam = UiUtils.isCodeFourSixSevenEightTwentyFour(strategy);
                        paramPageGoToPoi.isNoHighway = UiUtils.isCodeThreeFiveSixEight(strategy);
                        paramPageGoToPoi.isHighwayFirst = UiUtils.isCodeTwentyOrTwentyFour(strategy);
                        paramPageGoToPoi.isNoToll = UiUtils.isCodeOneFiveSevenEight(strategy);
                        paramPageGoToPoi.isRoadPriority = UiUtils.isCodeThirtyOrThirtyFour(strategy);
                        paramPageGoToPoi.isShortTime = UiUtils.isCodeFortyOrFortyFour(strategy);
                        paramPageGoToPoi.viaPoiList = requestRouteExModel.getMidProtocolPois();
                        paramPageGoToPoi.endNode = endProtocolPoi;
                        paramPageGoToPoi.startNode = requestRouteExModel.getStartProtocolPoi();
                        paramPageGoToPoi.needCountDownAutoStartNavi = requestRouteExModel.isNeedCountDownAutoStartNavi();
                        bindNaviSdk(new GoToPoiTask(this, GsonHolder.gson.toJson(paramPageGoToPoi), callback));
                        return;
                    }
                    // Disconnected path: pageType 8 with the strategy flags as separate boolean
                    // extras.
                    Intent intent = createNaviLaunchIntent();
                    Bundle bundle = new Bundle();
                    bundle.putInt("pageType", 8);
                    bundle.putInt("directNaviType", requestRouteExModel.getActionType());
                    boolean isAvoidJam = UiUtils.isCodeFourSixSevenEightTwentyFour(requestRouteExModel.getStrategy());
                    boolean isNoHighway = UiUtils.isCodeThreeFiveSixEight(requestRouteExModel.getStrategy());
                    boolean isHighwayFirst = UiUtils.isCodeTwentyOrTwentyFour(requestRouteExModel.getStrategy());
                    boolean isNoToll = UiUtils.isCodeOneFiveSevenEight(requestRouteExModel.getStrategy());
                    boolean isRoadPriority = UiUtils.isCodeThirtyOrThirtyFour(requestRouteExModel.getStrategy());
                    boolean isShortTime = UiUtils.isCodeFortyOrFortyFour(requestRouteExModel.getStrategy());
                    bundle.putBoolean("avoidJam", isAvoidJam);
                    bundle.putBoolean("noHighway", isNoHighway);
                    bundle.putBoolean("highwayFirst", isHighwayFirst);
                    bundle.putBoolean("noToll", isNoToll);
                    bundle.putBoolean("roadPriority", isRoadPriority);
                    bundle.putBoolean("shortTime", isShortTime);
                    // On this path at most two via POIs are allowed. Three posts "MidProtocolPois
                    // more than 2" before startActivity, so nothing is launched, while a null or
                    // empty list simply omits the viaPoiList extra.
                    if (requestRouteExModel.getMidProtocolPois() != null && requestRouteExModel.getMidProtocolPois().size() > 0) {
                        if (requestRouteExModel.getMidProtocolPois().size() > 2) {
                            postError(-1, "MidProtocolPois more than 2", callback);
                            return;
                        }
                        List list = requestRouteExModel.getMidProtocolPois();
                        bundle.putString("viaPoiList", GsonHolder.gson.toJson(list));
                    }
                    bundle.putString("endNode", GsonHolder.gson.toJson(endProtocolPoi));
                    // The startNode extra is added only when a start POI is given.
                    if (requestRouteExModel.getStartProtocolPoi() != null) {
                        bundle.putString("startNode", GsonHolder.gson.toJson(requestRouteExModel.getStartProtocolPoi()));
                    }
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    postResult(callback, null);
                    return;
                }
                postError(-1, "requestRouteExModel strategy params error", callback);
                return;
            }
            postError(-1, "requestRouteExModel actionType params error", callback);
        }
    }

    @Override
    public final void startRouteShare(String jsonString, String userQuery, String startAddress, IProtocolCallback callback) {
        // All three strings and the callback are forwarded unchecked, with no readiness check.
        bindNaviSdk(new RouteShareSender(this, jsonString, userQuery, startAddress, callback));
    }

    /**
     * Reached only from registerViaPointChangeListener after readiness passed. It uses
     * ListenerCallbackWrapper code 5.
     */
    public final void tryRegisterRealViaPointChangeListener() {
        Logger2.info("NaviSdkImpl", "tryRegisterRealViaPointChangeListener realListener is null?" + (viaPointListener == null));
        Logger2.info("NaviSdkImpl", "tryRegisterRealViaPointChangeListener listenerList.size=" + viaPointListeners.size());
        if (viaPointListener != null) {
            Logger2.info("NaviSdkImpl", "tryRegisterRealViaPointChangeListener real listener already init");
        } else if (!viaPointListeners.isEmpty()) {
            bindNaviSdk(new ListenerCallbackWrapper(this, (byte) 5));
        }
    }

    @Override
    public final synchronized void unRegisterConnectListener(ISdkStateListener listener) {
        if (listener == null) {
            return;
        }
        // Removing an absent listener does nothing, and no final state callback is sent.
        connectListeners.remove(listener);
    }

    @Override
    public final void unRegisterRouteAdasInfoListener(IProtocolCallback callback) {
        Logger2.info("NaviSdkImpl", "unRegisterRouteAdasInfoListener");
        // ProtocolCallbackAdapter code 4, the counterpart of the register call's 3.
        bindNaviSdk(new ProtocolCallbackAdapter(this, callback, (byte) 4));
    }

    @Override
    public final void unRegisterViaPointChangeListener(IViaPointCallbackListener listener) {
        this.eventReporter.onEventUnRegisterViaPointChangeListener();
        if (checkNaviReady(null) && listener != null) {
            if (viaPointListeners.contains(listener)) {
                viaPointListeners.remove(listener);
            }
            // Sends the service unregister (code 6) whenever the list is empty after this call,
            // even if this listener was never registered. viaPointListener is not touched here.
            if (viaPointListeners.size() == 0) {
                Logger2.info("NaviSdkImpl", "unRegisterRealViaPointChangeListener");
                bindNaviSdk(new ListenerCallbackWrapper(this, (byte) 6));
            }
        }
    }

    @Override
    public final void unregisterDistrictChangeListener(ISdkStateListener listener) {
        // Mirrors the register method; neither call is synchronized.
        if (listener != null && districtChangeListeners.contains(listener)) {
            districtChangeListeners.remove(listener);
        }
    }

    @Override
    public final void unregisterLocationListener(ISdkStateListener listener) {
        // No readiness check, unlike the via point version. An empty list after removal sends
        // RealLocationUnregisterTask.
        this.eventReporter.onEventUnregisterLocationListener();
        if (listener != null) {
            if (realLocationListeners.contains(listener)) {
                realLocationListeners.remove(listener);
            }
            if (realLocationListeners.size() == 0) {
                Logger2.info("NaviSdkImpl", "unRegisterRealLocationChangeListener");
                bindNaviSdk(new RealLocationUnregisterTask(this));
            }
        }
    }

    @Override
    public final void unregisterRoadConditionListener(ISdkStateListener listener) {
        this.eventReporter.onEventUnregisterRoadConditionListener();
        if (listener != null) {
            if (roadConditionListeners.contains(listener)) {
                roadConditionListeners.remove(listener);
            }
            // Sends ListenerCallbackWrapper code 4 when no road condition listener remains.
            if (roadConditionListeners.size() == 0) {
                Logger2.info("NaviSdkImpl", "unRegisterRealRoadConditionUpdateListener");
                bindNaviSdk(new ListenerCallbackWrapper(this, (byte) 4));
            }
        }
    }

    @Override
    public final void setMapSetting(int action, String jsonParams, IProtocolCallback callback) {
        // This overload carries a JSON payload in SetMapSettingTask, and the event reports action.
        this.eventReporter.onEventSetMapSetting(action);
        if (checkNaviReady(callback)) {
            bindNaviSdk(new SetMapSettingTask(this, action, jsonParams, callback));
        }
    }

    @Override
    public final void getNaviState(IProtocolCallback callback) {
        this.eventReporter.onEventGetNaviState();
        // Needs a callback. This is the asynchronous form of getNaviState(), using NaviSdkCallback
        // code 9.
        if (checkNaviReady(callback) && callback != null) {
            Logger2.debug("getNaviState begin");
            bindNaviSdk(new NaviSdkCallback(this, callback, (byte) 9));
        }
    }

    @Override
    public final void getNewestRouteInfo(IProtocolCallback callback) {
        this.eventReporter.onEventGetNewestRouteInfo();
        // Needs a callback, and sends NaviSdkCallback code 8 instead of parsing a synchronous
        // result.
        if (checkNaviReady(callback) && callback != null) {
            bindNaviSdk(new NaviSdkCallback(this, callback, (byte) 8));
        }
    }
}
