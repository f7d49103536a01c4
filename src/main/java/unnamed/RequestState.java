package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * State of WeatherHelper's weather request: whether one is in flight, the coordinates it asked for,
 * and the coordinates of the last good answer (valid while it still stands; NaN when forgotten).
 */
public final class RequestState {
    public final AtomicBoolean inFlight = new AtomicBoolean(false);
    public double latitude;
    public double longitude;
    public double cachedLatitude = Double.NaN;
    public double cachedLongitude = Double.NaN;
    public boolean valid;

    /** Ends the request; a good answer becomes the cached one for the coordinates asked. */
    public void finish(boolean succeeded) {
        if (succeeded) {
            cachedLatitude = latitude;
            cachedLongitude = longitude;
            valid = true;
        }
        inFlight.set(false);
    }
}
