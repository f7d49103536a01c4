/*
 * Keeps a single shared weather state for the app and decides when to fetch new weather. Location
 * updates arrive in onLocation, which updates the district and address and may start a geocode
 * query. When the district changes, the address changes or the cache has expired, it calls
 * requestWeather. The request goes out through the ApiClient, and its reply comes back in
 * onResponse. That method stores the result in SettingStore, posts a redraw to the main thread and
 * ends the request through requestState.finish. Event-bus messages trigger redraws or forced
 * refreshes.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.ixveza.App;
import com.ixveza.R;
import com.ixveza.utils.enums.TempUnit;
import com.ixveza.utils.model.Location;
import com.ixveza.utils.model.WeatherInfo;

import java.util.Objects;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.greenrobot.eventbus.Subscribe;

public final class WeatherHelper extends BaseMonitor implements LocationListener, SetupActionListener {
    /**
     * Volatile so that the double-checked locking in getInstance sees a fully built helper.
     */
    public static volatile WeatherHelper instance;
    public final GeocodeCallback locationHelper;
    public final RequestState requestState;
    /**
     * Allows only one geocode query at a time. It is set before a query starts and cleared when
     * the query fails to start or when fallbackToCountry runs.
     */
    public final AtomicBoolean locating;
    public final ApiClient eventBus = new ApiClient();
    public final WeatherInfo weatherInfo;
    public TempUnit tempUnit;
    public volatile Location location;
    public volatile String district;

    public WeatherHelper() {
        // The ApiClient reports back to this helper, so all API replies reach onResponse.
        this.eventBus.setListener(this);
        this.locationHelper = new GeocodeCallback(App.instance);
        this.locationHelper.owner = this;
        this.requestState = new RequestState();
        this.locating = new AtomicBoolean(false);
        this.weatherInfo = WeatherInfo.build();

        AppUtils.registerEventBus(this);
        // Registers for the event bus and for location updates with 3000L.
        LocationService.getInstance().requestUpdate(this, 3000L);

        // Restores the last cached weather so the UI has something to show before the first fetch.
        // Missing keys come back as empty strings, and a malformed cache is ignored, which leaves
        // the built defaults.
        try {
            String cachedWeather = SettingStore.getStringItem(SettingStore.weatherCaches);
            if (!TextUtils.isEmpty(cachedWeather)) {
                JSONObject weatherJSONObject = new JSONObject(cachedWeather);
                String address = weatherJSONObject.optString("address");
                String temperature = weatherJSONObject.optString("temperature");
                String description = weatherJSONObject.optString("description");
                String iconUrl = weatherJSONObject.optString("iconUrl");
                tempUnit = TempUnit.getTempUnit();
                this.weatherInfo
                        .setTemperature(temperature)
                        .setDescription(description)
                        .setAddress(address)
                        .setIconUrl(iconUrl);
            }
        } catch (Exception ignored) {
        }
    }

    public static void showSettingsDialog(Context context) {
        if (context == null) {
            return;
        }
        boolean hideUnit = SettingStore.getBooleanItem(SettingStore.weatherTempUnitHide);
        // The second item's label shows the action that toggles the current hideUnit setting.
        int[] items = {R.string.setup_widgets_weather_temp, hideUnit ? R.string.setup_widgets_weather_show_unit : R.string.setup_widgets_weather_hide_unit, R.string.setup_widgets_weather_refresh};
        DialogView dialogView = new DialogView(context);
        dialogView.setTitle(R.string.setup_widgets_weather);
        dialogView.setItems(context.getString(items[0]), context.getString(items[1]), context.getString(items[2]));
        dialogView.setItemClickListener(new SettingsActionListener(context, (byte) 12));
        dialogView.show();
    }

    public static void showTempUnitDialog(Context context, ItemList itemList, int index) {
        if (context == null) {
            return;
        }
        TempUnit currentUnit = TempUnit.getTempUnit();
        String[] units = {TempUnit.CELSIUS.unit(), TempUnit.FAHRENHEIT.unit()};
        DialogView dv = new DialogView(context);
        dv.setItems(units);
        dv.setTitle(R.string.setup_widgets_weather_temp);
        dv.setSelection(currentUnit.ordinal());
        dv.setItemClickListener(new TempUnitClickListener(currentUnit, itemList, index, context, (byte) 8));
        dv.show();
    }

    /**
     * Double-checked locking: only the first caller, under the class lock, builds the helper.
     */
    public static WeatherHelper getInstance() {
        if (instance == null) {
            synchronized (WeatherHelper.class) {
                if (instance == null) {
                    instance = new WeatherHelper();
                }
            }
        }
        return instance;
    }

    /**
     * The gates run in order: the user must be logged in, a recent success blocks the call unless
     * forceRefresh is set, and the attempt throttle uses 15000L. The compareAndSet on inFlight
     * comes last, so a call stopped earlier never leaves a request marked as running.
     */
    public final void requestWeather(double lat, double lng, boolean forceRefresh) {
        if (!LoginState.isLoggedIn()) {
            return;
        }
        if (!forceRefresh && ClickThrottle.isActive("WeatherHelper success")) {
            return;
        }
        if (ClickThrottle.isThrottled("WeatherHelper attempt", 15000L) || !LoginState.isLoggedIn()) {
            return;
        }
        if (!this.requestState.inFlight.compareAndSet(false, true)) {
            return;
        }

        this.requestState.latitude = lat;
        this.requestState.longitude = lng;

        try {
            JSONObject params = new JSONObject();
            params.put("lng", String.valueOf(lng));
            params.put("lat", String.valueOf(lat));
            this.eventBus.request(ApiMethod.METHOD_WEATHER, params, null, false);
        } catch (Exception ignored) {
            ClickThrottle.clear("WeatherHelper attempt");
            this.requestState.finish(false);
        }
    }

    /**
     * The weather is expired when more than 300 seconds have passed since the stored time, when
     * there is no cache, or when requestState is not valid. An empty or unparsable time counts as
     * 0, so it always expires.
     */
    public final boolean isWeatherExpired() {
        long now = System.currentTimeMillis() / 1000;
        long lastUpdate;

        try {
            lastUpdate = Long.parseLong(SettingStore.getStringItem(SettingStore.weatherTimes));
        } catch (Exception ignored) {
            lastUpdate = 0;
        }
        return now - lastUpdate > 5 * 60
                || TextUtils.isEmpty(SettingStore.getStringItem(SettingStore.weatherCaches))
                || !this.requestState.valid;
    }

    /**
     * Always clears the locating flag. When the address is still empty, it uses the locale's
     * country code as the address and posts that to the main thread.
     */
    public final void fallbackToCountry() {
        this.locating.set(false);
        if (!TextUtils.isEmpty(this.weatherInfo.getAddress())) {
            return;
        }
        String country = Locale.getDefault().getCountry();
        this.weatherInfo.setAddress(country);
        MainThreads.runOnMain(new TaskRunnable2(this, country, (byte) 9));
    }

    /**
     * Forces the next fetch. It blanks the stored time so isWeatherExpired is true, clears the
     * throttles, invalidates the state and clears the cached coordinates. It then shows "?" at
     * once and posts a TaskRunnable after 500L.
     */
    public final void refreshWeather() {
        SettingStore.setStringItem(SettingStore.weatherTimes, "");
        ClickThrottle.clear("WeatherHelper getWeather");
        ClickThrottle.clear("WeatherHelper onLocationChanged");
        this.requestState.valid = false;
        this.requestState.cachedLatitude = Double.NaN;
        this.requestState.cachedLongitude = Double.NaN;

        this.weatherInfo.setTemperature("?");
        MainThreads.runOnMain(new TaskRunnable2(this, this.weatherInfo, (byte) 10));
        MainThreads.postDelayed(new TaskRunnable(this, (byte) 23), 500L);
    }

    @Override
    public final void onLocation(Location location) {
        boolean shouldFetch = false;
        boolean districtChanged = false;
        boolean addressChanged = false;
        this.location = location;
        String locationDistrict;
        if (!TextUtils.isEmpty(locationDistrict = location.getDistrict())) {
            String previousDistrict = this.district;
            // A district counts as changed only when the old and new values are both known and
            // differ. The first fix and any "Unknown" value never count.
            if (previousDistrict != null
                    && !previousDistrict.equals("Unknown")
                    && !locationDistrict.equals("Unknown")
                    && !previousDistrict.equals(locationDistrict)
            ) {
                districtChanged = true;
            }
            this.district = locationDistrict;

            AtomicBoolean locatingFlag = locating;
            WeatherInfo weatherInfoRef = this.weatherInfo;
            boolean isUnknown = "Unknown".equals(locationDistrict);
            if (!isUnknown) {
                String address = weatherInfoRef.getAddress();
                if (!"Unknown".equals(locationDistrict) && !Objects.equals(address, locationDistrict)) {
                    addressChanged = true;
                }
                // A new address is shown at once and written into the cache, and the request state
                // is invalidated so the next check treats the weather as expired.
                if (addressChanged) {
                    weatherInfoRef.setAddress(locationDistrict);
                    MainThreads.runOnMain(new TaskRunnable2(this, locationDistrict, (byte) 9));

                    SettingStore.setStringItem(SettingStore.weatherCaches, this.weatherInfo.toJSONObject().toString());
                    requestState.valid = false;
                    requestState.cachedLatitude = Double.NaN;
                    requestState.cachedLongitude = Double.NaN;
                }
                shouldFetch = districtChanged || addressChanged || isWeatherExpired();
            } else {
                // An "Unknown" district starts one geocode query. The locating flag is released
                // again when the query does not start.
                if (locatingFlag.compareAndSet(false, true)) {
                    boolean started = locationHelper.query(location.getLatitude(), location.getLongitude());
                    if (!started) {
                        locatingFlag.set(false);
                    }
                }
                shouldFetch = isWeatherExpired();
            }

            if (shouldFetch) {
                // A district change is passed as forceRefresh, so it gets past the success
                // throttle but not the 15000L attempt throttle.
                requestWeather(location.getLatitude(), location.getLongitude(), districtChanged);
            }
        }
    }

    @Override
    public final void onResponse(int code, String msg, JSONObject result, TaggedValue taggedValue) {
        boolean succeeded = false;
        WeatherInfo localWeatherInfo = this.weatherInfo;
        RequestState requestStateLocal = this.requestState;
        // Replies to other API methods are ignored.
        if (taggedValue.method != ApiMethod.METHOD_WEATHER) {
            return;
        }
        try {
            // Success requires code 0 and a result. Only then are the cache and the timestamp
            // written, and a redraw posted.
            if (code == 0 && result != null) {
                result.toString();
                String description = result.optString("text");
                String iconUrl = result.optString("icon");
                String temperature = result.optString("temp");

                tempUnit = TempUnit.getTempUnit();
                localWeatherInfo
                        .setTemperature(temperature)
                        .setIconUrl(iconUrl)
                        .setDescription(description);

                SettingStore.setStringItem(SettingStore.weatherCaches, this.weatherInfo.toJSONObject().toString());
                long now = System.currentTimeMillis() / 1000;
                SettingStore.setStringItem(SettingStore.weatherTimes, String.valueOf(now));
                succeeded = true;
                MainThreads.runOnMain(new TaskRunnable2(this, localWeatherInfo, (byte) 10));
            }
        } finally {
            if (succeeded) {
                ClickThrottle.throttle(300000L, "WeatherHelper success");
            }
            ClickThrottle.clear("WeatherHelper attempt");
            requestStateLocal.finish(succeeded);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final WeatherAction event) {
        // first constant redraws the current weather, second forces a refresh
        int ordinal = event.ordinal();
        if (ordinal == 0) {
            MainThreads.runOnMain(new TaskRunnable2(this, this.weatherInfo, (byte) 10));
        } else if (ordinal == 1) {
            refreshWeather();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final EventType event) {
        // A login forces a refresh. Other event types are ignored.
        if (event == EventType.LOGIN) {
            refreshWeather();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final TempUnit event) {
        // A redraw is posted only when the unit actually changes.
        if (event == this.tempUnit) {
            return;
        }

        this.tempUnit = event;
        MainThreads.runOnMain(new TaskRunnable2(this, this.weatherInfo, (byte) 10));
    }
}
