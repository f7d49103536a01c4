package unnamed;

import android.os.RemoteException;

import com.tencent.wecarnavi.sdk.INaviSdkService;
import com.tencent.wecarnavi.sdk.listener.IProtocolCallback;

/** Opens the navigation app's around-search page once the service is bound. */
public final class OpenAroundSearchPageTask extends SdkRequest {
    /**
     * The navigation app's page id for around search. The first commit names the ids of its other
     * pages (2 direct navigation, 3 POI info, 5 search, 6 home/company, 8 go to POI, 14
     * favourites) but not this one; 4 is the unused id among them.
     */
    public static final int AROUND_SEARCH_PAGE = 4;

    public OpenAroundSearchPageTask(NaviSdkImpl navi, IProtocolCallback callback) {
        super(navi, callback, "openAroundSearchPage");
    }

    @Override
    public void request(INaviSdkService service) throws RemoteException {
        service.openUIPage(AROUND_SEARCH_PAGE, null, new ResultForwarder2(this));
    }
}
