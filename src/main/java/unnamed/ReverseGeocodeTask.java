/*
 * A Runnable that looks up at most one address for a fixed coordinate pair with the given Geocoder
 * and reports the outcome to the callback. A null or empty formatted address and any exception
 * thrown during the lookup both lead to onAddressFailed.
 */
package unnamed;

import android.location.Geocoder;

public final class ReverseGeocodeTask implements Runnable {
    public final GeocodeCallback callback;
    public final Geocoder geocoder;
    public final double latitude;
    public final double longitude;

    public ReverseGeocodeTask(GeocodeCallback callback, Geocoder geocoder, double latitude, double longitude) {
        this.callback = callback;
        this.geocoder = geocoder;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final void run() {
        Geocoder gc = this.geocoder;
        double lat = this.latitude;
        double lon = this.longitude;
        GeocodeCallback cb = this.callback;
        // Throws NullPointerException before any lookup when no callback was given, since this
        // sits outside the try.
        cb.getClass();
        try {
            // Asks the geocoder for at most one result.
            String address = GeocodeCallback.formatAddress(gc.getFromLocation(lat, lon, 1));
            if (address != null && !address.isEmpty()) {
                cb.onAddressFound(address, lat, lon);
            } else {
                cb.onAddressFailed(lat, lon);
            }
        } catch (Exception e) {
            e.toString();
            cb.onAddressFailed(lat, lon);
        }
    }
}
