/*
 * Starts the home in create mode with saved cards and feeds each card from the source the app
 * uses. Those sources are a local server for weather and the device id, LightService and
 * LightEngine for traffic lights, the saved dock, the music and lyrics singletons, and the audio
 * visualizer. tearDown puts back the shared singletons and settings after every test.
 */
package com.ixveza.widgets;

import com.ixveza.settings.SetupScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.TextView;

import com.aldanix.light.LightEngine;
import com.aldanix.light.bean.CrossTli;
import com.aldanix.light.bean.LightPhase;
import com.ixveza.R;
import com.ixveza.activity.MainActivity;
import com.ixveza.service.LightService;
import com.ixveza.utils.enums.LecoApps;
import com.ixveza.utils.enums.TempUnit;
import com.ixveza.utils.model.AppInfo;
import com.ixveza.utils.model.Location;
import com.ixveza.widget.lview.music.SingleLrcView;
import com.ixveza.widget.view.NavigationBar;
import com.ixveza.widget.visualizer.ColumnarView;
import com.ixveza.widget3.base.BaseWidgetChild;
import com.ixveza.widget3.enums.LrcViewType;
import com.ixveza.widget3.enums.VisualizeType;
import com.ixveza.widget3.enums.WidgetType;
import com.ixveza.widget3.model.LightInfo;
import com.ixveza.widget3.model.LrcInfo;
import com.ixveza.widget3.model.VisualizeInfo;
import com.ixveza.widget3.model.WidgetInfo;
import com.ixveza.widget3.view.VisualizeView;
import com.ixveza.widget3.view.WidgetContainer;
import com.tencent.map.geolocation.TencentLocation;

import example.app.api.ApiStandIn;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import unnamed.AnalyticsEvents;
import unnamed.ApiClient;
import unnamed.AppUtils;
import unnamed.AudioVisualizer;
import unnamed.ClickThrottle;
import unnamed.EventBusManager;
import unnamed.LightController;
import unnamed.LocationService;
import unnamed.LoginState;
import unnamed.LyricsManager;
import unnamed.ResourceIds;
import unnamed.SettingStore;
import unnamed.WeatherHelper;

