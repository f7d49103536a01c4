/*
 * Opens the settings screen as the home's settings entry would and chooses Music, then the
 * locus-view row. The test then checks that a browser view intent is started with the URL from the
 * server's view_route reply. That reply is served by a local server whose address replaces the
 * static ApiClient.baseUrl for this one test. The finally block restores that URL and tears down
 * the activity, even when an assertion fails.
 */
package com.ixveza.nav;

import com.ixveza.settings.SetupScreen;
import static com.ixveza.settings.SetupScreen.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ixveza.App;
import com.ixveza.R;
import com.ixveza.activity.SetupActivity;

import example.app.api.ApiStandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import unnamed.ApiClient;

/** The Music settings page's "locus view" row shows the drive track the server names. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class DriveTrackTest {

    /**
     * A new folder for each test, holding the reply file the server reads.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Runs the main looper's tasks due within one simulated second.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }


    @Test
    public void locusViewOpensTheTrackPageTheServerNames() throws Exception {
        File replies = folder.newFolder("replies");
        Files.write(new File(replies, "view_route.json").toPath(),
                "{\"url\":\"https://track.example/route/1\"}".getBytes(StandardCharsets.UTF_8));
        ApiStandIn server = new ApiStandIn(0, replies);
        // The static URL is saved so the finally block can restore it for other tests.
        String oldBaseUrl = ApiClient.baseUrl;
        ApiClient.baseUrl = server.baseUrl();
        // Null until the screen has opened, so the finally block destroys only an activity that
        // was actually created.
        ActivityController<SetupActivity> setup = null;
        try {
            // The settings screen as the home's settings entry opens it.
            setup = SetupScreen.openFromHome();
            SetupActivity activity = setup.get();
            tap(activity.recyclerView, activity.getString(R.string.setup_item_music));
            idle();

            tap(activity.viewPager, activity.getString(R.string.setup_music_locus_view));
            Intent browser = null;
            // The started intent follows a network round trip on another thread, so the test
            // sleeps and drains the looper up to 300 times, about three seconds in all.
            for (int i = 0; i < 300 && browser == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
                browser = shadowOf(App.instance).getNextStartedActivity();
            }
            assertNotNull("track page opened", browser);
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertEquals("https://track.example/route/1", browser.getDataString());
        } finally {
            if (setup != null) {
                setup.pause().stop().destroy();
            }
            server.stop();
            ApiClient.baseUrl = oldBaseUrl;
        }
    }
}
