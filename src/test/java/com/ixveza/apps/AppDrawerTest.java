package com.ixveza.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.ixveza.activity.MainActivity;
import com.ixveza.fragment.IndexApps;
import com.ixveza.utils.enums.AppSort;
import com.ixveza.utils.model.AppInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppListCache;
import unnamed.ThreadPools;

/** The app drawer (IndexApps) of the running home, fed by the host's package manager. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class AppDrawerTest {

    /** Installs a launcher app on the host's package manager (tests only). */
    static void install(String pkg, String label, long installTime) {
        Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        ComponentName component = new ComponentName(pkg, pkg + ".Main");
        ActivityInfo activity = pm.addActivityIfNotPresent(component);
        activity.nonLocalizedLabel = label;
        activity.applicationInfo.nonLocalizedLabel = label;
        pm.getInternalMutablePackageInfo(pkg).firstInstallTime = installTime;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(component, filter);
    }

    static void installThree() {
        install("com.example.maps", "Maps", 3000L);
        install("com.example.radio", "Radio", 1000L);
        install("com.example.books", "Books", 2000L);
    }

    /** Runs the staged start-up, then lets the IO pool's list load reach the main thread. */
    static void settle() throws InterruptedException {
        for (int round = 0; round < 3; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            long end = System.currentTimeMillis() + 5000;
            while ((ThreadPools.ioExecutor.getActiveCount() > 0 || !ThreadPools.ioExecutor.getQueue().isEmpty())
                    && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static IndexApps drawer() {
        return (IndexApps) MainActivity.instance.gestureHelper.appsFragment;
    }

    static List<String> drawerNames() {
        List<String> names = new ArrayList<>();
        for (Object item : drawer().adapter.getAllItems()) {
            names.add(((AppInfo) item).getAppName());
        }
        return names;
    }

    @After
    public void reset() {
        AppSort.setAppsSort(AppSort.DEFAULT);
        AppListCache.instance = null;
    }

    @Test
    public void drawerListsInstalledAppsByName() throws Exception {
        installThree();
        AppSort.setAppsSort(AppSort.NAME_ASC);
        Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        List<String> names = drawerNames();
        System.out.println("[papps] drawer " + names);
        assertEquals(List.of("Books", "Maps", "Radio"), names.subList(names.size() - 3, names.size()));
    }
}
