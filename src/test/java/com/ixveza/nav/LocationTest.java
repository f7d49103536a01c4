package com.ixveza.nav;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixveza.theme.ThemeManager;
import com.ixveza.utils.enums.UIMode;
import com.tencent.map.geolocation.TencentLocation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.time.ZonedDateTime;
import java.time.ZoneOffset;

import unnamed.LocationService;

/** The location service's fixes drive the sunrise/sunset UI mode. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    @Before
    public void setUp() {
        LocationService.instance = null;
        LocationService.pendingInterval = 0;
    }

    @After
    public void tearDown() {
        UIMode.setUIMode(UIMode.values()[0]);
        ThemeManager.setTheme(0);
        LocationService.instance = null;
        LocationService.pendingInterval = 0;
    }

    /** A fix on the equator at the longitude where the local solar time is now {@code hour}. */
    private static void fixAtSolarHour(double hour) throws InterruptedException {
        ZonedDateTime utc = ZonedDateTime.now(ZoneOffset.UTC);
        double lon = (hour - utc.getHour() - utc.getMinute() / 60.0) * 15.0;
        lon = ((lon + 540.0) % 360.0) - 180.0;
        double longitude = lon;
        TencentLocation loc = (TencentLocation) Proxy.newProxyInstance(TencentLocation.class.getClassLoader(),
                new Class<?>[]{TencentLocation.class}, (p, m, a) -> {
                    Class<?> r = m.getReturnType();
                    if (r == double.class) return m.getName().equals("getLongitude") ? longitude : 0.0;
                    if (r == float.class) return 0f;
                    if (r == int.class) return 0;
                    if (r == long.class) return 0L;
                    if (r == boolean.class) return false;
                    return null;
                });
        // What the SDK does with a fix: hand it to the listener LocationService registered with it.
        LocationService.getInstance().onLocationChanged(loc, 0, "");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
    }

    // In sunrise/sunset mode, a fix where it is midday gives the day theme, one where it
    // is midnight the night theme (one check per 15 s).
    @Test
    public void sunriseSunsetModeFollowsTheFixes() throws Exception {
        UIMode.setUIMode(UIMode.SUN_RISE_SET);
        // What choosing the mode does once location access is granted (UIMode.onSelectUiMode).
        LocationService.getInstance().requestUpdate(null, 15000L);
        Thread.sleep(300);
        ThemeManager.setTheme(1);
        fixAtSolarHour(12);
        assertEquals(0, ThemeManager.currentThemeId());
        fixAtSolarHour(0);
        assertEquals(1, ThemeManager.currentThemeId());
    }
}
