/*
 * Runs MainActivity and has LecoApiClient talk to a LecoApiService created in the same process.
 * The shadow application is told to hand that service's binder to any bind on the API's host
 * component. setUp must start the home first, then bind, then idle once so the connection callback
 * runs. One test pushes an image wallpaper and confirms the home's dialog by clicking its button,
 * then checks the callback and the stored wallpaper mode. The other sets day/night mode through
 * the client and checks the registered listener and the getter.
 */
package com.ixveza.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixveza.R;
import com.ixveza.activity.MainActivity;
import com.ixveza.lecoapi.IDayNightModeListener;
import com.ixveza.lecoapi.IPushWallpaperCallback;
import com.ixveza.lecoapi.LecoApiClient;
import com.ixveza.lecoapi.LecoApiContract;
import com.ixveza.lecoapi.LecoApiService;
import com.ixveza.lecoapi.model.DayNightMode;
import com.ixveza.lecoapi.model.WallpaperData;
import com.ixveza.utils.enums.WallpaperMode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.WallpaperController;

/**
 * Another app binds the launcher's API with the client library while the home
 * runs, pushes a wallpaper (accepted in the launcher's dialog) and flips day/night.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class LecoApiUseTest {

    private Application app;
    private MainActivity activity;
    private LecoApiClient client;

    @Before
    public void startHomeAndBindClient() {
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(5);
        LecoApiService api = Robolectric.buildService(LecoApiService.class).create().get();
        // Robolectric's bindService does not start a service by itself. This mapping returns the
        // binder from this instance's onBind, so the client connects to the service created above.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(LecoApiContract.HOST_PACKAGE, LecoApiContract.HOST_SERVICE_CLASS),
                api.onBind(new Intent(LecoApiContract.ACTION_BIND_LECO_API)));
        client = new LecoApiClient(app);
        // bind() only starts the connection, and the connected callback is posted, so idle(1) runs
        // it before isConnected is checked.
        assertTrue(client.bind());
        idle(1);
        assertTrue("client connected", client.isConnected());
    }

    @After
    public void unbind() {
        // Releases the binding made in setUp after each test.
        client.unbind();
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Depth-first search of the view tree for the first TextView whose text equals the given
     * string. It returns null if there is none, so a missing dialog fails the assertNotNull, or
     * throws a NullPointerException when it is clicked.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void pushedWallpaperIsAppliedWhenUserAccepts() throws Exception {
        File picture = new File(app.getFilesDir(), "pushed.png");
        // The picture is created empty; the test sends only its path.
        picture.createNewFile();
        List<String> results = new ArrayList<>();
        client.pushWallpaper(new WallpaperData().setMode(WallpaperData.MODE_IMAGE).setType(WallpaperData.TYPE_FILE)
                        .setPackageName("com.example.client").setWallpaperList(Collections.singletonList(picture.getPath())),
                new IPushWallpaperCallback.Stub() {
                    @Override
                    public void onResult(boolean success, String message) {
                        results.add(success + ":" + message);
                    }
                });
        // The push crosses the binder and opens a confirmation dialog on the home. idle(1) lets
        // the dialog appear before the view tree is searched.
        idle(1);
        View decor = activity.getWindow().getDecorView();
        assertNotNull("tips dialog names the sender",
                findText(decor, String.format(activity.getString(R.string.api_receiver_tips), "com.example.client")));
        // Clicking the confirm button accepts the push. The callback then reports success with a
        // null message, which is why "true:null" is expected.
        findText(decor, activity.getString(R.string.msg_sure)).performClick();
        idle(1);

        assertEquals(Collections.singletonList("true:null"), results);
        // The wallpaper mode is read back from storage, so accepting the push must have saved
        // IMAGE.
        assertEquals(WallpaperMode.IMAGE, WallpaperController.loadMode());
    }

    @Test
    public void dayNightFlipsThroughApiAndListenerHearsIt() throws Exception {
        List<String> heard = new ArrayList<>();
        client.registerDayNightModeListener(new IDayNightModeListener.Stub() {
            @Override
            public void onDayNightModeChanged(DayNightMode mode) {
                heard.add(mode.getMode());
            }
        });
        // The mode outlives this test, so finally sets it back to LIGHT even when an assertion
        // fails.
        try {
            assertTrue(client.setDayNightMode("DARK"));
            idle(1);
            assertEquals("DARK", client.getDayNightMode().getMode());
            assertTrue(heard.contains("DARK"));
            // Lower-case "dark" is refused, so mode names must match exactly.
            assertTrue(!client.setDayNightMode("dark"));
        } finally {
            client.setDayNightMode("LIGHT");
            idle(1);
        }
        assertEquals("LIGHT", client.getDayNightMode().getMode());
    }
}