/** Cards on the create-mode grid fed from their real sources. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class CardDataTest {
    /**
     * Holds the folders serve() writes its response files into; JUnit deletes them after each
     * test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Captured at construction so tearDown can restore the locale and API base URL that tests
     * change.
     */
    private final Locale locale = Locale.getDefault();
    private final String baseUrl = ApiClient.baseUrl;
    private ActivityController<MainActivity> controller;
    private ApiStandIn server;

    @After
    public void tearDown() {
        // Stops the activity and server first, then resets static state: login, create mode, saved
        // layout and dock, weather caches and throttle keys, song and lyric state, light
        // controller and service flags, location service and the engine's crossings.
        if (controller != null) controller.pause().stop().destroy();
        if (server != null) server.stop();
        ApiClient.baseUrl = baseUrl;
        Locale.setDefault(locale);
        LoginState.getInstance().setLoggedIn(false);
        SettingStore.setBooleanItem(SettingStore.createMode, false);
        AnalyticsEvents.putString(AnalyticsEvents.WIDGET_LAYOUT_LANDSCAPE, "");
        SettingStore.writeString("ixveza_setting", "navig_bar", "");
        SettingStore.setStringItem(SettingStore.weatherCaches, "");
        SettingStore.setStringItem(SettingStore.weatherTimes, "");
        ClickThrottle.clear("WeatherHelper success");
        ClickThrottle.clear("WeatherHelper attempt");
        // Unregisters the old weather helper from the event bus before its static instance is
        // cleared.
        if (WeatherHelper.instance != null) AppUtils.unregisterEventBus(WeatherHelper.instance);
        WeatherHelper.instance = null;
        EventBusManager.getInstance().updateSongInfo(null, null, null);
        LyricsManager.getInstance().currentSong = null;
        LightController.instance = null;
        LightController.deviceRegistered = false;
        LightService.enabled = false;
        LocationService.instance = null;
        LightEngine.crossings = new CrossTli[0];
    }

    /** The home with these cards saved, LightService's binder handed to whoever binds it. */
    private WidgetContainer start(LightService light, WidgetInfo... cards) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Create mode is switched on and the cards saved before the activity is built; any bind to
        // LightService then receives this service's binder.
        SettingStore.setBooleanItem(SettingStore.createMode, true);
        ResourceIds.saveWidgets(app, Arrays.asList(cards));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LightService.class), light.onBind(null));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Four simulated seconds of main-looper time pass before the grid is searched for.
        CreateModeTest.idle(4);
        WidgetContainer c = CreateModeTest.find(controller.get().getWindow().getDecorView());
        assertNotNull(c);
        return c;
    }

    private WidgetContainer start(WidgetInfo... cards) throws Exception {
        // With no service given, a fresh LightService is built and created only to supply its
        // binder.
        return start(Robolectric.buildService(LightService.class).create().get(), cards);
    }

    private void serve(String file, String body) throws Exception {
        // Writes one response file into a new folder, serves that folder and points ApiClient at
        // the server; tearDown stops it and restores the old base URL.
        File dir = tmp.newFolder();
        Files.writeString(new File(dir, file).toPath(), body);
        server = new ApiStandIn(0, dir);
        ApiClient.baseUrl = server.baseUrl();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 60 times; each round sleeps 100 ms of real time and advances the main looper
        // 100 ms, about 6 s at most. On timeout it returns quietly, and the caller's assertion
        // reports the failure.
        for (int n = 0; n < 60 && !done.getAsBoolean(); n++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
    }

    /** A location fix at 31.2, 121.5 in the given district. */
    private static Location fix(String district) {
        // Builds a TencentLocation with a dynamic proxy: getDistrict returns the district,
        // getLatitude 31.2 and every other double method 121.5, floats return 10, other primitives
        // zero or false, and objects null.
        TencentLocation loc = (TencentLocation) Proxy.newProxyInstance(TencentLocation.class.getClassLoader(),
                new Class<?>[]{TencentLocation.class}, (p, m, a) -> {
                    Class<?> r = m.getReturnType();
                    if (m.getName().equals("getDistrict")) return district;
                    if (r == double.class) return m.getName().equals("getLatitude") ? 31.2 : 121.5;
                    if (r == float.class) return 10f;
                    if (r == int.class) return 0;
                    if (r == long.class) return 0L;
                    if (r == boolean.class) return false;
                    return null;
                });
        return new Location(loc);
    }

    // The weather card waits for a sign-in; then the server's weather for the located place shows.
    @Test
    public void weatherCardShowsTheServersTemperatureAfterSignIn() throws Exception {
        // Serves weather.json with temperature "21" and text "Sunny".
        serve("weather.json", "{\"text\":\"Sunny\",\"icon\":\"\",\"temp\":\"21\"}");
        WidgetContainer c = start(CreateModeTest.card(WidgetType.WEATHER_CARD, 0, 10, 30, 30));
        // The helper gets a location fix directly; with no user signed in, the temperature must
        // not yet read 21.
        WeatherHelper.getInstance().onLocation(fix("Pudong"));
        CreateModeTest.idle(2);
        TextView temperature = CreateModeTest.cards(c).get(0).findViewById(R.id.weather_temperature);
        assertTrue(temperature.getText().toString(), !temperature.getText().toString().startsWith("21"));
        // After sign-in the text must become 21 followed by the Celsius unit.
        LoginState.getInstance().signIn(new JSONObject("{\"token\":\"t\",\"user\":{\"id\":\"7\"}}"));
        waitFor(() -> temperature.getText().toString().startsWith("21"));
        assertEquals("21" + TempUnit.CELSIUS.unit(), temperature.getText().toString());
        assertEquals("Sunny", ((TextView) CreateModeTest.cards(c).get(0).findViewById(R.id.weather_text)).getText().toString());
    }

    // The traffic-light card shows the engine's red straight light with its countdown.
    @Test
    public void trafficLightCardShowsTheEnginesLight() throws Exception {
        Locale.setDefault(Locale.CHINA);
        // The server gives device id 42; the service is set up fully, and the test waits until
        // LightService reports enabled before adding crossings.
        serve("device_id.json", "{\"device_id\":\"42\"}");
        LightService service = Robolectric.setupService(LightService.class);
        WidgetContainer c = start(service, CreateModeTest.card(WidgetType.TRAFFIC_LIGHT_CARD, 0, 10, 30, 30));
        waitFor(() -> LightService.enabled);
        // A phase ending 12 500 ms from now is expected to show a countdown of 12; the extra half
        // second leaves room for time passing before the check.
        long end = System.currentTimeMillis() + 12_500;
        // One crossing with one phase; the card must colour its red lamp with the first of
        // LightInfo's default light colours.
        LightEngine.crossings = new CrossTli[]{new CrossTli(0, 0, 0, 0, 80,
                new LightPhase[]{new LightPhase(2, 1, 2, end, end + 30_000)})};
        // The service gets the fix, and one idle second later the card must show the phase.
        service.onLocation(fix("Pudong"));
        CreateModeTest.idle(1);
        BaseWidgetChild card = CreateModeTest.cards(c).get(0);
        assertEquals("12", ((TextView) card.findViewById(R.id.light_countdown)).getText().toString());
        int red = android.graphics.Color.parseColor(LightInfo.build().getLightColors()[0]);
        assertEquals(red, ((ColorDrawable) card.findViewById(R.id.light_red).getBackground()).getColor());
    }

    // The nav-bar card holds the dock with the app kept for its first slot.
    @Test
    public void navBarCardShowsTheSavedDockSlot() throws Exception {
        // Saves the SETUP app's name info as the dock's first slot before the home starts.
        SettingStore.writeString("ixveza_setting", "navig_bar", LecoApps.SETUP.getAppInfo().toNameInfo());
        WidgetContainer c = start(CreateModeTest.card(WidgetType.NAVIG_BAR, 0, 0, 128, 8));
        NavigationBar dock = SetupScreen.findView(CreateModeTest.cards(c).get(0), NavigationBar.class);
        assertNotNull("no dock in the nav-bar card", dock);
        // The dock shows five items, with the saved app in slot 0.
        assertEquals(5, dock.getItemCount());
        assertEquals(LecoApps.SETUP.getClassName(), ((AppInfo) dock.getAdapter().getItem(0)).getClassName());
    }

    // The single-line lyrics card shows the line the player's position has reached.
    @Test
    public void lyricsCardShowsTheLineOfThePosition() throws Exception {
        // The lyrics card's LrcInfo uses the widget3 tag and the single-line view.
        WidgetInfo lrc = CreateModeTest.card(WidgetType.LRC_CARD, 0, 10, 60, 12).setLrcInfo(new LrcInfo("widget3", LrcViewType.SINGLE_LRC_VIEW));
        WidgetContainer c = start(lrc);
        SingleLrcView line = SetupScreen.findView(CreateModeTest.cards(c).get(0), SingleLrcView.class);
        assertNotNull(line);
        EventBusManager music = EventBusManager.getInstance();
        music.updateSongInfo("Card Song", "Card Singer", null);
        // The lyrics key joins the song name and the singer with a hyphen, matching the song just
        // reported.
        LyricsManager.getInstance().currentSong = "Card Song-Card Singer";
        // The rule lists a root object with an empty name, then the string field named "lyric"
        // that holds the timed text.
        JSONArray rule = new JSONArray().put(new JSONObject().put("type", "object").put("name", ""))
                .put(new JSONObject().put("type", "string").put("name", "lyric"));
        // Two timed lines: "one" at 1 s and "two" at 30 s.
        LyricsManager.getInstance().parseLyricsFromJson("{\"lyric\":\"[00:01.00]one\\n[00:30.00]two\"}", "Card Song-Card Singer", rule);
        waitFor(() -> "one".equals(line.getText().toString().trim()));
        assertEquals("one", line.getText().toString().trim());
        // A position of 31 000 ms is past the 30 s stamp, so the shown line must move to "two".
        music.updateProgress(180000, 31000);
        waitFor(() -> "two".equals(line.getText().toString().trim()));
        assertEquals("two", line.getText().toString().trim());
    }

    // The visualizer card draws the captured spectrum, mirrored about its middle.
    @Test
    public void visualizerCardTakesTheCapturedSpectrum() throws Exception {
        WidgetInfo vis = CreateModeTest.card(WidgetType.VISUALIZE_VIEW, 0, 10, 40, 30)
                .setVisualizeInfo(new VisualizeInfo("widget3").setVisualizeType(VisualizeType.COLUMNAR));
        WidgetContainer c = start(vis);
        ColumnarView bars = (ColumnarView) ((VisualizeView) CreateModeTest.cards(c).get(0)).visualizer;
        // Sixty-four FFT bytes holding 0, -1, ... -63 are passed as one capture.
        byte[] fft = new byte[64];
        for (int i = 0; i < fft.length; i++) fft[i] = (byte) -i;
        AudioVisualizer.getInstance().onFftDataCapture(null, fft, 0);
        CreateModeTest.idle(1);
        assertNotNull(bars.waveData);
        // The columnar view keeps 40 bars; both end bars read 20 and bar 19 reads 3, giving a
        // shape mirrored about the middle.
        assertEquals(40, bars.waveData.length);
        assertEquals(20, bars.waveData[0]);
        assertEquals(20, bars.waveData[39]);
        assertEquals(3, bars.waveData[19]);
    }
}
