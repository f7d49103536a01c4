package com.ixveza.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.ixveza.activity.MainActivity;
import com.ixveza.service.AutoService;
import com.ixveza.utils.enums.TaskType;
import com.ixveza.utils.model.AutoTaskInfo;
import com.kongzue.dialogx.interfaces.BaseDialog;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;

import unnamed.AppListCache;
import unnamed.FragmentHolder;
import unnamed.SettingStore;

/** App jobs of the running home other than the drawer: automation, embedding. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class AppTasksTest {

    @After
    public void reset() {
        SettingStore.setStringItem(SettingStore.autoTaskAppstart, "");
        AutoService.starting = false;
        AutoService.running = false;
        AppListCache.instance = null;
        FragmentHolder.instance = null;
        BaseDialog.cleanContext();
    }

    @Test
    public void openSystemHomeTaskStartsTheStockLauncher() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        ComponentName stock = new ComponentName("com.example.stock", "com.example.stock.Home");
        pm.addActivityIfNotPresent(stock);
        IntentFilter home = new IntentFilter(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        pm.addIntentFilterForActivity(stock, home);
        // The automation page saved: open the system home, then come back.
        JSONArray tasks = new JSONArray();
        tasks.put(new AutoTaskInfo(TaskType.OPEN_SYS_HOME, 0L, "com.example.stock#com.example.stock.Home").toJSONObject());
        tasks.put(new AutoTaskInfo(TaskType.BACK_LECO, 0L, "").toJSONObject());
        SettingStore.setStringItem(SettingStore.autoTaskAppstart, tasks.toString());

        Robolectric.buildActivity(MainActivity.class).setup();
        AppDrawerTest.settle();
        ShadowApplication shadow = shadowOf(app);
        Intent service = shadow.getNextStartedService();
        assertNotNull("AutoService not started", service);
        assertEquals(AutoService.class.getName(), service.getComponent().getClassName());
        while (shadow.getNextStartedActivity() != null) { }
        Robolectric.buildService(AutoService.class, service).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // The run first brings the launcher itself up.
        Intent started = shadow.getNextStartedActivity();
        while (started != null && app.getPackageName().equals(started.getComponent().getPackageName())) {
            started = shadow.getNextStartedActivity();
        }
        assertNotNull(started);
        assertEquals(stock, started.getComponent());
    }
}
