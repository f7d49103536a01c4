/*
 * Carries out one navigation-service request, chosen by a request code, once a service lookup
 * reports back. On success the given INaviSdkService is called with a request-specific callback
 * object built from this instance; if that call throws, the error goes to the helper with a label
 * naming the request. On failure no service method runs, and the throwable goes to the helper's
 * onBindUnknownException under that request's label. The switch in onFail and the one in onSuccess
 * must stay aligned case by case, because the same code selects both the label and the service
 * method.
 */
package unnamed;

import android.os.RemoteException;

import com.tencent.wecarnavi.sdk.INaviSdkService;
import com.tencent.wecarnavi.sdk.AsyncResultCallback;
import com.tencent.wecarnavi.sdk.listener.IProtocolCallback;

/**
 * One instance serves one request; the owning helper and the caller's callback are fixed at
 * construction and shared by every path below.
 */
public final class NaviSdkCallback implements AsyncResultCallback {
   // Selects which service request this callback performs.
   public final byte requestType;
   /**
    * Receives every error report; the per-request callback objects are constructed with this
    * instance, whose helper and callback fields are public.
    */
   public final NaviSdkImpl helper;
   public final IProtocolCallback callback;

   /**
    * Codes 0 to 28 map to named requests; any other value, negative ones included, takes the
    * default branch, getDestinationProperty.
    */
   public NaviSdkCallback(NaviSdkImpl helper, IProtocolCallback callback, byte requestType) {
      this.requestType = requestType;
      this.helper = helper;
      this.callback = callback;
   }

   /**
    * Failure path: the caller's callback is handed to the helper together with the request's label
    * and the throwable.
    */
   @Override
   public final void onFail(Throwable e) {
      switch (this.requestType) {
         case 0:
            this.helper.onBindUnknownException(this.callback, "getPoiDetailInfo", e);
            break;
         case 1:
            this.helper.onBindUnknownException(this.callback, "getGuideSegmentInfo", e);
            break;
         case 2:
            this.helper.onBindUnknownException(this.callback, "getMainRouteShapePoint", e);
            break;
         case 3:
            this.helper.onBindUnknownException(this.callback, "getLayerMapOperable", e);
            break;
         case 4:
            this.helper.onBindUnknownException(this.callback, "favoriteCurrentPoi", e);
            break;
         case 5:
            this.helper.onBindUnknownException(this.callback, "requestGuideInfo", e);
            break;
         case 6:
            this.helper.onBindUnknownException(this.callback, "requestHighwayExitInfo", e);
            break;
         case 7:
            this.helper.onBindUnknownException(this.callback, "requestNewestLaneLineInfo", e);
            break;
         case 8:
            this.helper.onBindUnknownException(this.callback, "getNewestRouteInfo", e);
            break;
         case 9:
            // This label differs from the onSuccess path, which reports getNaviState error.
            this.helper.onBindUnknownException(this.callback, "getNaviState onFail", e);
            break;
         case 10:
            this.helper.onBindUnknownException(this.callback, "getViaPointList", e);
            break;
         case 11:
            this.helper.onBindUnknownException(this.callback, "getAllRouteList", e);
            break;
         case 12:
            this.helper.onBindUnknownException(this.callback, "getCurrentPageTag", e);
            break;
         case 13:
            this.helper.onBindUnknownException(this.callback, "getAppState", e);
            break;
         case 14:
            this.helper.onBindUnknownException(this.callback, "closeRouteListPage", e);
            break;
         case 15:
            this.helper.onBindUnknownException(this.callback, "getRouteListPageCountDownState", e);
            break;
         case 16:
            this.helper.onBindUnknownException(this.callback, "cancelRouteListCountDown", e);
            break;
         case 17:
            this.helper.onBindUnknownException(this.callback, "getFavoriteList", e);
            break;
         case 18:
            this.helper.onBindUnknownException(this.callback, "getNaviDirection", e);
            break;
         case 19:
            this.helper.onBindUnknownException(this.callback, "getNaviCongestionInfo", e);
            break;
         // Codes 20 and 21 share the closeMap label, so the label alone doesn't tell them apart.
         case 20:
            this.helper.onBindUnknownException(this.callback, "closeMap", e);
            break;
         case 21:
            this.helper.onBindUnknownException(this.callback, "closeMap", e);
            break;
         case 22:
            this.helper.onBindUnknownException(this.callback, "getLocationStatusInfo", e);
            break;
         case 23:
            this.helper.onBindUnknownException(this.callback, "openMainSetting", e);
            break;
         // Codes 24, 25 and 26 likewise share the back label.
         case 24:
            this.helper.onBindUnknownException(this.callback, "back", e);
            break;
         case 25:
            this.helper.onBindUnknownException(this.callback, "back", e);
            break;
         case 26:
            this.helper.onBindUnknownException(this.callback, "back", e);
            break;
         case 27:
            this.helper.onBindUnknownException(this.callback, "getHighwayInstructionAll", e);
            break;
         case 28:
            this.helper.onBindUnknownException(this.callback, "getRouteTrafficSegment", e);
            break;
         // Reached for any code outside 0 to 28.
         default:
            this.helper.onBindUnknownException(this.callback, "getDestinationProperty", e);
      }

   }

