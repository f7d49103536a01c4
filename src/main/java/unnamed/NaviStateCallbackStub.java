/*
 * Receives navigation state callbacks over Binder and turns each one into a model for the owning
 * NaviSdkImpl. Most handlers log the payload, parse the JSON with the shared GsonHolder.gson into
 * a typed model, and pass it to owner.onModelReceived. When parsing yields nothing,
 * updateNaviInfo, onHighwayExitInfoChanged and onNaviGuideInfoChanged call
 * owner.notifyHideReceived with the model's name instead. District info bypasses onModelReceived
 * and is fanned out directly to the owner's districtChangeListeners.
 */
package unnamed;

import com.tencent.wecarnavi.sdk.bean.AutoJsonBaseModel;
import com.tencent.wecarnavi.sdk.bean.CommonContentModel;
import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;
import com.tencent.wecarnavi.sdk.bean.guide.ApproachCameraModel;
import com.tencent.wecarnavi.sdk.bean.guide.CameraUpdateModel;
import com.tencent.wecarnavi.sdk.bean.guide.ContinueLastNaviModel;
import com.tencent.wecarnavi.sdk.bean.guide.ETCInfoModel;
import com.tencent.wecarnavi.sdk.bean.guide.EntranceAndExitModel;
import com.tencent.wecarnavi.sdk.bean.guide.GuideInfoModel;
import com.tencent.wecarnavi.sdk.bean.guide.HighwayExitInfoModel;
import com.tencent.wecarnavi.sdk.bean.guide.HighwayInstructionModel;
import com.tencent.wecarnavi.sdk.bean.guide.LaneLineInfoModel;
import com.tencent.wecarnavi.sdk.bean.guide.LineInfoModel;
import com.tencent.wecarnavi.sdk.bean.guide.MultiLightCountdownTimerInfo;
import com.tencent.wecarnavi.sdk.bean.guide.NoaBtnClickModel;
import com.tencent.wecarnavi.sdk.bean.guide.OverSpeedInfoModel;
import com.tencent.wecarnavi.sdk.bean.guide.ParkPoiModel;
import com.tencent.wecarnavi.sdk.bean.guide.RoadFacilitiesModel;
import com.tencent.wecarnavi.sdk.bean.guide.RouteEventModel;
import com.tencent.wecarnavi.sdk.bean.guide.SpeedLimitZoneInfoModel;
import com.tencent.wecarnavi.sdk.bean.guide.StartStopEventModel;
import com.tencent.wecarnavi.sdk.bean.guide.TrafficGuideInfoModel;
import com.tencent.wecarnavi.sdk.bean.guide.ViaListEtaInfoModel;
import com.tencent.wecarnavi.sdk.bean.guide.YawEventModel;
import com.tencent.wecarnavi.sdk.bean.location.LocationStatusModel;
import com.tencent.wecarnavi.sdk.bean.map.AutoStatusModel;
import com.tencent.wecarnavi.sdk.bean.map.DrLocationInfo;
import com.tencent.wecarnavi.sdk.bean.map.SdkAutoStatus;
import com.tencent.wecarnavi.sdk.bean.route.DestinationInfoModel;
import com.tencent.wecarnavi.sdk.bean.route.RoadNameModel;
import com.tencent.wecarnavi.sdk.bean.route.RouteLinkInfoModel;
import com.tencent.wecarnavi.sdk.bean.route.RouteResultStateBean;
import com.tencent.wecarnavi.sdk.bean.route.RouteTrafficSegmentModel;
import com.tencent.wecarnavi.sdk.bean.search.DistrictInfoModel;
import com.tencent.wecarnavi.sdk.bean.search.SearchResultStateBean;
import com.tencent.wecarnavi.sdk.bean.setting.BroadcastModeModel;
import com.tencent.wecarnavi.sdk.listener.ISdkStateListener;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class NaviStateCallbackStub extends AidlStubBase {
    public final NaviSdkImpl owner;

    public NaviStateCallbackStub(NaviSdkImpl owner) {
        this.owner = owner;
        // Registers this object as the local implementation for the listener descriptor, so that
        // same-process queryLocalInterface lookups return it directly.
        attachInterface(this, "com.tencent.wecarnavi.sdk.ICommonStateListener");
    }

    @Override
    public final void onGetDistrictInfo(String districtJson) {
        Logger2.log("onGetDistrictInfo json=" + districtJson);
        NaviSdkImpl that = owner;
        // The list is read from the owner on every call, so listeners added later are included.
        ArrayList<ISdkStateListener> cbList = that.districtChangeListeners;

        // Parsing is skipped entirely when no listener is registered.
        if (!cbList.isEmpty()) {
            DistrictInfoModel baseModel = null;

            // Any exception, not only a JSON one, is caught and logged. In that case baseModel
            // stays null and no listener is called.
            try {
                baseModel = GsonHolder.gson.fromJson(districtJson, TypeToken.get(DistrictInfoModel.class));
            } catch (Exception e) {
                Logger2.logError("NaviSdkImpl", "handleGetDistrictInfo json parse error, json=" + districtJson, e);
            }

            if (baseModel != null) {
                // The size is read once, and listeners are then reached by index in list order.
                int len = cbList.size();

                for(int i = 0; i < len; ++i) {
                    ISdkStateListener listener = cbList.get(i);
                    listener.onStateChanged(baseModel);
                }
            }
        }
    }

    @Override
    public final void updateNaviInfo(String modelName, String modelJsonStr) {
        // baseModel stays null when the JSON is null, the name is unknown, or parsing fails. Each
        // of these cases ends in notifyHideReceived(modelName) instead of a model.
        ProtocolBaseModel baseModel = null;

        if (modelJsonStr != null) {
            try {
                // modelName must be non-null whenever JSON is given, because a string switch on
                // null throws NullPointerException. Only JsonParseException is caught here.
                switch (modelName) {
                    // The incoming name RouteNameModel maps to the RoadNameModel class.
                    case "RouteNameModel":
                        baseModel = GsonHolder.gson.fromJson(modelJsonStr, TypeToken.get(RoadNameModel.class));
                        break;

                    case "TrafficGuideInfoModel":
                        baseModel = GsonHolder.gson.fromJson(modelJsonStr, TypeToken.get(TrafficGuideInfoModel.class));
                        break;

                    case "RouteTrafficSegmentModel":
                        baseModel = GsonHolder.gson.fromJson(modelJsonStr, TypeToken.get(RouteTrafficSegmentModel.class));
                        break;

                    case "DestinationInfoModel":
                        baseModel = GsonHolder.gson.fromJson(modelJsonStr, TypeToken.get(DestinationInfoModel.class));
                        break;

                    case "HighwayInstructionModel":
                        baseModel = GsonHolder.gson.fromJson(modelJsonStr, TypeToken.get(HighwayInstructionModel.class));
                        break;

                    case "ETCInfoModel":
                        baseModel = GsonHolder.gson.fromJson(modelJsonStr, TypeToken.get(ETCInfoModel.class));
                        break;

                    case "OverSpeedInfoModel":
                        baseModel = GsonHolder.gson.fromJson(modelJsonStr, TypeToken.get(OverSpeedInfoModel.class));
                        break;

                    case "SpeedLimitZoneInfoModel":
                        baseModel = GsonHolder.gson.fromJson(modelJsonStr, TypeToken.get(SpeedLimitZoneInfoModel.class));
                        break;

                    case "StartStopEventModel":
                        baseModel = GsonHolder.gson.fromJson(modelJsonStr, TypeToken.get(StartStopEventModel.class));
                        break;

                    case "RouteEventModel":
                        baseModel = GsonHolder.gson.fromJson(modelJsonStr, TypeToken.get(RouteEventModel.class));
                        break;

                    case "YawEventModel":
                        baseModel = GsonHolder.gson.fromJson(modelJsonStr, TypeToken.get(YawEventModel.class));
                        break;

                    case "CameraUpdateModel":
                        baseModel = GsonHolder.gson.fromJson(modelJsonStr, TypeToken.get(CameraUpdateModel.class));
                        break;

                    case "ApproachCameraModel":
                        baseModel = GsonHolder.gson.fromJson(modelJsonStr, TypeToken.get(ApproachCameraModel.class));
                        break;

                    case "LineInfoModel":
                        baseModel = GsonHolder.gson.fromJson(modelJsonStr, TypeToken.get(LineInfoModel.class));
                        break;

                    case "HighwayExitInfoModel":
                        baseModel = GsonHolder.gson.fromJson(modelJsonStr, TypeToken.get(HighwayExitInfoModel.class));
                        break;

                    default:
                        // Unknown names are logged and fall through to the hide path below.
                        Logger2.logTag("NaviInfoConvert", "not support now~");
                }
            } catch (JsonParseException e) {
                Logger2.logTag("NaviInfoConvert", "parser error " + e);
            }
        }

        NaviSdkImpl that = owner;
        if (baseModel != null) that.onModelReceived(baseModel);
        else that.notifyHideReceived(modelName);
    }

    @Override
    public final void onAutoStatusChanged(int status) {
        Logger2.log("onAutoStatusChanged status=" + status);
        // A status-only update wraps the bare code with no JSON payload.
        AutoStatusModel model = new AutoStatusModel(status);
        owner.onModelReceived(model);
    }

    @Override
    public final void onAutoStatusChangedDetail(int status, String json) {
        Logger2.log("onAutoStatusChangedDetail status=" + status + "\tjson = " + json);
        // Status codes that SdkAutoStatus does not recognise are logged and dropped.
        SdkAutoStatus autoStatus = SdkAutoStatus.findByValue(status);

        if (autoStatus == null) {
            Logger2.log("onAutoStatusChangedDetail autoStatus not find value");
            return;
        }

        NaviSdkImpl that;
        // ordinal positions of the SdkAutoStatus values that carry a JSON payload
        switch (autoStatus) {
            case COMMON_CONTENT:
                // The common-content payload is handed to CommonContentModel as the raw JSON
                // string instead of being parsed through Gson.
                CommonContentModel model = new CommonContentModel(json);
                that = owner;
                that.onModelReceived(new AutoStatusModel(status, model));
                break;

            case LOCATION_STATUS:
                that = owner;
                that.onModelReceived(new AutoStatusModel(status, (AutoJsonBaseModel) UiUtils.resolveByClass(GsonHolder.gson, LocationStatusModel.class, json)));
                break;

            // Show and hide share one bean type, and the forwarded status code tells them apart.
            case ROUTE_RESULT_SHOW:
            case ROUTE_RESULT_HIDE:
                that = owner;
                that.onModelReceived(new AutoStatusModel(status, (AutoJsonBaseModel) UiUtils.resolveByClass(GsonHolder.gson, RouteResultStateBean.class, json)));
                break;

            case SEARCH_RESULT_HIDE:
            case SEARCH_RESULT_SHOW:
                that = owner;
                that.onModelReceived(new AutoStatusModel(status, (AutoJsonBaseModel) UiUtils.resolveByClass(GsonHolder.gson, SearchResultStateBean.class, json)));
                break;

            case MULTI_LIGHT_COUNTDOWN:
                that = owner;
                that.onModelReceived(new AutoStatusModel(status, (AutoJsonBaseModel) UiUtils.resolveByClass(GsonHolder.gson, MultiLightCountdownTimerInfo.class, json)));
                break;

            default:
                // Other statuses produce no model from this method.
                Logger2.log("onAutoStatusChangedDetail status needn't json");
        }
    }

    @Override
    public final void onEntranceAndExitChanged(String entranceAndExitJsonStr) {
        Logger2.log("onEntranceAndExitChanged json=" + entranceAndExitJsonStr);
        // Whatever resolveByClass returns is forwarded without a null check, so no hide
        // notification is ever sent from here.
        EntranceAndExitModel model = (EntranceAndExitModel) UiUtils.resolveByClass(GsonHolder.gson, EntranceAndExitModel.class, entranceAndExitJsonStr);
        owner.onModelReceived(model);
    }

    @Override
    public final void onHighwayExitInfoChanged(String json) {
        Logger2.logTag("NaviSdkImpl", "onHighwayExitInfoChanged json=" + json);
        HighwayExitInfoModel model = (HighwayExitInfoModel) UiUtils.resolveByClass(GsonHolder.gson, HighwayExitInfoModel.class, json);
        NaviSdkImpl that = owner;
        // A null model is reported as a hide under the same name that updateNaviInfo uses for this
        // model.
        if (model != null) that.onModelReceived(model);
        else that.notifyHideReceived("HighwayExitInfoModel");
    }

    @Override
    public final void onCurrentRoadNameUpdate(String json) {
        Logger2.logTag("NaviSdkImpl", "onCurrentRoadNameUpdate json=" + json);
        RoadNameModel model = (RoadNameModel) UiUtils.resolveByClass(GsonHolder.gson, RoadNameModel.class, json);
        owner.onModelReceived(model);
    }

    @Override
    public final void onRouteLinkInfoUpdate(String json) {
        Logger2.logTag("NaviSdkImpl", "onRouteLinkInfoUpdate json=" + json);
        RouteLinkInfoModel model = (RouteLinkInfoModel) UiUtils.resolveByClass(GsonHolder.gson, RouteLinkInfoModel.class, json);
        owner.onModelReceived(model);
    }

    @Override
    public final void onViaEtaUpdate(String json) {
        Logger2.log("onViaEtaUpdate json=" + json);
        ViaListEtaInfoModel viaListEtaInfoModel = (ViaListEtaInfoModel) UiUtils.resolveByClass(GsonHolder.gson, ViaListEtaInfoModel.class, json);
        owner.onModelReceived(viaListEtaInfoModel);
    }

    @Override
    public final void onNmeaInfoChanged(String json) {
        // The log text reads onDrLocationInfoChanged, not this method's name. The raw JSON goes to
        // DrLocationInfo unparsed.
        Logger2.log("onDrLocationInfoChanged dataJsonStr=" + json);
        DrLocationInfo info = new DrLocationInfo(json);
        owner.onModelReceived(info);
    }

    @Override
    public final void onNaviGuideInfoChanged(String naviInfo) {
        Logger2.log("onNaviGuideInfoChanged json=" + naviInfo);
        GuideInfoModel model = (GuideInfoModel) UiUtils.resolveByClass(GsonHolder.gson, GuideInfoModel.class, naviInfo);
        NaviSdkImpl that = owner;
        if (model != null) {
            // fillData receives the owner's context and runs before dispatch, so receivers get the
            // filled model.
            GuideInfoModel.fillData(that.context, model);
            that.onModelReceived(model);
        } else {
            that.notifyHideReceived("GuideInfoModel");
        }
    }

    @Override
    public final void onLaneLineInfoChanged(String laneInfo) {
        Logger2.log("onLaneLineInfoChanged");
        // LaneLineTypeToken supplies the generic list type through its type field, which a plain
        // class literal cannot carry.
        Type type = new LaneLineTypeToken().type;
        // The result is used as a raw List. LaneLineInfoModel.initData then receives the owner's
        // context before the model is dispatched.
        List lineInfos = (List) GsonHolder.gson.fromJson(laneInfo, type);
        LaneLineInfoModel model = new LaneLineInfoModel(lineInfos);
        NaviSdkImpl that = owner;
        LaneLineInfoModel.initData(that.context, model);
        that.onModelReceived(model);
    }

    @Override
    public final void onSettingItemChange(int type, String json) {
        Logger2.log("onBroadcastModeChange json=" + json);
        // Only setting type 1 is handled, parsed as BroadcastModeModel. Every other type is logged
        // and ignored.
        if (1 == type) {
            BroadcastModeModel model = (BroadcastModeModel) UiUtils.resolveByClass(GsonHolder.gson, BroadcastModeModel.class, json);
            owner.onModelReceived(model);
        }
    }

    @Override
    public final void onParkPoiListChanged(String json) {
        Logger2.log("onParkPoiListChanged json=" + json);
        ParkPoiModel model = new ParkPoiModel();
        Type type = new ParkPoiTypeToken().type;
        // Gson returns null for null or empty input, so the model can be dispatched with a null
        // list.
        List poiInfos = (List) GsonHolder.gson.fromJson(json, type);
        model.setPoiInfoList(poiInfos);
        owner.onModelReceived(model);
    }

    @Override
    public final void onNoaBtnClick() {
        Logger2.log("onNoaBtnClick");
        // This payload-free event is forwarded as a new empty model instance, as
        // onShowContinueLastNaviDialog also does.
        NoaBtnClickModel clickModel = new NoaBtnClickModel();
        owner.onModelReceived(clickModel);
    }

    @Override
    public final void onRoadFacilities(int facilities) {
        Logger2.log("onRoadFacilities type=" + facilities);
        // The facility code is wrapped unchanged, with no validation.
        RoadFacilitiesModel model = new RoadFacilitiesModel(facilities);
        owner.onModelReceived(model);
    }

    @Override
    public final void onShowContinueLastNaviDialog() {
        Logger2.log("onShowContinueLastNaviDialog");
        ContinueLastNaviModel model = new ContinueLastNaviModel();
        owner.onModelReceived(model);
    }
}
