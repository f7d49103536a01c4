/*
 * Drives the traffic-light float window end to end under Robolectric. startHome serves a device id
 * from a local API server, binds LightService in process and starts MainActivity. toggleLight
 * opens or closes the window, and a location handed to LightService makes the engine evaluate the
 * crossings a test placed in LightEngine.crossings. Results are read from static state on
 * TrafficLightManager, LightController, LightService and SettingStore, which every test in the JVM
 * shares, so resetStatics clears it before and after each test. Asynchronous steps run by idling
 * the main looper, and waitFor polls for conditions that depend on the server's answer.
 */
package com.ixveza.nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.aldanix.light.LightEngine;
import com.aldanix.light.bean.CrossTli;
import com.aldanix.light.bean.LightPhase;
import com.ixveza.activity.MainActivity;
import com.ixveza.service.LightService;
import com.ixveza.utils.model.Location;
import com.ixveza.utils.enums.LecoApps;
import com.ixveza.widget.view.TrafficLightFloatView;
import com.ixveza.widget3.enums.LightType;
import com.tencent.map.geolocation.TencentLocation;

import example.app.api.ApiStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Locale;

import unnamed.ApiClient;
import unnamed.AppLauncher;
import unnamed.FragmentHolder;
import unnamed.LightController;
import unnamed.LoginState;
import unnamed.TrafficSoundPlayer;
import com.ixveza.R;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;
import java.lang.reflect.Field;
import android.view.View;
import android.media.AudioManager;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import java.util.ArrayList;
import java.util.List;
import unnamed.LocationService;
import unnamed.SettingStore;
import unnamed.TrafficLightManager;