   /**
    * result must be an INaviSdkService: each cast sits outside its try, so any other type throws
    * ClassCastException to the caller instead of reaching the helper. Cases 0 to 3 report a
    * throwing call through onBindUnknownException, the same method onFail uses, while every later
    * case uses onBindRemoteException.
    */
   @Override
   public final void onSuccess(Object result) {
      switch (this.requestType) {
         case 0: {
            INaviSdkService service = (INaviSdkService)result;
            try {
               // The service answers through the callback object, not through a return value, so
               // nothing is handled here on success.
               service.getPoiDetailInfo(new PoiSearchCallback2(this));
            } catch (RemoteException e) {
               // Reported with the plain request name, exactly as onFail reports code 0.
               this.helper.onBindUnknownException(this.callback, "getPoiDetailInfo", e);
            }
            break;
         }
         case 1: {
            INaviSdkService service = (INaviSdkService)result;
            try {
               // The service method is getGuidanceSegmentInfo, while both the success and the
               // failure path label it getGuideSegmentInfo.
               service.getGuidanceSegmentInfo(new GuidanceSegmentInfoCallback(this));
            } catch (RemoteException e) {
               this.helper.onBindUnknownException(this.callback, "getGuideSegmentInfo", e);
            }
            break;
         }
         case 2: {
            INaviSdkService service = (INaviSdkService)result;
            try {
               service.getMainRouteShapePoint(new MainRouteShapePointCallback(this));
            } catch (RemoteException e) {
               // A failure here goes to Preconditions.handle and is reported to the helper.
               Preconditions.handle(e);
               this.helper.onBindUnknownException(this.callback, "getMainRouteShapePoint", e);
            }
            break;
         }
         case 3: {
            INaviSdkService service = (INaviSdkService)result;
            try {
               service.getLayerMapOperableState(new LayerMapOperableStateCallback(this));
            } catch (Exception e) {
               Preconditions.handle(e);
               this.helper.onBindUnknownException(this.callback, "getLayerMapOperable", e);
            }
            break;
         }
         case 4: {
            INaviSdkService service = (INaviSdkService)result;
            try {
               service.favoriteCurrentPoi(new RouteResultCallback(this));
            } catch (RemoteException e) {
               // From here through code 19 the stack trace is printed before the report; codes 4
               // to 10 add an error suffix to the label.
               e.printStackTrace();
               this.helper.onBindRemoteException(this.callback, "favoriteCurrentPoi error", e);
            }
            break;
         }
         case 5: {
            INaviSdkService service = (INaviSdkService)result;
            try {
               // Code 5 calls getNewestGuideInfo, and both paths label it requestGuideInfo.
               service.getNewestGuideInfo(new GuideInfoCallback(this));
            } catch (RemoteException e) {
               e.printStackTrace();
               this.helper.onBindRemoteException(this.callback, "requestGuideInfo error", e);
            }
            break;
         }
         case 6: {
            INaviSdkService service = (INaviSdkService)result;
            try {
               service.requestHighwayExit(new HighwayExitCallback(this));
            } catch (RemoteException e) {
               e.printStackTrace();
               // The label here is requestHighwayExit error, while onFail uses
               // requestHighwayExitInfo for the same code.
               this.helper.onBindRemoteException(this.callback, "requestHighwayExit error", e);
            }
            break;
         }
         case 7: {
            INaviSdkService service = (INaviSdkService)result;
            try {
               // The getNewestLaneLineInfo call is labelled requestNewestLaneLineInfo on both
               // paths.
               service.getNewestLaneLineInfo(new NewestLaneLineInfoCallback(this));
            } catch (RemoteException e) {
               e.printStackTrace();
               this.helper.onBindRemoteException(this.callback, "requestNewestLaneLineInfo error", e);
            }
            break;
         }
         case 8: {
            INaviSdkService service = (INaviSdkService)result;
            try {
               service.getNewestRouteInfo(new NewestRouteInfoCallback(this));
            } catch (RemoteException e) {
               e.printStackTrace();
               this.helper.onBindRemoteException(this.callback, "getNewestRouteInfo error", e);
            }
            break;
         }
         case 9: {
            INaviSdkService service = (INaviSdkService)result;
            // Only this case logs before calling the service, and on failure it also logs the
            // exception under the NaviSdkImpl tag.
            Logger2.log("getNaviState getNaviSdkService onSuccess ");
            try {
               service.getNaviState(new NaviStateCallback(this));
            } catch (RemoteException e) {
               e.printStackTrace();
               Logger2.logError("NaviSdkImpl", "getNaviState RemoteException error=" + e);
               this.helper.onBindRemoteException(this.callback, "getNaviState error", e);
            }
            break;
         }
         case 10: {
            INaviSdkService service = (INaviSdkService)result;
            try {
               service.getViaPointList(new ViaPointListCallback(this));
            } catch (RemoteException e) {
               e.printStackTrace();
               this.helper.onBindRemoteException(this.callback, "getViaPointList error", e);
            }
            break;
         }
         case 11: {
            INaviSdkService service = (INaviSdkService)result;
            try {
               service.getAllRouteList(new AllRouteListCallback(this));
            } catch (RemoteException e) {
               e.printStackTrace();
               // From code 11 on, labels drop the error suffix and match onFail's names.
               this.helper.onBindRemoteException(this.callback, "getAllRouteList", e);
            }
            break;
         }
         case 12: {
            INaviSdkService service = (INaviSdkService)result;
            try {
               service.getCurrentPageTag(new CurrentPageTagCallback(this));
            } catch (RemoteException e) {
               e.printStackTrace();
               this.helper.onBindRemoteException(this.callback, "getCurrentPageTag", e);
            }
            break;
         }
         case 13: {
            INaviSdkService service = (INaviSdkService)result;
            try {
               service.getAppState(new AppStateCallback(this));
            } catch (RemoteException e) {
               e.printStackTrace();
               this.helper.onBindRemoteException(this.callback, "getAppState", e);
            }
            break;
         }
         case 14: {
            INaviSdkService service = (INaviSdkService)result;
            try {
               // RouteResultCallback is used by codes 4, 14, 16, 20, 23 and 25, each with its own
               // service method.
               service.closeRouteListPage(new RouteResultCallback(this));
            } catch (RemoteException e) {
               e.printStackTrace();
               this.helper.onBindRemoteException(this.callback, "closeRouteListPage", e);
            }
            break;
         }
         case 15: {
            INaviSdkService service = (INaviSdkService)result;
            try {
               // Code 15 calls getRouteListCountDownState but labels it
               // getRouteListPageCountDownState on both paths.
               service.getRouteListCountDownState(new RouteListCountDownStateCallback(this));
            } catch (RemoteException e) {
               e.printStackTrace();
               this.helper.onBindRemoteException(this.callback, "getRouteListPageCountDownState", e);
            }
            break;
         }
         case 16: {
            INaviSdkService service = (INaviSdkService)result;
            try {
               // The cancelRouteListPageCountDown call is labelled cancelRouteListCountDown on
               // both paths.
               service.cancelRouteListPageCountDown(new RouteResultCallback(this));
            } catch (RemoteException e) {
               e.printStackTrace();
               this.helper.onBindRemoteException(this.callback, "cancelRouteListCountDown", e);
            }
            break;
         }
         case 17: {
            INaviSdkService service = (INaviSdkService)result;
            try {
               service.getFavoriteList(new FavoriteListCallback(this));
            } catch (RemoteException e) {
               e.printStackTrace();
               this.helper.onBindRemoteException(this.callback, "getFavoriteList", e);
            }
            break;
         }
         case 18: {
            INaviSdkService service = (INaviSdkService)result;
            try {
               service.getNaviDirection(new NaviDirectionCallback(this));
            } catch (RemoteException e) {
               e.printStackTrace();
               this.helper.onBindRemoteException(this.callback, "getNaviDirection", e);
            }
            break;
         }
         case 19: {
            INaviSdkService service = (INaviSdkService)result;
            try {
               service.getNaviCongestionInfo(new NaviCongestionInfoCallback(this));
            } catch (RemoteException e) {
               e.printStackTrace();
               this.helper.onBindRemoteException(this.callback, "getNaviCongestionInfo", e);
            }
            break;
         }
         case 20: {
            INaviSdkService service = (INaviSdkService)result;
            try {
               service.closeMap(new RouteResultCallback(this));
            } catch (RemoteException e) {
               // From code 20 on, errors are logged through Logger2.logException under the
               // NaviSdkImpl tag instead of printing the stack trace.
               Logger2.logException("NaviSdkImpl", "closeMap", e);
               this.helper.onBindRemoteException(this.callback, "closeMap", e);
            }
            break;
         }
         case 21: {
            INaviSdkService service = (INaviSdkService)result;
            try {
               // Calls routeShare with a ResultForwarder and reports under the closeMap label,
               // matching onFail for code 21.
               service.routeShare(new ResultForwarder(this));
            } catch (RemoteException e) {
               Logger2.logException("NaviSdkImpl", "closeMap", e);
               this.helper.onBindRemoteException(this.callback, "closeMap", e);
            }
            break;
         }
         case 22: {
            INaviSdkService service = (INaviSdkService)result;
            try {
               // Request 22 logs and reports under getLocationStatusInfo.
               service.getLocationStatusInfo(new LocationStatusInfoCallback(this));
            } catch (RemoteException e) {
               Logger2.logException("NaviSdkImpl", "getLocationStatusInfo", e);
               this.helper.onBindRemoteException(this.callback, "getLocationStatusInfo", e);
            }
            break;
         }
         case 23: {
            INaviSdkService service = (INaviSdkService)result;
            try {
               service.openMainSetting(new RouteResultCallback(this));
            } catch (RemoteException e) {
               Logger2.logException("NaviSdkImpl", "openMainSetting", e);
               this.helper.onBindRemoteException(this.callback, "openMainSetting", e);
            }
            break;
         }
         case 24: {
            INaviSdkService service = (INaviSdkService)result;
            try {
               // Code 24 is the only request that uses ActionResultCallback.
               service.back(new ActionResultCallback(this));
            } catch (RemoteException e) {
               Logger2.logException("NaviSdkImpl", "back", e);
               this.helper.onBindRemoteException(this.callback, "back", e);
            }
            break;
         }
         case 25: {
            INaviSdkService service = (INaviSdkService)result;
            try {
               // Returns to the self location, yet logs and reports under back, as codes 24 and 26
               // do.
               service.returnSelfLocation(new RouteResultCallback(this));
            } catch (RemoteException e) {
               Logger2.logException("NaviSdkImpl", "back", e);
               this.helper.onBindRemoteException(this.callback, "back", e);
            }
            break;
         }
         case 26: {
            INaviSdkService service = (INaviSdkService)result;
            try {
               // Speed-limit query; its errors also carry the back label.
               service.getCurrentRoadSpeedLimit(new RoadSpeedLimitCallback(this));
            } catch (RemoteException e) {
               Logger2.logException("NaviSdkImpl", "back", e);
               this.helper.onBindRemoteException(this.callback, "back", e);
            }
            break;
         }
         case 27: {
            INaviSdkService service = (INaviSdkService)result;
            try {
               service.getHighwayInstructionAll(new HighwayInstructionCallback(this));
            } catch (RemoteException e) {
               Logger2.logException("NaviSdkImpl", "getHighwayInstructionAll", e);
               this.helper.onBindRemoteException(this.callback, "getHighwayInstructionAll", e);
            }
            break;
         }
         case 28: {
            INaviSdkService service = (INaviSdkService)result;
            try {
               service.getRouteTrafficSegment(new RouteTrafficSegmentCallback(this));
            } catch (RemoteException e) {
               Logger2.logException("NaviSdkImpl", "getRouteTrafficSegment", e);
               this.helper.onBindRemoteException(this.callback, "getRouteTrafficSegment", e);
            }
            break;
         }
         default: {
            // Same shape as the numbered cases, reached for every unlisted code.
            INaviSdkService service = (INaviSdkService)result;
            try {
               service.getDestinationProperty(new DestinationPropertyCallback(this));
            } catch (RemoteException e) {
               Logger2.logException("NaviSdkImpl", "getDestinationProperty", e);
               this.helper.onBindRemoteException(this.callback, "getDestinationProperty", e);
            }
         }
      }

   }
}
