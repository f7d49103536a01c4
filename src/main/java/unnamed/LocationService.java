/*
 * Singleton that registers LocationListener objects, starts location requests on the IO pool and,
 * for each fix it is given, may switch between the day and night themes before passing the fix on.
 * requestUpdate keeps the shortest interval asked for in the static pendingInterval and starts a
 * LocationRequestTask only when that interval shrinks. A config API response with a different SDK
 * key stores it and starts a new request at pendingInterval. In SUN_RISE_SET mode, updateLocation
 * finds the next sunrise and sunset for the fix and sets the theme, and then it notifies every
 * listener.
 */
package unnamed;

import android.os.HandlerThread;
import android.text.TextUtils;

import com.ixveza.App;
import com.ixveza.theme.ThemeManager;
import com.ixveza.utils.enums.UIMode;
import com.ixveza.utils.model.Location;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationManagerOptions;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.time.Duration;
import java.time.ZonedDateTime;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

public final class LocationService extends BaseMonitor implements SetupActionListener, TencentLocationListener {
    /**
     * Set once by getInstance under the class lock; volatile, so the unlocked read sees a fully
     * built object.
     */
    public static volatile LocationService instance;

    public final TencentLocationRequest locationRequest;
    public final TencentLocationManager locationManager;
    public final HandlerThread locationThread;

    /**
     * Shortest interval requested so far, in ms; 0 means nothing has been requested. It is static
     * and read again when a new key arrives.
     */
    public static long pendingInterval;
    public boolean running;
    public ApiClient apiClient;

    public LocationService() {
        // The served location SDK (7.2.8) has no privacy-consent switch, no location mode and no
        // GPS first-fix timeout; those settings are left out of the request.
        // A stored key wins. An empty one falls back to the built-in default, which
        // onResponse also treats as the current key.
        String locationKey = SettingStore.readString("ixveza_setting", "tencent_location_key", "");
        if (locationKey.isEmpty()) {
            locationKey = "YOUR_TENCENT_LOCATION_KEY";
        }
        TencentLocationManagerOptions.setKey(locationKey);
        // The key is set before the request and the manager are created; request level 3 is asked
        // for, with direction and indoor mode enabled.
        locationRequest = TencentLocationRequest.create()
                .setRequestLevel(3)
                .setAllowDirection(true)
                .setIndoorLocationMode(true);
        locationManager = TencentLocationManager.getInstance(App.instance);
        // Started in the constructor, before any request task runs.
        locationThread = new HandlerThread("LocationThread");
        locationThread.start();
    }

    public static LocationService getInstance() {
        // Double-checked locking: the unlocked test skips the lock once the instance exists, and
        // the second test stops two threads from both constructing one.
        if (instance == null) {
            synchronized (LocationService.class) {
                if (instance == null) {
                    instance = new LocationService();
                }
            }
        }
        return instance;
    }

