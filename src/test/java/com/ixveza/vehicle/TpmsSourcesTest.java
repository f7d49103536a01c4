/*
 * Each test puts a TirePresCard on a running MainActivity and registers a tyre listener with
 * LecoApiService through its binder. It then feeds one reading from one kind of source: a plain
 * broadcast, a broadcast carrying JSON, or a host service reached over its own AIDL or raw binder
 * protocol. startTpms must run before a reading is sent, because TpmsService is only created from
 * the start the card triggers. assertLeftFrontShown then checks that the same pressure reached
 * both the card's text and the API listener. TpmsService keeps static state that stop() clears
 * between tests.
 */
package com.ixveza.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixveza.R;
import com.ixveza.activity.MainActivity;
import com.ixveza.lecoapi.ILecoApiService;
import com.ixveza.lecoapi.ITirePresListener;
import com.ixveza.lecoapi.LecoApiContract;
import com.ixveza.lecoapi.LecoApiService;
import com.ixveza.lecoapi.model.TirePresInfo;
import com.ixveza.service.TpmsService;
import com.ixveza.tpms.aidl.ITpmsCallback;
import com.ixveza.tpms.aidl.ITpmsService;
import com.ixveza.widget2.view.TirePresCard;
import com.minerix.tire.dispark.DataListener;
import com.minerix.tire.dispark.MinerixApp;
import com.minerix.tire.dispark.ResultCallback;
import com.minerix.tire.dispark.base.bean.DataWrap;
import com.minerix.tire.dispark.base.bean.RequestBuild;
import com.minerix.tire.dispark.bean.DevTpmsBean;
import com.minerix.tire.dispark.bean.TireInfoBean;
import com.torlator.service.aidl.TmpsBean;
import com.torlator.service.aidl.TmpsCallback;
import com.torlator.service.aidl.TmpsFeature;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AnalyticsEvents;
import unnamed.ClickThrottle;
import unnamed.PresValueConfirmListener;
import unnamed.SettingClickListener;
import unnamed.TpmsServiceBinder;