/** The traffic-light float window, its device registration and the engine's lights. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class TrafficLightTest {
    /**
     * Gives each test a fresh folder for the reply file startHome writes; JUnit deletes it after
     * the test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * JUnit 4 builds a new instance for each test, so this field and baseUrl capture the values in
     * force before the test changes them, and tearDown puts them back.
     */
    private final Locale locale = Locale.getDefault();
    private final String baseUrl = ApiClient.baseUrl;
    private Application app;
    private MainActivity home;
    private ApiStandIn server;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Clears static state left by earlier tests in the same JVM before this test starts.
        resetStatics();
    }

    @After
    public void tearDown() {
        // Hides any window the test left shown before resetStatics clears the static references to
        // it at the end of tearDown.
        TrafficLightManager.hideTrafficLight(false);
        if (server != null) server.stop();
        ApiClient.baseUrl = baseUrl;
        Locale.setDefault(locale);
        // Resets the stored window choice, sound and mixing mode so a later test does not start
        // with the window shown or a sound chosen by this one.
        SettingStore.setBooleanItem(SettingStore.trafficLightFloatShow, false);
        SettingStore.setStringItem(SettingStore.trafficSound, "");
        SettingStore.setStringItem(SettingStore.trafficMixingMode, "");
        LoginState.getInstance().setLoggedIn(false);
        // Clears the static home reference so this test's activity is not reachable from the next
        // test.
        MainActivity.instance = null;
        resetStatics();
    }

    /**
     * Puts every static the traffic-light path holds back to its idle value: no window or dialog
     * showing, no controller, engine disabled, no location service and no crossings. It runs in
     * both setUp and tearDown, so a failed test cannot leak state into the next.
     */
    private static void resetStatics() {
        FragmentHolder.instance = null;
        TrafficLightManager.showing = false;
        TrafficLightManager.dialogShowing = false;
        TrafficLightManager.dialogRef.clear();
        TrafficLightManager.floatWindowHolder.primary = null;
        TrafficLightManager.floatWindowHolder.secondary = null;
        LightController.instance = null;
        LightController.deviceRegistered = false;
        LightService.enabled = false;
        LocationService.instance = null;
        LocationService.pendingInterval = 0;
        // An empty crossing list gives the engine nothing to match until a test assigns one.
        LightEngine.crossings = new CrossTli[0];
    }

    private static void idle(double s) {
        // Advances the main looper's clock by s seconds, running each task due within it; 0.5
        // becomes 500 ms, and the long cast truncates anything below a millisecond.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (s * 1000)));
    }

    /** Chinese locale, overlay allowed, the API stand-in answering device_id with {@code file}/{@code body}. */
    private LightService startHome(String file, String body) throws Exception {
        // The window is shown only in a Chinese locale (see noFloatWindowOutsideChineseLocale), so
        // the locale is set before the home starts.
        Locale.setDefault(Locale.CHINA);
        // Grants the overlay permission a floating window needs, so showing it is not refused.
        ShadowSettings.setCanDrawOverlays(true);
        File dir = tmp.newFolder();
        // Writes the single reply file the server serves from dir, with the body the test chose.
        Files.writeString(new File(dir, file).toPath(), body);
        server = new ApiStandIn(0, dir);
        // Points every API call of the app at the local server for the rest of the test.
        ApiClient.baseUrl = server.baseUrl();
        // Creates and starts LightService directly, so the test keeps a reference to the instance
        // the app will bind.
        LightService service = Robolectric.setupService(LightService.class);
        Intent bind = new Intent(app, LightService.class);
        // Makes bindService for this intent hand back this service's binder, so the app and the
        // test talk to the same LightService.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(), service.onBind(bind));
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Four seconds of looper time let the home finish its start-up tasks before the test acts.
        idle(4);
        return service;
    }

    private void toggleLight() {
        // Opens the traffic-light entry the way its shortcut does; each call flips the window
        // between shown and hidden.
        AppLauncher.postOpenApp(LecoApps.TRAFFIC_LIGHT.getAppInfo());
        idle(0.5);
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Polls done up to 50 times, each round sleeping 100 ms of real time for background
        // threads and idling 100 ms of looper time for posted callbacks, so about 5 s at most. It
        // returns quietly on timeout, so a test that needs the condition asserts it afterwards.
        for (int n = 0; n < 50 && !done.getAsBoolean(); n++) {
            Thread.sleep(100);
            idle(0.1);
        }
    }

    /**
     * A GPS fix, handed to LightService the way LocationService passes each fix on to its listeners
     * (the Tencent location SDK itself fails class verification on the JVM).
     */
    private static void fix(LightService service) {
        // A dynamic proxy answers every TencentLocation method by its return type, giving a fixed
        // position without the SDK's own class.
        TencentLocation loc = (TencentLocation) Proxy.newProxyInstance(TencentLocation.class.getClassLoader(),
                new Class<?>[]{TencentLocation.class}, (p, m, a) -> {
                    Class<?> r = m.getReturnType();
                    // getLatitude answers 31.2 and every other double-returning method 121.5;
                    // methods returning objects get null.
                    if (r == double.class) return m.getName().equals("getLatitude") ? 31.2 : 121.5;
                    if (r == float.class) return 10f;
                    if (r == int.class) return 0;
                    if (r == long.class) return 0L;
                    if (r == boolean.class) return false;
                    return null;
                });
        // Calls the listener method directly, then idles 0.2 s so the callbacks it posts to the
        // main thread have run before the caller asserts.
        service.onLocation(new Location(loc));
        idle(0.2);
    }

    // The ".trafficlight" shortcut shows the 170x50 dp float window and keeps that choice; again hides it.
    @Test
    public void shortcutTogglesTheFloatWindow() throws Exception {
        startHome("device_id.json", "{\"device_id\":\"42\"}");
        toggleLight();
        // The shown float view sits in the holder's secondary slot.
        TrafficLightFloatView view = (TrafficLightFloatView) TrafficLightManager.floatWindowHolder.secondary;
        assertNotNull(view);
        assertTrue(view.isAttachedToWindow());
        assertTrue(SettingStore.getBooleanItem(SettingStore.trafficLightFloatShow));
        toggleLight();
        assertFalse(TrafficLightManager.showing);
        assertFalse(view.isAttachedToWindow());
        assertFalse(SettingStore.getBooleanItem(SettingStore.trafficLightFloatShow));
    }

    // Guard: outside a Chinese locale the shortcut shows nothing.
    @Test
    public void noFloatWindowOutsideChineseLocale() throws Exception {
        startHome("device_id.json", "{\"device_id\":\"42\"}");
        // The locale changes only after the home has started, so the guard is checked at the
        // moment the shortcut is used.
        Locale.setDefault(Locale.US);
        toggleLight();
        assertFalse(TrafficLightManager.showing);
        assertNull(TrafficLightManager.floatWindowHolder.secondary);
    }

    // The shown window binds LightService, the server's device id enables the engine
    // through the binder, and the engine's red straight light reaches the window with its countdown.
    @Test
    public void engineLightReachesTheFloatWindow() throws Exception {
        LightService service = startHome("device_id.json", "{\"device_id\":\"42\"}");
        toggleLight();
        // The device id arrives over HTTP on another thread, so the engine's enabling is polled
        // for instead of expected after a fixed idle.
        waitFor(() -> LightService.enabled);
        assertTrue(LightService.enabled);
        // The phase ends 12.5 s from now, which leaves a half-second margin around the asserted
        // countdown of 12 while the location handover and its idle run.
        long end = System.currentTimeMillis() + 12_500;
        // Crossings are set only after the engine is on and before the location is handed over,
        // since that handover is what makes the engine evaluate them.
        LightEngine.crossings = new CrossTli[]{new CrossTli(0, 0, 0, 0, 80,
                new LightPhase[]{new LightPhase(2, 1, 2, end, end + 30_000)})};
        fix(service);
        TrafficLightFloatView view = (TrafficLightFloatView) TrafficLightManager.floatWindowHolder.secondary;
        assertEquals(LightType.RED, view.straightLight);
        assertEquals("12", view.straightCountdown.getText().toString());
    }

    // Guard: a "no VIP" answer to the device lookup leaves the engine off, so no light is shown.
    @Test
    public void noVipAnswerKeepsTheEngineOff() throws Exception {
        LightService service = startHome("device_id.reply", "{\"code\":-4,\"msg\":\"no vip\"}");
        toggleLight();
        // The engine never turns on here, so the end of the lookup is marked by waitingForDeviceId
        // clearing once the refusal has been handled.
        waitFor(() -> !LightController.getInstance().waitingForDeviceId);
        assertFalse(LightController.getInstance().waitingForDeviceId);
        // Same crossing as in engineLightReachesTheFloatWindow, so any difference in the shown
        // light comes from the refused device id.
        long end = System.currentTimeMillis() + 12_500;
        LightEngine.crossings = new CrossTli[]{new CrossTli(0, 0, 0, 0, 80,
                new LightPhase[]{new LightPhase(2, 1, 2, end, end + 30_000)})};
        fix(service);
        assertFalse(LightService.enabled);
        TrafficLightFloatView view = (TrafficLightFloatView) TrafficLightManager.floatWindowHolder.secondary;
        // The window still exists, but it shows no light.
        assertEquals(LightType.NONE, view.straightLight);
    }

    // A window hidden again before LightService has connected leaves no binding
    // behind, so the service does not stay bound (and running) with no window to serve.
    @Test
    public void windowHiddenBeforeTheServiceConnectsUnbindsIt() throws Exception {
        startHome("device_id.json", "{\"device_id\":\"42\"}");
        LightController controller = LightController.getInstance();
        // Shows the window without idling, so the binding request is still pending when the loop
        // below stops.
        TrafficLightManager.showTrafficLight(home, false);
        View view = (View) TrafficLightManager.floatWindowHolder.secondary;
        // Runs the main looper only until the window is attached and has asked for the binding.
        for (int n = 0; n < 100 && !view.isAttachedToWindow(); n++) {
            // Runs one task at a time, because a full idle would also deliver the service
            // connection and the window would no longer be hidden before it connects.
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // The binding has been asked for but has not yet connected when the window is hidden.
        assertTrue(controller.bindingInProgress);
        TrafficLightManager.hideTrafficLight(false);
        // One second lets any connection callback still queued run after the hide.
        idle(1);
        // The controller's connection is absent from the application's bound connections, so it
        // was unbound.
        assertFalse(shadowOf(app).getBoundServiceConnections().contains(controller.serviceConnection));
        assertFalse(controller.serviceConnected);
        assertNull(controller.service);
    }

    /**
     * Collects every LoginState posted on the default EventBus while this test instance is
     * registered.
     */
    private final List<LoginState> tips = new ArrayList<>();

    /**
     * EventBus finds this handler by its annotation, and register rejects a class that has no such
     * method.
     */
    @Subscribe
    public void onTip(LoginState tip) {
        tips.add(tip);
    }

    /** Taps entry {@code index} of the newest bottom menu open over the home (what its list row does). */
    @SuppressWarnings("unchecked")
    private void pick(int index) throws Exception {
        // Lets the menu finish showing before it is looked up.
        idle(0.5);
        BottomMenu menu = null;
        // The running-dialog list is scanned to its end, so the last BottomMenu found, the newest,
        // is the one tapped.
        for (BaseDialog d : BaseDialog.getRunningDialogList()) {
            if (d instanceof BottomMenu) menu = (BottomMenu) d;
        }
        // Adds dialogRef's content to the failure message when no menu is open.
        assertNotNull("no menu open, dialogRef=" + TrafficLightManager.dialogRef.get(), menu);
        // The row listener is private to BottomMenu, so reflection reads it and calls it with an
        // empty text and the index, as a row tap would.
        Field field = BottomMenu.class.getDeclaredField("onMenuItemClickListener");
        field.setAccessible(true);
        ((OnMenuItemClickListener<BottomMenu>) field.get(menu)).onClick(menu, "", index);
        // A row tap would also close the menu, so it is dismissed by hand before the next pick
        // looks for the newest menu.
        menu.dismiss();
        idle(0.5);
    }

    // Guard: a tap on the float window asks a signed-out user to sign in and opens no menu.
    @Test
    public void floatWindowMenuNeedsLogin() throws Exception {
        startHome("device_id.json", "{\"device_id\":\"42\"}");
        toggleLight();
        // Registered only after the window is up, so only posts caused by the tap are collected.
        EventBus.getDefault().register(this);
        ((View) TrafficLightManager.floatWindowHolder.secondary).performClick();
        idle(0.5);
        // LOGIN_TIPS on the bus is the sign-in prompt, and dialogShowing staying false shows no
        // menu opened.
        assertTrue(tips.contains(LoginState.LOGIN_TIPS));
        assertFalse(TrafficLightManager.dialogShowing);
    }

    // Signed in, a tap on the float window opens its menu; "hide" closes the window for good.
    @Test
    public void floatWindowMenuHidesTheWindow() throws Exception {
        startHome("device_id.json", "{\"device_id\":\"42\"}");
        // Signs in directly from a JSON login answer instead of using the login page.
        LoginState.getInstance().signIn(new JSONObject("{\"token\":\"t\",\"user\":{\"id\":\"1\"}}"));
        toggleLight();
        ((View) TrafficLightManager.floatWindowHolder.secondary).performClick();
        // Entry 0 of the window's menu is hide.
        pick(0);
        assertFalse(TrafficLightManager.showing);
        assertNull(TrafficLightManager.floatWindowHolder.primary);
        assertFalse(SettingStore.getBooleanItem(SettingStore.trafficLightFloatShow));
    }

    // The sound and mix mode picked in the float menu are stored; a light turning red
    // (0 s) then takes transient audio focus, pausing the music in PAUSE mode.
    @Test
    public void redLightAlertUsesTheChosenSoundAndMix() throws Exception {
        LightService service = startHome("device_id.json", "{\"device_id\":\"42\"}");
        LoginState.getInstance().signIn(new JSONObject("{\"token\":\"t\",\"user\":{\"id\":\"1\"}}"));
        toggleLight();
        // Waits for the engine to be on so the later red phase is evaluated.
        waitFor(() -> LightService.enabled);
        View window = (View) TrafficLightManager.floatWindowHolder.secondary;
        window.performClick();
        // Entry 1, then entry 2 of the menu that follows, leave the third TrafficSound stored, as
        // asserted next.
        pick(1);
        pick(2);
        assertEquals(com.ixveza.utils.enums.TrafficSound.values()[2].name(), SettingStore.getStringItem(SettingStore.trafficSound));
        window.performClick();
        // Entry 2, then entry 1 of the menu that follows, store the PAUSE mixing mode.
        pick(2);
        pick(1);
        assertEquals("PAUSE", SettingStore.getStringItem(SettingStore.trafficMixingMode));
        // The phase ends 0.5 s from now, so the light turns red while waitFor idles below.
        long end = System.currentTimeMillis() + 500;
        LightEngine.crossings = new CrossTli[]{new CrossTli(0, 0, 0, 0, 80,
                new LightPhase[]{new LightPhase(2, 1, 2, end, end + 30_000)})};
        fix(service);
        // Fires the SoundPool's load-complete callback for the alert sound, which Robolectric does
        // not fire by itself.
        shadowOf(TrafficSoundPlayer.getInstance().soundPool).notifyResourceLoaded(R.raw.cow_moo, true);
        waitFor(() -> shadowOf((AudioManager) app.getSystemService(AudioManager.class)).getLastAudioFocusRequest() != null);
        // A transient focus request lets other players pause or duck for the alert and then
        // resume.
        assertEquals(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT,
                shadowOf((AudioManager) app.getSystemService(AudioManager.class)).getLastAudioFocusRequest().durationHint);
    }

    // Across a process boundary (callbacks as binder transactions: ILightService 1 register,
    // 3 enable; ILightCallback 1 phase, 2 distance, 3 state) the engine's light still reaches the window.
    @Test
    public void lightBinderTransactionsCarryTheLight() throws Exception {
        LightService service = startHome("device_id.json", "{\"device_id\":\"7\"}");
        toggleLight();
        waitFor(() -> LightService.enabled);
        LightController controller = LightController.getInstance();
        // Removes the in-process callback so the light can reach the controller only through the
        // binder registered below.
        service.callbacks.unregister(controller.serviceCallback);
        // A plain Binder whose transactions are forwarded to the callback's onTransact, so each
        // callback arrives as a parcel, as it would from another process.
        android.os.Binder remote = new android.os.Binder() {
            @Override
            protected boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
                    throws android.os.RemoteException {
                return controller.serviceCallback.onTransact(code, data, reply, flags);
            }
        };
        android.os.Parcel data = android.os.Parcel.obtain();
        android.os.Parcel reply = android.os.Parcel.obtain();
        // The interface token must match the descriptor the service checks before it reads the
        // arguments.
        data.writeInterfaceToken("com.ixveza.service.ILightService");
        data.writeStrongBinder(remote);
        service.binder.transact(1, data, reply, 0);
        // Rethrows any exception the service wrote into the reply, so a failed register fails the
        // test here.
        reply.readException();
        // Returns both parcels to the pool once the call is done.
        data.recycle();
        reply.recycle();
        long end = System.currentTimeMillis() + 12_500;
        LightEngine.crossings = new CrossTli[]{new CrossTli(0, 0, 0, 0, 80,
                new LightPhase[]{new LightPhase(2, 1, 2, end, end + 30_000)})};
        fix(service);
        TrafficLightFloatView view = (TrafficLightFloatView) TrafficLightManager.floatWindowHolder.secondary;
        assertEquals(LightType.RED, view.straightLight);
        assertEquals("12", view.straightCountdown.getText().toString());
    }
}
