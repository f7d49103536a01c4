package unnamed;

import android.os.RemoteException;

import com.tencent.wecarnavi.sdk.INaviSdkService;
import com.tencent.wecarnavi.sdk.listener.IProtocolCallback;

/** Asks for the traffic-restriction rules of a city for a number plate (answer: JSON). */
public final class CityLimitRulesTask extends SdkRequest {
    public final String city;
    public final String plate;

    public CityLimitRulesTask(NaviSdkImpl navi, String city, String plate, IProtocolCallback callback) {
        super(navi, callback, "getLimitCityRules");
        this.city = city;
        this.plate = plate;
    }

    @Override
    public void request(INaviSdkService service) throws RemoteException {
        service.getLimitCityRules(city, plate, new SdkResultCallbackAdapter(this));
    }
}
