/*
 * Wraps one navigation call that carries a model as a queued SdkRequest. The constructor takes the
 * request's name from kind, and request, run once the service is bound, casts param to the type
 * that kind expects. Each call gets a callback tied back to this request: SdkResultForwarder for
 * the favourite and via-point calls, PoiSearchCallback for the searches.
 */
package unnamed;

import android.os.RemoteException;

import com.tencent.wecarnavi.sdk.INaviSdkService;
import com.tencent.wecarnavi.sdk.bean.search.AlongTheWaySearchParam;
import com.tencent.wecarnavi.sdk.bean.search.HomeCompanyAroundSearchParam;
import com.tencent.wecarnavi.sdk.bean.search.KeywordSearchParam;
import com.tencent.wecarnavi.sdk.bean.user.RequestFavoritePoiModel;
import com.tencent.wecarnavi.sdk.listener.IProtocolCallback;

/**
 * One request that carries a model; kind picks the call: 0 save a favourite, 1 change a via
 * point (model as JSON), 2 keyword search, 3 search along the route (by keyword for a customised
 * type), 4 search around home or company. Searches answer with a SearchPoiResultBean.
 */
public final class SearchRequest extends SdkRequest {
    /**
     * Indexed by kind, so this order must match the switch cases in request; a kind outside 0..4
     * throws ArrayIndexOutOfBoundsException in the constructor.
     */
    private static final String[] NAMES = {"setFavoritePoi", "modifyNaviVia", "keyWordSearch", "alongTheWaySearch",
            "homeCompanyAroundSearch"};
    /**
     * Cast only when request runs, so a param of the wrong type for its kind fails there with
     * ClassCastException, not at construction.
     */
    public final Object param;
    public final byte kind;

    public SearchRequest(NaviSdkImpl navi, Object param, IProtocolCallback callback, byte kind) {
        super(navi, callback, NAMES[kind]);
        this.param = param;
        this.kind = kind;
    }

    @Override
    public void request(INaviSdkService service) throws RemoteException {
        switch (kind) {
            case 0:
                RequestFavoritePoiModel favorite = (RequestFavoritePoiModel) param;
                // The favourite type is passed on its own as well as inside the JSON of the whole
                // model.
                service.setFavoritePoi(favorite.getFavoriteType(), GsonHolder.gson.toJson(favorite), new SdkResultForwarder(this));
                return;
            case 1:
                service.modifyNaviVia(GsonHolder.gson.toJson(param), new SdkResultForwarder(this));
                return;
            case 2:
                service.keyWordSearch((KeywordSearchParam) param, new PoiSearchCallback(this));
                return;
            case 3:
                AlongTheWaySearchParam along = (AlongTheWaySearchParam) param;
                if (along.alongSearchType == AlongTheWaySearchParam.AlongSearchTypeConstants.Customize) {
                    service.alongTheWayKeyWordSearch(along, new PoiSearchCallback(this));
                } else {
                    service.alongTheWaySearch(along, new PoiSearchCallback(this));
                }
                return;
            // Only kind 4 reaches here, because the constructor already rejects every kind outside
            // 0..4.
            default:
                service.homeCompanyAroundSearch((HomeCompanyAroundSearchParam) param, new PoiSearchCallback(this));
        }
    }
}
