/*
 * Turns calls on the navigation SDK interfaces into binder transactions. asInterface is the entry
 * point: it returns the in-process implementation when the binder has one registered under
 * INaviSdkService.DESCRIPTOR, and otherwise wraps the binder in Proxy. Each Proxy and
 * MapSurfaceApiProxy method goes through BaseProxy.call, passing a transaction code, a Writer
 * lambda that appends the arguments in a fixed order and a Reader lambda that decodes the reply.
 * The map-surface proxy is built in this file only by getMapSurfaceApi, which wraps the binder
 * found in that method's reply. The proxies share no state beyond the remote binder each one
 * holds.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import com.tencent.wecarnavi.sdk.ICommonStateListener;
import com.tencent.wecarnavi.sdk.IHomeAndCompanyChangeListener;
import com.tencent.wecarnavi.sdk.IMapSurfaceApi;
import com.tencent.wecarnavi.sdk.IRoadConditionUpdateListener;
import com.tencent.wecarnavi.sdk.IRouteInfoListener;
import com.tencent.wecarnavi.sdk.INaviSdkService;
import com.tencent.wecarnavi.sdk.bean.ISdkResultCallback;
import com.tencent.wecarnavi.sdk.bean.ISdkResultStateListener;
import com.tencent.wecarnavi.sdk.bean.ITTSPlayCallback;
import com.tencent.wecarnavi.sdk.bean.map.IMapSurfaceListener;
import com.tencent.wecarnavi.sdk.bean.map.IMapSurfaceMonitorListener;
import com.tencent.wecarnavi.sdk.bean.map.IStyleModeChangedListener;
import com.tencent.wecarnavi.sdk.bean.map.LocationDetailInfo;
import com.tencent.wecarnavi.sdk.bean.search.AlongTheWaySearchParam;
import com.tencent.wecarnavi.sdk.bean.search.AroundSearchParam;
import com.tencent.wecarnavi.sdk.bean.search.GeoCoordinate;
import com.tencent.wecarnavi.sdk.bean.search.HomeCompanyAroundSearchParam;
import com.tencent.wecarnavi.sdk.bean.search.KeywordSearchParam;
import com.tencent.wecarnavi.sdk.listener.IRouteAdasInfoListener;
import com.tencent.wecarnavi.sdk.listener.IViaPointChangeStateListener;

/**
 * Client side of the navigation service's binder (INaviSdkService, and the map-surface binder it
 * hands out): asInterface gives the local object in the same process, otherwise a proxy whose
 * transaction codes follow the interface's method order. Callbacks travel as binders, models as
 * JSON text, a Surface or MotionEvent as a flagged parcelable.
 */
public final class NaviSdkServiceStub {
    /**
     * Private and not called here, so the outer class serves only as a namespace for asInterface
     * and the nested proxies.
     */
    private NaviSdkServiceStub() {
    }

