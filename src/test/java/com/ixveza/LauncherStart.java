package com.ixveza;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import example.app.api.ApiStandIn;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (not a test: surefire's default includes skip this name). Starts the real App
 * and MainActivity on a 1280x720 landscape car screen, lets the staged start-up run, writes the
 * screen to target/launcher-start.png and prints the services and receivers that started. The API
 * server's stand-in answers on ApiClient.baseUrl's address from stubs/example/app/api/replies.
 * Run: mvn -B test -Dtest=LauncherStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land", application = App.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The host's part: a few installed apps, so the app drawer has something to list.
        for (String[] host : new String[][] {{"com.example.maps", "Maps"}, {"com.example.radio", "Radio"}, {"com.example.music", "Music"}}) {
            ComponentName component = new ComponentName(host[0], host[0] + ".Main");
            ActivityInfo info = shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
            info.nonLocalizedLabel = host[1];
            info.applicationInfo.nonLocalizedLabel = host[1];
            IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
            launcher.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, launcher);
        }
        // The API server's stand-in, on the address ApiClient.baseUrl names, answering from its replies folder.
        ApiStandIn api = new ApiStandIn(8765, new File("stubs/example/app/api/replies"));
        System.out.println("[start] API stand-in serving stubs/example/app/api/replies at " + api.baseUrl());
        System.out.println("[start] application: " + app.getClass().getName() + (App.instance == app ? " (App.instance set)" : ""));
        Activity activity = null;
        try {
            // By name, so this command compiles while MainActivity is still out of the build.
            @SuppressWarnings("unchecked")
            Class<? extends Activity> main = (Class<? extends Activity>) Class.forName("com.ixveza.activity.MainActivity");
            // Kept before setup(), so a screen is still written when a later life-cycle step fails.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(main, new Intent(Intent.ACTION_MAIN));
            activity = controller.get();
            controller.setup();
            System.out.println("[start] MainActivity created and resumed");
        } catch (ClassNotFoundException e) {
            System.out.println("[start] MainActivity is not in the build yet");
        } catch (Throwable t) {
            System.out.println("[start] MainActivity failed to start: " + t);
            t.printStackTrace(System.out);
        }
        // Step 0 waits for the main thread's idle (here the 3 s fallback: the host's looper never
        // reports idle), steps 1-4 follow 1-4 s later; step 5 runs on the IO pool.
        for (int i = 0; i < 10; i++) {
            try {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            } catch (Throwable t) {
                System.out.println("[start] start-up step failed: " + t);
                t.printStackTrace(System.out);
            }
            Thread.sleep(100);
        }
        if (activity != null) {
            writeScreen(activity, "target/launcher-start.png");
            // The app drawer, with the host's apps.
            com.ixveza.utils.enums.IndexPage.skipPage(com.ixveza.utils.enums.IndexPage.APPS);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            writeScreen(activity, "target/launcher-apps.png");
        }
        ShadowApplication shadow = shadowOf(app);
        List<String> services = new ArrayList<>();
        for (Intent intent = shadow.getNextStartedService(); intent != null; intent = shadow.getNextStartedService()) {
            services.add(String.valueOf(intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction()));
        }
        System.out.println("[start] services started: " + services);
        for (ShadowApplication.Wrapper wrapper : shadow.getRegisteredReceivers()) {
            BroadcastReceiver receiver = wrapper.getBroadcastReceiver();
            IntentFilter filter = wrapper.getIntentFilter();
            List<String> actions = new ArrayList<>();
            for (Iterator<String> it = filter.actionsIterator(); it != null && it.hasNext(); ) {
                actions.add(it.next());
            }
            System.out.println("[start] receiver registered: " + receiver.getClass().getName() + " " + actions);
        }
        Intent next = shadow.getNextStartedActivity();
        while (next != null) {
            System.out.println("[start] activity started: " + next);
            next = shadow.getNextStartedActivity();
        }
        api.stop();
    }

    private static void writeScreen(Activity activity, String path) throws Exception {
        File png = new File(path);
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth() > 0 ? root.getWidth() : 1280, root.getHeight() > 0 ? root.getHeight() : 720, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] screen " + bitmap.getWidth() + "x" + bitmap.getHeight() + " written to " + png.getAbsolutePath());
    }
}