/**
 * A tyre card on the running home asks for TpmsService; a reading from each
 * kind of source reaches the card's left-front pressure and a Leco API client's tyre listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class TpmsSourcesTest {

    private Application app;
    private TirePresCard card;
    private ServiceController<TpmsService> tpms;
    /**
     * Every TirePresInfo the API listener receives, in order. startTpms empties it so readings
     * from start-up do not count.
     */
    private final List<TirePresInfo> heard = new ArrayList<>();

    @Before
    public void startHomeWithCardAndApiListener() throws Exception {
        app = RuntimeEnvironment.getApplication();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        card = new TirePresCard(activity);
        activity.addContentView(card, new ViewGroup.LayoutParams(400, 300));
        // The service is created directly and its binder wrapped with asInterface, so the listener
        // registers in the same process with no bindService.
        LecoApiService api = Robolectric.buildService(LecoApiService.class).create().get();
        ILecoApiService.Stub.asInterface(api.onBind(new Intent(LecoApiContract.ACTION_BIND_LECO_API)))
                .registerTirePresListener(new ITirePresListener.Stub() {
                    @Override
                    public void onTirePresChanged(TirePresInfo info) {
                        heard.add(info);
                    }
                });
    }

    @After
    public void stop() {
        if (tpms != null) {
            tpms.destroy();
        }
        // viewHashes and cachedInfos are static and survive destroy(). Clearing them keeps one
        // test's registered card and cached readings out of the next test.
        TpmsService.viewHashes.clear();
        Arrays.fill(TpmsService.cachedInfos, null);
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The card's registration starts TpmsService 3.5 s later; the run creates it. */
    private void startTpms() {
        // idle(4) covers the 3.5 s delay. The loop then skips other started services until it
        // finds TpmsService's intent.
        idle(4);
        Intent started;
        do {
            started = shadowOf(app).getNextStartedService();
        } while (started != null && !TpmsService.class.getName().equals(started.getComponent().getClassName()));
        assertNotNull("TpmsService started for the card", started);
        // The service is built from the card's intent. idle(1) then lets it bind to or register
        // with its sources.
        tpms = Robolectric.buildService(TpmsService.class, started).create().startCommand(0, 1);
        idle(1);
        heard.clear();
    }

    /**
     * Passes only when the card's left-front text equals kpa and the last LEFT_FRONT event the
     * listener heard carries the same pressure. Earlier events for that tyre are ignored.
     */
    private void assertLeftFrontShown(int kpa) {
        idle(1);
        assertEquals(String.valueOf(kpa), ((TextView) card.findViewById(R.id.tp_left_front)).getText().toString());
        TirePresInfo last = null;
        for (TirePresInfo info : heard) {
            if ("LEFT_FRONT".equals(info.getTirePosition())) {
                last = info;
            }
        }
        assertNotNull("API listener heard the left front tyre", last);
        assertEquals(kpa, last.getPres());
    }

    @Test
    public void genericBroadcastReachesCardAndApi() {
        startTpms();
        // The reading is 2.4 in bar for tyre "FL". It is expected as 240, so bar readings are
        // scaled by 100 (2.4 bar = 240 kPa).
        app.sendBroadcast(new Intent("LECO_TIRE_PRES_ACTION").putExtra("tires", "FL")
                .putExtra("airPressure", 2.4).putExtra("pressureUnit", "bar").putExtra("temperature", 31));
        assertLeftFrontShown(240);
        // The left-front reading is cached in slot 1 of cachedInfos.
        assertEquals(240, TpmsService.cachedInfos[1].getPres());
    }

    /** A new start of the service shows each tyre's last reading until its sensor reports again. */
    @Test
    public void restartedServiceShowsTheLastReading() {
        startTpms();
        // genericBroadcastReachesCardAndApi's left-front reading may still hold the one-second window.
        ClickThrottle.clear("LecoTpms onReceiveLEFT_FRONT");
        // With no unit extra, airPressure 240 is shown as given, unlike the 2.4 bar case.
        app.sendBroadcast(new Intent("LECO_TIRE_PRES_ACTION").putExtra("tires", "FL").putExtra("airPressure", 240));
        idle(1);
        tpms.destroy();
        // The new instance gets no intent and no start command, yet the card and listener get 240
        // again. That value can only come from the static cachedInfos, which outlived the
        // destroyed service.
        tpms = Robolectric.buildService(TpmsService.class).create();
        assertLeftFrontShown(240);
    }

    /** The unit and warn threshold picked in the settings shape what the card shows. */
    @Test
    public void pickedUnitAndThresholdShapeTheCard() {
        startTpms();
        try {
            // Picking item 2, "Bar", sets the pressure unit; finally resets presUnit to 0.
            new SettingClickListener(null, 0, card.getContext(), (byte) 0).onItemSelected(null, "Bar", 2);
            new PresValueConfirmListener(0, null, card.getContext(), false).matches(null, "1.8"); // warn below 1.8 bar
            // The threshold entered in bar is stored on the same ×100 scale: 1.8 becomes 180.
            assertEquals(180, AnalyticsEvents.getIntItem(AnalyticsEvents.warnPres));
            // The numeric tyre codes 0 and 3 land on the left rear and right rear views asserted
            // below.
            app.sendBroadcast(new Intent("LECO_TIRE_PRES_ACTION").putExtra("tires", 0).putExtra("airPressure", 175));
            app.sendBroadcast(new Intent("LECO_TIRE_PRES_ACTION").putExtra("tires", 3).putExtra("airPressure", 190));
            idle(1);
            TextView leftRear = card.findViewById(R.id.tp_left_rear);
            TextView rightRear = card.findViewById(R.id.tp_right_rear);
            // 175 / 100 = 1.75 bar, shown with one decimal as 1.8. 190 gives 1.9.
            assertEquals("1.8", leftRear.getText().toString());
            assertEquals("Bar", ((TextView) card.findViewById(R.id.tp_left_rear_unit)).getText().toString());
            // 175 is below the 180 threshold, so the left rear turns yellow. 190 is above it and
            // gets neither warning colour.
            assertEquals(Color.YELLOW, leftRear.getCurrentTextColor());
            assertEquals("1.9", rightRear.getText().toString());
            assertTrue(rightRear.getCurrentTextColor() != Color.YELLOW && rightRear.getCurrentTextColor() != Color.RED);
        } finally {
            // Both stored settings outlive the test, so they are set back here.
            AnalyticsEvents.setIntItem(AnalyticsEvents.presUnit, 0);
            AnalyticsEvents.setIntItem(AnalyticsEvents.warnPres, 200);
        }
    }

    /** Tapping the card opens the TPMS app the user chose. */
    @Test
    public void cardTapOpensChosenTpmsApp() {
        ComponentName main = new ComponentName("com.example.tpms", "com.example.tpms.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
        // The tap opens the package named by tireAppPackage. It needs a launchable activity there,
        // registered just above.
        AnalyticsEvents.setStringItem(AnalyticsEvents.tireAppPackage, "com.example.tpms");
        try {
            card.performClick();
            Intent opened = shadowOf(app).getNextStartedActivity();
            // Other activities may have been started first, so the queue is drained until the
            // intent for this component turns up.
            while (opened != null && !main.equals(opened.getComponent())) {
                opened = shadowOf(app).getNextStartedActivity();
            }
            assertNotNull("TPMS app opened", opened);
        } finally {
            AnalyticsEvents.setStringItem(AnalyticsEvents.tireAppPackage, "");
        }
    }

    @Test
    public void sytJsonBroadcastReachesCardAndApi() {
        startTpms();
        // The extra is a TmpsBean prefix followed by JSON. With mPressureUnit 2, the left-front
        // value 235 is expected on the card unchanged.
        app.sendBroadcast(new Intent("com.zestech.tmps.CUSTOM_BROADCAST").putExtra("my_custom_extra_data",
                "TmpsBean{\"mLeftFrontPressure\":235,\"mLeftBackPressure\":230,\"mRightFrontPressure\":236,"
                        + "\"mRightBackPressure\":231,\"mPressureUnit\":2}"));
        assertLeftFrontShown(235);
    }

    @Test
    public void torlatorAppReachesCardAndApi() throws Exception {
        ComponentName host = new ComponentName("com.syt.tmps", "com.torlator.service.TmpsService");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(host);
        // A service with the ACTION_START_TMPS filter lets TpmsService find and bind this host.
        // The binder below only records the callback it is given.
        shadowOf(app.getPackageManager()).addIntentFilterForService(host, new IntentFilter("com.android.ACTION_START_TMPS"));
        TmpsCallback[] registered = new TmpsCallback[1];
        shadowOf(app).setComponentNameAndServiceForBindService(host, new TmpsFeature.Stub() {
            @Override
            public void registCallback(TmpsCallback callback) {
                registered[0] = callback;
            }

            @Override
            public void unregistCallback(TmpsCallback callback) {
            }

            @Override
            public TmpsBean getCurrentTempsInfo() {
                return null;
            }
        });
        startTpms();
        assertNotNull("launcher registered with the SYT app", registered[0]);
        // The parcel is written in the order TmpsBean.CREATOR reads it: 32 ints, then four
        // pressures.
        Parcel p = Parcel.obtain();
        for (int i = 0; i < 32; i++) {
            p.writeInt(i == 31 ? 70 : 0); // limits and flags, then temperatures: left front last, 30 C
        }
        p.writeInt(348); // left front pressure, 34.8 psi
        for (int i = 0; i < 3; i++) {
            p.writeInt(0);
        }
        // Rewinds the parcel so createFromParcel starts reading at the first int.
        p.setDataPosition(0);
        TmpsBean bean = TmpsBean.CREATOR.createFromParcel(p);
        p.recycle();
        // The host would deliver readings through the registered callback, so the test calls it
        // directly.
        registered[0].notifyTmpsInfo(bean);
        // 348 tenths of psi = 34.8 psi × 6.895 ≈ 239.9 kPa, shown as 240.
        assertLeftFrontShown(240);
    }

    @Test
    public void lecoTpmsAppAuthenticatesAndReachesCardAndApi() throws Exception {
        ITpmsCallback[] registered = new ITpmsCallback[1];
        String pkg = app.getPackageName();
        // The binding is matched on both action and package. authenticate recomputes an MD5 over
        // the key, timestamp, nonce, the caller's package and a fixed suffix, and returns "app-1"
        // only on a match. registerCallback accepts only that id, so registered[0] is set only
        // when TpmsService signed correctly.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.leco.tpms.action.BIND_SERVICE").setPackage("com.ixveza.tpms"),
                new ComponentName("com.ixveza.tpms", "com.ixveza.tpms.TpmsService"), new ITpmsService.Stub() {
                    @Override
                    public String authenticate(String appKey, long timestamp, String nonce, String signature) {
                        String expected = TpmsServiceBinder.md5Hex(appKey + ":" + timestamp + ":" + nonce + ":" + pkg
                                + ":tpms-aidl-v1-change-this-secret");
                        return expected.equals(signature) ? "app-1" : null;
                    }

                    @Override
                    public boolean registerCallback(ITpmsCallback callback, String appId, String signature) {
                        registered[0] = "app-1".equals(appId) ? callback : null;
                        return registered[0] != null;
                    }

                    @Override
                    public void unregisterCallback(ITpmsCallback callback, String appId, String signature) {
                    }

                    @Override
                    public boolean isStarted(String appId, String signature) {
                        return true;
                    }
                });
        startTpms();
        assertNotNull("signed in and registered with the Leco TPMS app", registered[0]);
        // Position 1 is expected as the left front, and 238 is shown as given.
        registered[0].onTirePressureChanged(1, 238, 0, false, false, false, "S1");
        assertLeftFrontShown(238);
    }

    @Test
    public void levinAppReachesCardAndApi() {
        String action = "com.levin.tpms.aidl.ITirePressureInterface";
        ComponentName host = new ComponentName("com.levin.tpms", "com.levin.tpms.TpmsService");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(host);
        // A service matching the action and package lets TpmsService find and bind this host.
        shadowOf(app.getPackageManager()).addIntentFilterForService(host, new IntentFilter(action));
        IBinder[] registered = new IBinder[1];
        // A raw Binder reads transactions by hand. It checks the interface token, keeps the
        // callback binder sent with code 3, and answers code 2 with a null int array. Every code
        // gets a no-exception reply first.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(action).setPackage("com.levin.tpms"), host,
                new Binder() {
                    @Override
                    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                        data.enforceInterface(action);
                        if (code == 3) {
                            registered[0] = data.readStrongBinder();
                        }
                        reply.writeNoException();
                        if (code == 2) {
                            reply.writeIntArray(null);
                        }
                        return true;
                    }
                });
        startTpms();
        assertNotNull("callback registered with the Levin app", registered[0]);
        Parcel data = Parcel.obtain();
        // The callback call is built by hand in AIDL layout: the interface token, then position 1,
        // pressure 233 and 0, sent as transaction 1.
        data.writeInterfaceToken("com.levin.tpms.aidl.ITirePressureCallback");
        data.writeInt(1);
        data.writeInt(233);
        data.writeInt(0);
        try {
            registered[0].transact(1, data, null, 0);
        } catch (Exception e) {
            // transact declares a checked exception; wrapping it fails the test with the cause
            // attached.
            throw new AssertionError(e);
        }
        data.recycle();
        assertLeftFrontShown(233);
    }

    @Test
    public void minerixDeviceReachesCardAndApi() throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = "mate.steel.com.t620";
        // This host's package is installed, unlike the other bound hosts.
        shadowOf(app.getPackageManager()).installPackage(info);
        DataListener[] registered = new DataListener[1];
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.minerix.ACTION.TPMS.T620").setPackage("mate.steel.com.t620"),
                new ComponentName("mate.steel.com.t620", "mate.steel.com.t620.TpmsService"), new MinerixApp.Stub() {
                    @Override
                    public void registerDataListener(DataListener listener) {
                        registered[0] = listener;
                    }

                    @Override
                    public int executeRequest(RequestBuild request, ResultCallback callback) {
                        return 0;
                    }

                    @Override
                    public void doTest(int value) {
                    }

                    @Override
                    public DataWrap getData(int dataType) {
                        return null;
                    }

                    @Override
                    public int getHostDevConnectState() {
                        return 1;
                    }

                    @Override
                    public String getHostAppVersion() {
                        return "1";
                    }

                    @Override
                    public String getRemoteSdkVersion() {
                        return "1";
                    }
                });
        startTpms();
        assertNotNull("listener registered with the T620 host", registered[0]);
        TireInfoBean tire = new TireInfoBean();
        tire.position = 2; // the SDK's left front
        // apOriginal 2.37 is expected as 237, the same ×100 scale as bar.
        tire.apOriginal = 2.37f;
        tire.tpOriginal = 29;
        DevTpmsBean<TireInfoBean> tyres = new DevTpmsBean<>();
        tyres.put(2, tire);
        DataWrap wrap = new DataWrap(tyres);
        wrap.setValueType(1);
        // The reading is handed straight to the registered listener, as the host would deliver it.
        registered[0].onDataNotify(wrap);
        assertLeftFrontShown(237);
    }
}
