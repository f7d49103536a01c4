package unnamed;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.text.TextUtils;

import java.util.List;
import java.util.Locale;

/**
 * Reverse geocoder of WeatherHelper, for fixes whose district the location SDK left unknown: the
 * query runs on the IO pool (ReverseGeocodeTask) and the district found becomes the weather
 * address; without one, the country is used.
 */
public final class GeocodeCallback {
    public final Context context;
    public WeatherHelper owner;

    public GeocodeCallback(Context context) {
        this.context = context;
    }

    /** Starts a query; false when this device has no geocoder. */
    public boolean query(double latitude, double longitude) {
        if (!Geocoder.isPresent()) {
            return false;
        }
        ThreadPools.executeIo(new ReverseGeocodeTask(this, new Geocoder(context, Locale.getDefault()), latitude, longitude));
        return true;
    }

    /** The district of the first address (sub-locality, else locality, else sub-admin area), or null. */
    public static String formatAddress(List<Address> addresses) {
        if (addresses == null || addresses.isEmpty()) {
            return null;
        }
        Address address = addresses.get(0);
        if (!TextUtils.isEmpty(address.getSubLocality())) {
            return address.getSubLocality();
        }
        if (!TextUtils.isEmpty(address.getLocality())) {
            return address.getLocality();
        }
        return address.getSubAdminArea();
    }

    public void onAddressFound(String address, double latitude, double longitude) {
        WeatherHelper helper = owner;
        if (helper == null) {
            return;
        }
        helper.locating.set(false);
        helper.district = address;
        helper.weatherInfo.setAddress(address);
        SettingStore.setStringItem(SettingStore.weatherCaches, helper.weatherInfo.toJSONObject().toString());
        MainThreads.runOnMain(new TaskRunnable2(helper, address, (byte) 9));
    }

    public void onAddressFailed(double latitude, double longitude) {
        WeatherHelper helper = owner;
        if (helper != null) {
            helper.fallbackToCountry();
        }
    }
}