    @Override
    public final void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
        // The error code and reason are not checked here; the fix is posted to the main thread
        // inside a DelayedMessageTask together with this service.
        MainThreads.runOnMain(new DelayedMessageTask(this, tencentLocation, (byte) 0x0b));
    }

    @Override
    public final void onStatusUpdate(String s, int i, String s1) {
    }

    @Override
    public final void onResponse(int i, String msg, JSONObject object, TaggedValue request) {
        // Only config responses with a body are handled; anything else returns at once.
        if (object == null || request.method != ApiMethod.METHOD_CONFIG) {
            return;
        }
        String key = object.optString("tencent_location_key");
        if (!TextUtils.isEmpty(key)) {
            String oldKey = SettingStore.readString("ixveza_setting", "tencent_location_key", "");
            // Applying the constructor's default here means an incoming key equal to that default
            // does not count as a change.
            if (oldKey.isEmpty()) {
                oldKey = "YOUR_TENCENT_LOCATION_KEY";
            }
            if (!key.equals(oldKey)) {
                SettingStore.writeString("ixveza_setting", "tencent_location_key", key);
                // The new key is saved first, then a request restarts at the current shortest
                // interval; if nothing was ever requested (0), only the save happens.
                if (pendingInterval > 0) {
                    ThreadPools.executeIo(new LocationRequestTask(this, pendingInterval));
                }
            }
        }
    }

    public final void requestUpdate(LocationListener locationListener, long intervalMillis) {
        addListener(locationListener);
        // A request starts only when it is the first one or faster than the current one; e.g. with
        // 5000 pending, asking for 10000 just adds the listener, while asking for 2000 restarts at
        // 2000.
        if (pendingInterval == 0 || pendingInterval > intervalMillis) {
            pendingInterval = intervalMillis;
            ThreadPools.executeIo(new LocationRequestTask(this, intervalMillis));
        }
    }

    public final void updateLocation(Location location) {
        double lat = location.getLatitude();
        double lon = location.getLongitude();
        // Sun times are computed only in SUN_RISE_SET mode and when ClickThrottle grants this key
        // with a 15000 ms window; listeners are notified on every call either way.
        if (UIMode.getUIMode() == UIMode.SUN_RISE_SET && ClickThrottle.tryAcquire("SunsetHelper checkSunriseSunset", 15000L)) {
            SunPosition centerPoint = new SunPosition();
            centerPoint.latitude = null;
            centerPoint.longitude = null;
            centerPoint.dateTime = ZonedDateTime.now();
            // The search window is one year ahead of now: 365 days is 31,536,000,000 ms, which is
            // 8760 hours below.
            Duration span = Duration.ofDays(365L);
            TwilightType twilightType = TwilightType.VISUAL;
            centerPoint.radians = twilightType.radians;
            centerPoint.elevation = twilightType.elevation;
            TimeAndAudioFocusHelper.applyDate(centerPoint, new Date());
            // An out-of-range coordinate throws IllegalArgumentException out of updateLocation, so
            // that fix reaches no listener.
            if (lat < -90.0 || lat > 90.0) {
                throw new IllegalArgumentException("Latitude out of range, -90.0 <= " + lat + " <= 90.0");
            }
            centerPoint.latitude = lat;
            if (lon < -180.0 || lon > 180.0) {
                throw new IllegalArgumentException("Longitude out of range, -180.0 <= " + lon + " <= 180.0");
            }
            centerPoint.longitude = lon;
            if (centerPoint.latitude == null) {
                ErrorLogger.logError("Geolocation is missing.");
                return;
            }
            // Create a Julian Day to work from, then find the search window in hours.
            final JulianDate jd = new JulianDate(centerPoint.dateTime);
            final Duration absSpan = span.isNegative() ? span.negated() : span;
            final double searchStart;
            final double searchEnd;
            final int direction;
            if (absSpan.isNegative()) {
                searchStart = absSpan.toMillis() / 3.6E06;
                direction = -1;
                searchEnd = 0.00;
            } else {
                // With the one-year span: searchStart 0, searchEnd 8760 and direction +1.
                searchEnd = absSpan.toMillis() / 3.6E06;
                direction = 1;
                searchStart = 0.00;
            }

            // day is an hour offset from the start time, since each step moves the samples by 1.0
            // hour; here it runs from 0 to 8760.
            int firstDay = (int) Math.floor(searchStart);
            int lastDay = (int) Math.ceil(searchEnd);

            // Angles sampled at -1, 0 and +1 hours form the sliding three-point window that
            // QuadraticSolver fits.
            double previous = centerPoint.computeAngle(jd.plusHours(-1.0));
            double next = centerPoint.computeAngle(jd.plusHours(0.0));
            double tomorrow = centerPoint.computeAngle(jd.plusHours(1.0));
            int day = 0;

            // Find the first occurrences of each point.
            Double sunriseSolution = null;
            Double sunsetSolution = null;
            Double solarNoonSolution = null;
            Double solarMidnightSolution = null;

            // Advance dates until solutions are found for each type, or until exceeding
            // the search window.
            while (day <= lastDay && day >= firstDay) {
                // Roots and vertex are hour offsets from the middle sample, which is why day is
                // added to them to give a time in the window.
                QuadraticSolver solver = new QuadraticSolver(previous, next, tomorrow);
                double intercept = solver.upperRoot;
                // With one crossing, an angle below zero an hour earlier marks a rise, so it
                // counts as sunrise, otherwise as sunset; a lower root below -1 lies before the
                // window, so the upper root is used.
                if (solver.rootCount == 1) {
                    if (!(solver.lowerRoot < -1.00)) {
                        intercept = solver.lowerRoot;
                    }
                    double candidate = intercept + day;
                    if (previous < 0.00) {
                        if (sunriseSolution == null && candidate >= searchStart && candidate < searchEnd)
                            sunriseSolution = candidate;
                    } else {
                        if (sunsetSolution == null && candidate >= searchStart && candidate < searchEnd)
                            sunsetSolution = candidate;
                    }
                }
                else if (solver.rootCount == 2) {
                    // With two crossings, which root counts as sunrise and which as sunset depends
                    // on the sign of the vertex height and on whether the lower root falls before
                    // -1.
                    double vertex = solver.vertexY;
                    if (sunriseSolution == null) {
                        double candidate = day + (vertex < 0.00 || solver.lowerRoot < -1.00 ? solver.upperRoot : solver.lowerRoot);
                        if (candidate >= searchStart && candidate < searchEnd) {
                            sunriseSolution = candidate;
                        }
                    }
                    if (sunsetSolution == null) {
                        double candidate = day + (vertex < 0.00 && !(solver.lowerRoot < -1.00) ? solver.lowerRoot : solver.upperRoot);
                        if (candidate >= searchStart && candidate < searchEnd) {
                            sunsetSolution = candidate;
                        }
                    }
                }

                double vertexx = solver.vertexX;
                // A vertex within one hour of the middle sample is a turning point: concave down
                // counts as solar noon, otherwise as solar midnight, and only candidates on the
                // search side of the start are kept.
                if (Math.abs(vertexx) <= 1.00) {
                    double candidate = vertexx + day;
                    if (direction > 0 ? candidate >= 0 : candidate <= 0) {
                        if (solver.concaveDown) {
                            if (solarNoonSolution == null) {
                                solarNoonSolution = candidate;
                            }
                        } else {
                            if (solarMidnightSolution == null) {
                                solarMidnightSolution = candidate;
                            }
                        }
                    }
                }

                // The scan stops once all four events are found; otherwise it runs to the edge of
                // the window.
                if (sunriseSolution != null && sunsetSolution != null && solarNoonSolution != null && solarMidnightSolution != null) {
                    break;
                }

                day += direction;
                // Each forward step slides the window and samples one new hour ahead, so a step
                // costs one computeAngle call.
                if (direction > 0) {
                    double following = centerPoint.computeAngle(jd.plusHours(day + 1.0));
                    previous = next;
                    next = tomorrow;
                    tomorrow = following;
                } else {
                    double preceding = centerPoint.computeAngle(jd.plusHours(day - 1.0));
                    tomorrow = next;
                    next = previous;
                    previous = preceding;
                }
            }

            // Refine the solutions that were found
            if (solarNoonSolution != null) {
                // The coarse time is bracketed by ±2 hours and handed to RootFinder.solve along
                // with the function's values at both ends; a refined time outside the window is
                // dropped.
                SunEventFunction noonFunction = new SunEventFunction(centerPoint, jd, (byte) 0);
                double lower = solarNoonSolution - 2.00;
                double upper = solarNoonSolution + 2.00;
                double refined = RootFinder.solve(lower, upper, noonFunction.apply(lower),
                        noonFunction.apply(upper), 14, noonFunction, new SelectorFunction((byte) 11));
                solarNoonSolution = refined;
                if (refined < searchStart || refined >= searchEnd) {
                    solarNoonSolution = null;
                }
            }
            if (solarMidnightSolution != null) {
                SunEventFunction midnightFunction = new SunEventFunction(centerPoint, jd, (byte) 1);
                double lower = solarMidnightSolution - 2.00;
                double upper = solarMidnightSolution + 2.00;
                double refined = RootFinder.solve(lower, upper, midnightFunction.apply(lower),
                        midnightFunction.apply(upper), 14, midnightFunction, new SelectorFunction((byte) 12));
                solarMidnightSolution = refined;
                if (refined < searchStart || refined >= searchEnd) {
                    solarMidnightSolution = null;
                }
            }

            // ZonedDateTimes for sunrise and sunset
            ZonedDateTime sunrise = sunriseSolution != null ? jd.plusHours(sunriseSolution.doubleValue()).time : null;
            ZonedDateTime sunset = sunsetSolution != null ? jd.plusHours(sunsetSolution.doubleValue()).time : null;
            if (solarNoonSolution != null) {
                jd.plusHours(solarNoonSolution);
            }
            if (solarMidnightSolution != null) {
                jd.plusHours(solarMidnightSolution);
            }

            // Index 0 is sunrise and index 1 is sunset; the reads below depend on that order.
            ZonedDateTime[] firstSolution = new ZonedDateTime[]{sunrise, sunset};
            boolean isNight = false;
            try {
                Calendar now = Calendar.getInstance();
                Calendar sunri = DisplayCompat.toCalendar(firstSolution[0]);
                // Sunrise is pushed 30 minutes later, so night lasts until half an hour after
                // sunrise; e.g. a 06:10 sunrise keeps night until 06:40.
                sunri.add(Calendar.MINUTE, 30);
                Calendar sunse = DisplayCompat.toCalendar(firstSolution[1]);
                // Both times are the next ones after now. If sunset comes first, it is day now and
                // night is the gap between them; e.g. at 21:00, with sunset at 19:00 and sunrise
                // at 06:00, night only if now falls between. Otherwise night holds when now is
                // before the shifted sunrise or after sunset.
                if (sunse.before(sunri)) {
                    if (now.after(sunse) && now.before(sunri)) {
                        isNight = true;
                    } else {
                        isNight = false;
                    }
                } else {
                    if (now.after(sunse) || now.before(sunri)) {
                        isNight = true;
                    } else {
                        isNight = false;
                    }
                }
            } catch (Exception e) {
                // fall back to the day theme
            }
            // Night maps to theme 1 and day to theme 0.
            ThemeManager.setTheme(isNight ? 1 : 0);
        }
        // Listeners are called in list order after any theme change; an exception from one stops
        // the rest.
        ArrayList listeners = getListeners();
        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            ((LocationListener) listeners.get(i)).onLocation(location);
        }
    }
}