    /**
     * A null binder yields null rather than a proxy, so callers must check the result before use.
     */
    public static INaviSdkService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        // queryLocalInterface gives a non-null object only when the binder is a local Binder that
        // registered an interface under this descriptor, which means caller and service share a
        // process; calls then reach the object directly with no parceling.
        IInterface local = binder.queryLocalInterface(INaviSdkService.DESCRIPTOR);
        // The instanceof check also covers a local object registered under this descriptor that
        // does not implement INaviSdkService; such a binder falls through to a proxy.
        if (local instanceof INaviSdkService) {
            return (INaviSdkService) local;
        }
        // A new Proxy is built on each call and none is cached, so repeated lookups give distinct
        // proxy objects over the same binder.
        return new Proxy(binder);
    }

    /**
     * Appends one method's arguments to the request parcel. The write order is the wire format the
     * receiving side reads back in the same order, so swapping two writes of the same type still
     * compiles but hands the remote side the arguments in the wrong places.
     */
    interface Writer {
        void write(Parcel data);
    }

    /**
     * Decodes the method's return value from the reply once any remote exception has been
     * rethrown; each reader lambda in this file reads exactly one value.
     */
    interface Reader<T> {
        T read(Parcel reply);
    }

    /** One transaction: the interface token, the arguments, then the reply's value. */
    abstract static class BaseProxy {
        /**
         * The binder every transaction is sent on; asBinder hands it back, so passing this proxy
         * to another binder call sends this same binder.
         */
        final IBinder remote;
        /**
         * Interface token written at the head of each request; Proxy and MapSurfaceApiProxy pass
         * their own DESCRIPTOR, which the receiving stub checks before it reads any argument.
         */
        final String descriptor;

        BaseProxy(IBinder remote, String descriptor) {
            this.remote = remote;
            this.descriptor = descriptor;
        }

        /**
         * Required by IInterface; callers that write this proxy into a parcel with
         * writeStrongBinder send the remote binder, not a new one.
         */
        public IBinder asBinder() {
            return remote;
        }

        /**
         * Both parcels come from the pool and go back to it in finally, even when transact or
         * readException throws, so a failing call does not leak them. Flags 0 (not FLAG_ONEWAY)
         * makes the call synchronous: transact blocks until the remote side replies. Example:
         * call(10, null, null) sends only the token, waits, and returns null.
         */
        final <T> T call(int code, Writer writer, Reader<T> reader) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                // Must be written before any argument, because the receiver checks the token
                // first; writing it later or leaving it out makes that check fail.
                data.writeInterfaceToken(descriptor);
                if (writer != null) {
                    writer.write(data);
                }
                // A remote process that has died shows up here as a DeadObjectException, a
                // RemoteException, which reaches the caller unchanged.
                remote.transact(code, data, reply, 0);
                // Rethrows an exception the remote implementation wrote into the reply, so the
                // reader runs only on a successful reply. A null reader makes void methods return
                // null, which they ignore.
                reply.readException();
                return reader == null ? null : reader.read(reply);
            } finally {
                // The reply is recycled before data and neither may be touched afterwards, so a
                // reader must return values that no longer depend on the parcel; those here return
                // primitives, strings, binders or deserialized objects.
                reply.recycle();
                data.recycle();
            }
        }

        /**
         * Nullable parcelable encoding as AIDL uses it: an int flag, then the object's own fields
         * only when the flag is 1. Example: a null MotionEvent writes the single int 0, a present
         * one writes 1 followed by its writeToParcel output. Flags 0 leaves out
         * PARCELABLE_WRITE_RETURN_VALUE, which fits request arguments.
         */
        static void writeParcelable(Parcel data, Parcelable value) {
            if (value == null) {
                data.writeInt(0);
            } else {
                data.writeInt(1);
                value.writeToParcel(data, 0);
            }
        }
    }

    /** Proxy of INaviSdkService; transaction n is the interface's n-th method. */
    public static final class Proxy extends BaseProxy implements INaviSdkService {
        /**
         * Ties the proxy to INaviSdkService's descriptor, so every call from it carries that
         * token.
         */
        Proxy(IBinder remote) {
            super(remote, INaviSdkService.DESCRIPTOR);
        }

        @Override
        public void registerLocationListener(ISdkResultStateListener listener) throws RemoteException {
            // Listeners and callbacks cross as their binders; a null one becomes a null binder
            // rather than an exception. Register and unregister send the listener's binder, so
            // unregistering with a different listener object sends a different binder.
            call(1, d -> { d.writeStrongBinder(listener != null ? listener.asBinder() : null); }, null);
        }

        @Override
        public void unregisterLocationListener(ISdkResultStateListener listener) throws RemoteException {
            call(2, d -> { d.writeStrongBinder(listener != null ? listener.asBinder() : null); }, null);
        }

        @Override
        public void registerRouteInfoListener(IRouteInfoListener listener) throws RemoteException {
            // Route-info listeners use the same binder-only layout as the location listeners
            // above.
            call(3, d -> { d.writeStrongBinder(listener != null ? listener.asBinder() : null); }, null);
        }

        @Override
        public void unRegisterRouteInfoListener(IRouteInfoListener listener) throws RemoteException {
            call(4, d -> { d.writeStrongBinder(listener != null ? listener.asBinder() : null); }, null);
        }

        @Override
        public void registerCommonStateListener(String tag, ICommonStateListener listener) throws RemoteException {
            // The tag string is written before the listener binder, and unregister uses the same
            // order.
            call(5, d -> { d.writeString(tag); d.writeStrongBinder(listener != null ? listener.asBinder() : null); }, null);
        }

        @Override
        public void unregisterCommonStateListener(String tag, ICommonStateListener listener) throws RemoteException {
            call(6, d -> { d.writeString(tag); d.writeStrongBinder(listener != null ? listener.asBinder() : null); }, null);
        }

        @Override
        public void openMainSetting(ISdkResultCallback callback) throws RemoteException {
            call(7, d -> { d.writeStrongBinder(callback != null ? callback.asBinder() : null); }, null);
        }

        @Override
        public void openSettingByTabEnum(String tab, ISdkResultCallback callback) throws RemoteException {
            call(8, d -> { d.writeString(tab); d.writeStrongBinder(callback != null ? callback.asBinder() : null); }, null);
        }

        @Override
        public void returnSelfLocation(ISdkResultCallback callback) throws RemoteException {
            call(9, d -> { d.writeStrongBinder(callback != null ? callback.asBinder() : null); }, null);
        }

        @Override
        public void cancelSearch() throws RemoteException {
            // No arguments: only the interface token travels, and the empty reply is discarded
            // after the exception check.
            call(10, null, null);
        }

        @Override
        public void changeDestination(String destination, ISdkResultCallback callback) throws RemoteException {
            call(11, d -> { d.writeString(destination); d.writeStrongBinder(callback != null ? callback.asBinder() : null); }, null);
        }

        @Override
        public void continueNaviOpera(int operation, ISdkResultCallback callback) throws RemoteException {
            // Ints and strings go in the declared parameter order, with the callback binder last,
            // the layout followed by each callback-taking method in this proxy.
            call(12, d -> { d.writeInt(operation); d.writeStrongBinder(callback != null ? callback.asBinder() : null); }, null);
        }

        @Override
        public void back(ISdkResultCallback callback) throws RemoteException {
            call(13, d -> { d.writeStrongBinder(callback != null ? callback.asBinder() : null); }, null);
        }

        @Override
        public void playTTS(String text, int priority, int type, ITTSPlayCallback callback) throws RemoteException {
            // Four values in order: text, priority, type, then the TTS callback binder; priority
            // and type are plain ints with no range check on this side.
            call(14, d -> { d.writeString(text); d.writeInt(priority); d.writeInt(type); d.writeStrongBinder(callback != null ? callback.asBinder() : null); }, null);
        }

        @Override
        public void aroundSearch(AroundSearchParam param, ISdkResultCallback callback) throws RemoteException {
            // Search parameters are not parcelables: the shared GsonHolder.gson instance
            // serializes them to JSON and they are sent as one string, so renaming a field of the
            // parameter class can change what the remote side receives.
            call(15, d -> { d.writeString(GsonHolder.gson.toJson(param)); d.writeStrongBinder(callback != null ? callback.asBinder() : null); }, null);
        }

        @Override
        public void antiGeoSearch(GeoCoordinate coordinate, ISdkResultCallback callback) throws RemoteException {
            // A coordinate takes the same JSON route as the search parameters rather than being
            // written as separate numbers.
            call(16, d -> { d.writeString(GsonHolder.gson.toJson(coordinate)); d.writeStrongBinder(callback != null ? callback.asBinder() : null); }, null);
        }

        @Override
        public void alongTheWaySearch(AlongTheWaySearchParam param, ISdkResultCallback callback) throws RemoteException {
            // Both along-the-way searches send the same AlongTheWaySearchParam JSON and differ
            // only in transaction code, 17 here and 18 in the next method.
            call(17, d -> { d.writeString(GsonHolder.gson.toJson(param)); d.writeStrongBinder(callback != null ? callback.asBinder() : null); }, null);
        }

        @Override
        public void alongTheWayKeyWordSearch(AlongTheWaySearchParam param, ISdkResultCallback callback) throws RemoteException {
            call(18, d -> { d.writeString(GsonHolder.gson.toJson(param)); d.writeStrongBinder(callback != null ? callback.asBinder() : null); }, null);
        }

        @Override
        public void selectRoute(int index, ISdkResultCallback callback) throws RemoteException {
            call(19, d -> { d.writeInt(index); d.writeStrongBinder(callback != null ? callback.asBinder() : null); }, null);
        }

        @Override
        public void getNewestRouteInfo(ISdkResultCallback callback) throws RemoteException {
            call(20, d -> { d.writeStrongBinder(callback != null ? callback.asBinder() : null); }, null);
        }

        @Override
        public void getNewestGuideInfo(ISdkResultCallback callback) throws RemoteException {
            call(21, d -> { d.writeStrongBinder(callback != null ? callback.asBinder() : null); }, null);
        }

        @Override
        public void getNewestLaneLineInfo(ISdkResultCallback callback) throws RemoteException {
            call(22, d -> { d.writeStrongBinder(callback != null ? callback.asBinder() : null); }, null);
        }

        @Override
        public void getCurrentRoadSpeedLimit(ISdkResultCallback callback) throws RemoteException {
            call(23, d -> { d.writeStrongBinder(callback != null ? callback.asBinder() : null); }, null);
        }

        @Override
        public boolean modifyNaviVia(String via, ISdkResultCallback callback) throws RemoteException {
            // Both sends a callback binder and returns a value: the reply int is read after the
            // call and any non-zero value becomes true.
            return call(24, d -> { d.writeString(via); d.writeStrongBinder(callback != null ? callback.asBinder() : null); }, r -> r.readInt() != 0);
        }

        @Override
        public String getNewestRouteInfoSync() throws RemoteException {
            // The Sync getters take no callback and return the reply string directly; it is null
            // when the remote side wrote a null string.
            return call(25, null, r -> r.readString());
        }

        @Override
        public String getNewestGuideInfoSync() throws RemoteException {
            return call(26, null, r -> r.readString());
        }

        @Override
        public String getNewestConditionInfo() throws RemoteException {
            return call(27, null, r -> r.readString());
        }

        @Override
        public int getNaviStateSync() throws RemoteException {
            // The reader's Integer is unboxed on return; it is never null because readInt always
            // yields a number.
            return call(28, null, r -> r.readInt());
        }

        @Override
        public void mapOperate(int operation, int value, ISdkResultCallback callback) throws RemoteException {
            // Operation and value are two ints in that order ahead of the callback; naviOpera,
            // code 76, uses the same layout.
            call(29, d -> { d.writeInt(operation); d.writeInt(value); d.writeStrongBinder(callback != null ? callback.asBinder() : null); }, null);
        }

        @Override
        public void parallelSwitch(int type, ISdkResultCallback callback) throws RemoteException {
            call(30, d -> { d.writeInt(type); d.writeStrongBinder(callback != null ? callback.asBinder() : null); }, null);
        }

        @Override
        public void getAllRouteList(ISdkResultCallback callback) throws RemoteException {
            call(31, d -> { d.writeStrongBinder(callback != null ? callback.asBinder() : null); }, null);
        }

        @Override
        public void startRouteShare(String type, String data, String extra, ISdkResultCallback callback) throws RemoteException {
            // Three strings precede the callback in the order type, data, extra; a null string is
            // written as a null string, not an empty one.
            call(32, d -> { d.writeString(type); d.writeString(data); d.writeString(extra); d.writeStrongBinder(callback != null ? callback.asBinder() : null); }, null);
        }

        @Override
        public void layerMapOperate(int layer, boolean enable, ISdkResultCallback callback) throws RemoteException {
            // A boolean crosses as an int, 1 for true and 0 for false; each boolean argument in
            // both proxies is encoded this way.
            call(33, d -> { d.writeInt(layer); d.writeInt(enable ? 1 : 0); d.writeStrongBinder(callback != null ? callback.asBinder() : null); }, null);
        }

        @Override
        public void getLayerMapOperableState(ISdkResultCallback callback) throws RemoteException {
            call(34, d -> { d.writeStrongBinder(callback != null ? callback.asBinder() : null); }, null);
        }

        @Override
        public void scrollWindow(int direction, ISdkResultCallback callback) throws RemoteException {
            call(35, d -> { d.writeInt(direction); d.writeStrongBinder(callback != null ? callback.asBinder() : null); }, null);
        }

        @Override
        public void enableSpeechMode(boolean enable, ISdkResultCallback callback) throws RemoteException {
            call(36, d -> { d.writeInt(enable ? 1 : 0); d.writeStrongBinder(callback != null ? callback.asBinder() : null); }, null);
        }

        @Override
        public void commonOperate(String operation, ISdkResultCallback callback) throws RemoteException {
            call(37, d -> { d.writeString(operation); d.writeStrongBinder(callback != null ? callback.asBinder() : null); }, null);
        }

        @Override
        public void requestFavoriteByType(int type, ISdkResultCallback callback) throws RemoteException {
            call(38, d -> { d.writeInt(type); d.writeStrongBinder(callback != null ? callback.asBinder() : null); }, null);
        }

        @Override
        public void setFavoritePoi(int type, String poi, ISdkResultCallback callback) throws RemoteException {
            // The type int is written before the POI string; the POI is passed as given, not
            // serialized with Gson as the search parameters are.
            call(39, d -> { d.writeInt(type); d.writeString(poi); d.writeStrongBinder(callback != null ? callback.asBinder() : null); }, null);
        }

        @Override
        public void deleteFavoriteByPoiId(String poiId, ISdkResultCallback callback) throws RemoteException {
            call(40, d -> { d.writeString(poiId); d.writeStrongBinder(callback != null ? callback.asBinder() : null); }, null);
        }

        @Override
        public void favoriteCurrentPoi(ISdkResultCallback callback) throws RemoteException {
            call(41, d -> { d.writeStrongBinder(callback != null ? callback.asBinder() : null); }, null);
        }

        @Override
        public void requestHistoryPoi(int type, ISdkResultCallback callback) throws RemoteException {
            call(42, d -> { d.writeInt(type); d.writeStrongBinder(callback != null ? callback.asBinder() : null); }, null);
        }

        @Override
        public void getNaviDirection(ISdkResultCallback callback) throws RemoteException {
            call(43, d -> { d.writeStrongBinder(callback != null ? callback.asBinder() : null); }, null);
        }

        @Override
        public void getGuidanceSegmentInfo(ISdkResultCallback callback) throws RemoteException {
            call(44, d -> { d.writeStrongBinder(callback != null ? callback.asBinder() : null); }, null);
        }

        @Override
        public void cancelRouteListPageCountDown(ISdkResultCallback callback) throws RemoteException {
            call(45, d -> { d.writeStrongBinder(callback != null ? callback.asBinder() : null); }, null);
        }

        @Override
        public void getRouteListCountDownState(ISdkResultCallback callback) throws RemoteException {
            call(46, d -> { d.writeStrongBinder(callback != null ? callback.asBinder() : null); }, null);
        }

        @Override
        public void openUIPage(int page, String params, ISdkResultCallback callback) throws RemoteException {
            call(47, d -> { d.writeInt(page); d.writeString(params); d.writeStrongBinder(callback != null ? callback.asBinder() : null); }, null);
        }

        @Override
        public void closeUIPage(int page, ISdkResultCallback callback) throws RemoteException {
            call(48, d -> { d.writeInt(page); d.writeStrongBinder(callback != null ? callback.asBinder() : null); }, null);
        }

        @Override
        public void getCurrentPageTag(ISdkResultCallback callback) throws RemoteException {
            call(49, d -> { d.writeStrongBinder(callback != null ? callback.asBinder() : null); }, null);
        }

        @Override
        public void registerViaPointChangeListener(IViaPointChangeStateListener listener) throws RemoteException {
            call(50, d -> { d.writeStrongBinder(listener != null ? listener.asBinder() : null); }, null);
        }

        @Override
        public void unRegisterViaPointChangeListener(IViaPointChangeStateListener listener) throws RemoteException {
            call(51, d -> { d.writeStrongBinder(listener != null ? listener.asBinder() : null); }, null);
        }

        @Override
        public void getViaPointList(ISdkResultCallback callback) throws RemoteException {
            call(52, d -> { d.writeStrongBinder(callback != null ? callback.asBinder() : null); }, null);
        }

        @Override
        public void registerRouteAdasInfoListener(IRouteAdasInfoListener listener) throws RemoteException {
            call(53, d -> { d.writeStrongBinder(listener != null ? listener.asBinder() : null); }, null);
        }

        @Override
        public void unRegisterRouteAdasInfoListener(IRouteAdasInfoListener listener) throws RemoteException {
            call(54, d -> { d.writeStrongBinder(listener != null ? listener.asBinder() : null); }, null);
        }

        @Override
        public void getTrafficGuideInfo(ISdkResultCallback callback) throws RemoteException {
            call(55, d -> { d.writeStrongBinder(callback != null ? callback.asBinder() : null); }, null);
        }

        @Override
        public IMapSurfaceApi getMapSurfaceApi() throws RemoteException {
            // The reply carries a binder rather than data; it is wrapped in a new
            // MapSurfaceApiProxy on each call, with no queryLocalInterface check. A null binder in
            // the reply gives null, which callers must handle.
            return call(56, null, r -> { IBinder b = r.readStrongBinder(); return b == null ? null : new MapSurfaceApiProxy(b); });
        }

        @Override
        public void closeRouteListPage(ISdkResultCallback callback) throws RemoteException {
            call(57, d -> { d.writeStrongBinder(callback != null ? callback.asBinder() : null); }, null);
        }

        @Override
        public void registerHomeAndCompanyChangeListener(IHomeAndCompanyChangeListener listener) throws RemoteException {
            call(58, d -> { d.writeStrongBinder(listener != null ? listener.asBinder() : null); }, null);
        }

        @Override
        public void unRegisterHomeAndCompanyChangeListener(IHomeAndCompanyChangeListener listener) throws RemoteException {
            call(59, d -> { d.writeStrongBinder(listener != null ? listener.asBinder() : null); }, null);
        }

        @Override
        public void routeShare(ISdkResultCallback callback) throws RemoteException {
            call(60, d -> { d.writeStrongBinder(callback != null ? callback.asBinder() : null); }, null);
        }

        @Override
        public void showMyLocation(int mode, ISdkResultCallback callback) throws RemoteException {
            call(61, d -> { d.writeInt(mode); d.writeStrongBinder(callback != null ? callback.asBinder() : null); }, null);
        }

        @Override
        public void exitApp() throws RemoteException {
            // Sends only the token and, like each call here, waits for the reply, so the caller
            // blocks until the remote side has handled the request.
            call(62, null, null);
        }

        @Override
        public void selectParkPoiFromTheList(int index, ISdkResultCallback callback) throws RemoteException {
            call(63, d -> { d.writeInt(index); d.writeStrongBinder(callback != null ? callback.asBinder() : null); }, null);
        }

        @Override
        public void getLocationStatusInfo(ISdkResultCallback callback) throws RemoteException {
            call(64, d -> { d.writeStrongBinder(callback != null ? callback.asBinder() : null); }, null);
        }

        @Override
        public void setPoiDetailFavorite(int favorite, ISdkResultCallback callback) throws RemoteException {
            call(65, d -> { d.writeInt(favorite); d.writeStrongBinder(callback != null ? callback.asBinder() : null); }, null);
        }

        @Override
        public void getPoiDetailInfo(ISdkResultCallback callback) throws RemoteException {
            call(66, d -> { d.writeStrongBinder(callback != null ? callback.asBinder() : null); }, null);
        }

        @Override
        public void setDestinationFavorite(int favorite, ISdkResultCallback callback) throws RemoteException {
            call(67, d -> { d.writeInt(favorite); d.writeStrongBinder(callback != null ? callback.asBinder() : null); }, null);
        }

        @Override
        public void setCurrentFavorite(int favorite, ISdkResultCallback callback) throws RemoteException {
            call(68, d -> { d.writeInt(favorite); d.writeStrongBinder(callback != null ? callback.asBinder() : null); }, null);
        }

        @Override
        public void getDestinationProperty(ISdkResultCallback callback) throws RemoteException {
            call(69, d -> { d.writeStrongBinder(callback != null ? callback.asBinder() : null); }, null);
        }

        @Override
        public LocationDetailInfo getLastLocationDetailInfo() throws RemoteException {
            // The location comes back as a JSON string; UiUtils.resolveByClass turns it into an
            // object with the shared Gson, and the result is cast to LocationDetailInfo.
            return call(70, null, r -> (LocationDetailInfo) UiUtils.resolveByClass(GsonHolder.gson, LocationDetailInfo.class, r.readString()));
        }

        @Override
        public void showStatusBar(boolean show) throws RemoteException {
            // The bar toggles take no callback: only the boolean-as-int is sent, and the caller
            // learns of failure only through a thrown exception.
            call(71, d -> { d.writeInt(show ? 1 : 0); }, null);
        }

        @Override
        public void showNavigationBar(boolean show) throws RemoteException {
            call(72, d -> { d.writeInt(show ? 1 : 0); }, null);
        }

        @Override
        public void requestHighwayExit(ISdkResultCallback callback) throws RemoteException {
            call(73, d -> { d.writeStrongBinder(callback != null ? callback.asBinder() : null); }, null);
        }

        @Override
        public void setNaviType(int naviType, ISdkResultCallback callback) throws RemoteException {
            call(74, d -> { d.writeInt(naviType); d.writeStrongBinder(callback != null ? callback.asBinder() : null); }, null);
        }

        @Override
        public void getNaviState(ISdkResultCallback callback) throws RemoteException {
            call(75, d -> { d.writeStrongBinder(callback != null ? callback.asBinder() : null); }, null);
        }

        @Override
        public void naviOpera(int operation, int value, ISdkResultCallback callback) throws RemoteException {
            call(76, d -> { d.writeInt(operation); d.writeInt(value); d.writeStrongBinder(callback != null ? callback.asBinder() : null); }, null);
        }

        @Override
        public void setMapSettingWithStringData(int item, String value, ISdkResultCallback callback) throws RemoteException {
            // Writes the item int, then the value as a string; setMapSetting, code 79, writes the
            // same item int followed by an int value, and getMapSetting, code 78, sends the item
            // alone.
            call(77, d -> { d.writeInt(item); d.writeString(value); d.writeStrongBinder(callback != null ? callback.asBinder() : null); }, null);
        }

        @Override
        public void getMapSetting(int item, ISdkResultCallback callback) throws RemoteException {
            call(78, d -> { d.writeInt(item); d.writeStrongBinder(callback != null ? callback.asBinder() : null); }, null);
        }

        @Override
        public void setMapSetting(int item, int value, ISdkResultCallback callback) throws RemoteException {
            call(79, d -> { d.writeInt(item); d.writeInt(value); d.writeStrongBinder(callback != null ? callback.asBinder() : null); }, null);
        }

        @Override
        public void registerRoadConditionUpdateListener(IRoadConditionUpdateListener listener) throws RemoteException {
            call(80, d -> { d.writeStrongBinder(listener != null ? listener.asBinder() : null); }, null);
        }

        @Override
        public void unRegisterRoadConditionUpdateListener(IRoadConditionUpdateListener listener) throws RemoteException {
            call(81, d -> { d.writeStrongBinder(listener != null ? listener.asBinder() : null); }, null);
        }

        @Override
        public void tryStartNavi(String params, ISdkResultCallback callback) throws RemoteException {
            call(82, d -> { d.writeString(params); d.writeStrongBinder(callback != null ? callback.asBinder() : null); }, null);
        }

        @Override
        public void keyWordSearch(KeywordSearchParam param, ISdkResultCallback callback) throws RemoteException {
            // Keyword search uses the same Gson path as the other searches, although its code sits
            // far from theirs because codes follow method order.
            call(83, d -> { d.writeString(GsonHolder.gson.toJson(param)); d.writeStrongBinder(callback != null ? callback.asBinder() : null); }, null);
        }

        @Override
        public void sdkEventReport(String eventId, String params, boolean immediate) throws RemoteException {
            // No callback here; the trailing boolean is written as an int after the two strings.
            call(84, d -> { d.writeString(eventId); d.writeString(params); d.writeInt(immediate ? 1 : 0); }, null);
        }

        @Override
        public void selectAccompanyRoute(String route, ISdkResultCallback callback) throws RemoteException {
            call(85, d -> { d.writeString(route); d.writeStrongBinder(callback != null ? callback.asBinder() : null); }, null);
        }

        @Override
        public void commonBtnClick(int button, ISdkResultCallback callback) throws RemoteException {
            call(86, d -> { d.writeInt(button); d.writeStrongBinder(callback != null ? callback.asBinder() : null); }, null);
        }

        @Override
        public void getFavoriteList(ISdkResultCallback callback) throws RemoteException {
            call(87, d -> { d.writeStrongBinder(callback != null ? callback.asBinder() : null); }, null);
        }

        @Override
        public void getMainRouteShapePoint(ISdkResultCallback callback) throws RemoteException {
            call(88, d -> { d.writeStrongBinder(callback != null ? callback.asBinder() : null); }, null);
        }

        @Override
        public void homeCompanyAroundSearch(HomeCompanyAroundSearchParam param, ISdkResultCallback callback) throws RemoteException {
            // Home and company around-search parameters are JSON-encoded the same way as the other
            // searches.
            call(89, d -> { d.writeString(GsonHolder.gson.toJson(param)); d.writeStrongBinder(callback != null ? callback.asBinder() : null); }, null);
        }

        @Override
        public void setRoadConditionViewVisibility(int visibility, ISdkResultCallback callback) throws RemoteException {
            call(90, d -> { d.writeInt(visibility); d.writeStrongBinder(callback != null ? callback.asBinder() : null); }, null);
        }

        @Override
        public void getRouteTrafficSegment(ISdkResultCallback callback) throws RemoteException {
            call(91, d -> { d.writeStrongBinder(callback != null ? callback.asBinder() : null); }, null);
        }

        @Override
        public void getLimitCityList(ISdkResultCallback callback) throws RemoteException {
            call(92, d -> { d.writeStrongBinder(callback != null ? callback.asBinder() : null); }, null);
        }

        @Override
        public void getLimitCityRules(String cityCode, String data, ISdkResultCallback callback) throws RemoteException {
            call(93, d -> { d.writeString(cityCode); d.writeString(data); d.writeStrongBinder(callback != null ? callback.asBinder() : null); }, null);
        }

        @Override
        public void getNaviCongestionInfo(ISdkResultCallback callback) throws RemoteException {
            call(94, d -> { d.writeStrongBinder(callback != null ? callback.asBinder() : null); }, null);
        }

        @Override
        public void closeMap(ISdkResultCallback callback) throws RemoteException {
            call(95, d -> { d.writeStrongBinder(callback != null ? callback.asBinder() : null); }, null);
        }

        @Override
        public void getHighwayInstructionAll(ISdkResultCallback callback) throws RemoteException {
            call(96, d -> { d.writeStrongBinder(callback != null ? callback.asBinder() : null); }, null);
        }

        @Override
        public void getAroundSearchFilterList(AroundSearchParam param, ISdkResultCallback callback) throws RemoteException {
            // Sends an AroundSearchParam as JSON, the same kind of payload as aroundSearch, under
            // its own code.
            call(97, d -> { d.writeString(GsonHolder.gson.toJson(param)); d.writeStrongBinder(callback != null ? callback.asBinder() : null); }, null);
        }

        @Override
        public void getAppState(ISdkResultCallback callback) throws RemoteException {
            call(98, d -> { d.writeStrongBinder(callback != null ? callback.asBinder() : null); }, null);
        }

        @Override
        public boolean hasAgreedUserPolicy() throws RemoteException {
            // The reply int becomes a boolean, any non-zero value meaning true.
            return call(99, null, r -> r.readInt() != 0);
        }
    }

    /** Proxy of IMapSurfaceApi; transaction n is the interface's n-th method. */
    public static final class MapSurfaceApiProxy extends BaseProxy implements IMapSurfaceApi {
        /**
         * Uses IMapSurfaceApi's own descriptor, so its codes 1 to 27 form a numbering separate
         * from the service proxy's, even though both start at 1.
         */
        MapSurfaceApiProxy(IBinder remote) {
            super(remote, IMapSurfaceApi.DESCRIPTOR);
        }

        @Override
        public boolean createSurface(android.view.Surface surface, int x, int y, int width, int height, IMapSurfaceListener listener) throws RemoteException {
            // The Surface goes through writeParcelable, so a null surface is written as flag 0
            // with no body; x, y, width and height follow, then the listener binder. The boolean
            // result comes from the reply int.
            return call(1, d -> { writeParcelable(d, surface); d.writeInt(x); d.writeInt(y); d.writeInt(width); d.writeInt(height); d.writeStrongBinder(listener != null ? listener.asBinder() : null); }, r -> r.readInt() != 0);
        }

        @Override
        public boolean removedSurface(long surfaceId) throws RemoteException {
            // In each call that takes a surface id, the id is written first, as a long.
            return call(2, d -> { d.writeLong(surfaceId); }, r -> r.readInt() != 0);
        }

        @Override
        public boolean onPause(long surfaceId) throws RemoteException {
            return call(3, d -> { d.writeLong(surfaceId); }, r -> r.readInt() != 0);
        }

        @Override
        public boolean onResume(long surfaceId) throws RemoteException {
            return call(4, d -> { d.writeLong(surfaceId); }, r -> r.readInt() != 0);
        }

        @Override
        public boolean forceRender(long surfaceId) throws RemoteException {
            return call(5, d -> { d.writeLong(surfaceId); }, r -> r.readInt() != 0);
        }

        @Override
        public boolean updateSurface(long surfaceId, android.view.Surface surface, int width, int height, IMapSurfaceListener listener) throws RemoteException {
            // Same layout as createSurface without x and y and with the surface id in front: id,
            // flagged surface, width, height, listener.
            return call(6, d -> { d.writeLong(surfaceId); writeParcelable(d, surface); d.writeInt(width); d.writeInt(height); d.writeStrongBinder(listener != null ? listener.asBinder() : null); }, r -> r.readInt() != 0);
        }

        @Override
        public boolean onTouchEvent(long surfaceId, android.view.MotionEvent event) throws RemoteException {
            // The MotionEvent is written whole through writeParcelable after the id; a null event
            // sends only flag 0.
            return call(7, d -> { d.writeLong(surfaceId); writeParcelable(d, event); }, r -> r.readInt() != 0);
        }

        @Override
        public boolean zoomMapIn(long surfaceId) throws RemoteException {
            return call(8, d -> { d.writeLong(surfaceId); }, r -> r.readInt() != 0);
        }

        @Override
        public boolean zoomMapOut(long surfaceId) throws RemoteException {
            return call(9, d -> { d.writeLong(surfaceId); }, r -> r.readInt() != 0);
        }

        @Override
        public boolean setScaleLevel(long surfaceId, int scaleLevel) throws RemoteException {
            return call(10, d -> { d.writeLong(surfaceId); d.writeInt(scaleLevel); }, r -> r.readInt() != 0);
        }

        @Override
        public boolean setFollowMode(long surfaceId, boolean follow) throws RemoteException {
            return call(11, d -> { d.writeLong(surfaceId); d.writeInt(follow ? 1 : 0); }, r -> r.readInt() != 0);
        }

        @Override
        public boolean getFollowMode(long surfaceId) throws RemoteException {
            // setFollowMode writes its flag as 1 or 0, and this getter reads any non-zero reply as
            // true.
            return call(12, d -> { d.writeLong(surfaceId); }, r -> r.readInt() != 0);
        }

        @Override
        public int getMapMode(long surfaceId) throws RemoteException {
            // The int getters return the reply's raw int with no mapping to named modes or levels
            // on this side.
            return call(13, d -> { d.writeLong(surfaceId); }, r -> r.readInt());
        }

        @Override
        public int getScaleLevel(long surfaceId) throws RemoteException {
            return call(14, d -> { d.writeLong(surfaceId); }, r -> r.readInt());
        }

        @Override
        public boolean isValid() throws RemoteException {
            // Takes no surface id: only the token is sent, and the reply int decides the result.
            return call(15, null, r -> r.readInt() != 0);
        }

        @Override
        public boolean isRunning(long surfaceId) throws RemoteException {
            return call(16, d -> { d.writeLong(surfaceId); }, r -> r.readInt() != 0);
        }

        @Override
        public void startMapMonitorTask(long surfaceId, int interval, IMapSurfaceMonitorListener listener) throws RemoteException {
            // Returns nothing even though it writes a surface id; the interval int and listener
            // binder follow the id, and the reply is used only for the exception check.
            call(17, d -> { d.writeLong(surfaceId); d.writeInt(interval); d.writeStrongBinder(listener != null ? listener.asBinder() : null); }, null);
        }

        @Override
        public boolean isDisplayingMap(int displayId) throws RemoteException {
            // Display-based calls take an int display id instead of the long surface id, so they
            // write four bytes where the surface calls write eight.
            return call(18, d -> { d.writeInt(displayId); }, r -> r.readInt() != 0);
        }

        @Override
        public boolean isDisplayingArMap(int displayId) throws RemoteException {
            return call(19, d -> { d.writeInt(displayId); }, r -> r.readInt() != 0);
        }

        @Override
        public boolean showARMap(int displayId, boolean show) throws RemoteException {
            return call(20, d -> { d.writeInt(displayId); d.writeInt(show ? 1 : 0); }, r -> r.readInt() != 0);
        }

        @Override
        public int getStyleMode(long surfaceId) throws RemoteException {
            return call(21, d -> { d.writeLong(surfaceId); }, r -> r.readInt());
        }

        @Override
        public boolean setStyleMode(long surfaceId, int styleMode) throws RemoteException {
            return call(22, d -> { d.writeLong(surfaceId); d.writeInt(styleMode); }, r -> r.readInt() != 0);
        }

        @Override
        public void addStyleModeChangedListener(long surfaceId, IStyleModeChangedListener listener) throws RemoteException {
            // Add and remove both send the surface id, then the listener binder; removing with a
            // different listener object sends a different binder.
            call(23, d -> { d.writeLong(surfaceId); d.writeStrongBinder(listener != null ? listener.asBinder() : null); }, null);
        }

        @Override
        public void removeStyleModeChangedListener(long surfaceId, IStyleModeChangedListener listener) throws RemoteException {
            call(24, d -> { d.writeLong(surfaceId); d.writeStrongBinder(listener != null ? listener.asBinder() : null); }, null);
        }

        @Override
        public void setCenterOffset(long surfaceId, float offsetX, float offsetY) throws RemoteException {
            // The offsets are written as two floats after the id, x before y, and the reply
            // carries no value.
            call(25, d -> { d.writeLong(surfaceId); d.writeFloat(offsetX); d.writeFloat(offsetY); }, null);
        }

        @Override
        public boolean setJunctionMapEnable(long surfaceId, boolean enable) throws RemoteException {
            return call(26, d -> { d.writeLong(surfaceId); d.writeInt(enable ? 1 : 0); }, r -> r.readInt() != 0);
        }

        @Override
        public boolean setJunctionMapParam(long surfaceId, int left, int top, int width, int height, int mode) throws RemoteException {
            // Five ints follow the id in this fixed order: left, top, width, height, mode;
            // swapping any two still compiles but changes what the remote side receives.
            return call(27, d -> { d.writeLong(surfaceId); d.writeInt(left); d.writeInt(top); d.writeInt(width); d.writeInt(height); d.writeInt(mode); }, r -> r.readInt() != 0);
        }
    }
}
