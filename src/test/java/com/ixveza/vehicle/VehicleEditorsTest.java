/*
 * Robolectric tests for the function-settings editors on a landscape home screen built from
 * MainActivity. They cover the start-up automation task list, the key-listen dialog fed by
 * AccessService, the log filter dialog fed through a bound LogcatService, and uploading key
 * mappings to a local ApiStandIn server. Each test gets a fresh home from startHome. reset clears
 * the stored start-up tasks, the key mapping list and the debug flag so no test sees another's
 * state. Work posted to the main looper only runs when idle advances its clock, so each step that
 * posts work is followed by idle or by a polling loop.
 */
package com.ixveza.vehicle;

import com.ixveza.settings.SetupScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixveza.Finger;
import com.ixveza.R;
import com.ixveza.activity.MainActivity;
import com.ixveza.activity.SetupActivity;
import com.ixveza.service.AccessService;
import com.ixveza.service.LogcatService;
import com.ixveza.utils.enums.TaskType;
import com.ixveza.utils.model.AutoTaskInfo;
import com.ixveza.utils.model.KeyExtInfo;

import com.kongzue.dialogx.interfaces.BaseDialog;

import org.json.JSONArray;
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

import android.widget.EditText;

import example.app.api.ApiStandIn;

import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import unnamed.ApiClient;
import unnamed.KeyExtSettingsFragment;
import unnamed.LogFilterDialog;
import unnamed.LogLineListener;
import unnamed.SettingStore;
import unnamed.KeyMappings;

/**
 * The function-settings editors on the running home. The start-up tasks
 * open from Settings -> Function; the others are opened the way their rows would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class VehicleEditorsTest {

    /**
     * Registers the LogcatService binder for bindService in the log filter test.
     */
    private Application app;
    /**
     * Hosts every dialog and editor the tests open, and supplies their strings.
     */
    private MainActivity activity;

    @Before
    public void startHome() {
        app = RuntimeEnvironment.getApplication();
        // setup() runs the activity through create, start and resume, and the five-second idle
        // lets the home's posted and delayed start-up work run first.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(5);
    }

    @After
    public void reset() {
        // Resets the stored start-up task text so the next test's editor starts from the same
        // stored value.
        SettingStore.setStringItem(SettingStore.autoTaskAppstart, "");
        KeyMappings.refresh(new ArrayList<>());
        KeyExtSettingsFragment.debugMode = false;
    }

    /**
     * Moves the main looper's fake clock forward and runs every task due by then, including
     * delayed ones, without waiting in real time.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Searches depth first and walks children from last to first, so the most recently added match
     * wins, for example the confirm button of the newest dialog. Only shown views count, so hidden
     * copies of the same text are skipped. Returns null when nothing matches.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void addedAutomationTaskIsSavedBeforeBackToLauncher() throws Exception {
        // Settings -> Function -> start-up tasks: the list holds "back to the launcher".
        SetupActivity setup = SetupScreen.openOverHome(R.string.setup_item_function);
        SetupScreen.tap(setup.viewPager, setup.getString(R.string.auto_task_item_start));
        idle(1);
        // The last entry of the running dialog list is the newest dialog, which is the start-up
        // task editor just opened.
        View list = BaseDialog.getRunningDialogList().get(BaseDialog.getRunningDialogList().size() - 1).getDialogView();
        // Before anything is added, the editor holds exactly one row.
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.list_view)).getAdapter().getItemCount());

        // The title bar's add button opens the event picker; the user picks "open Wi-Fi" (index 2).
        Finger.tap(list.findViewById(R.id.right));
        SetupScreen.pick(2);
        // Waits for any stored text, then checks that the new task was placed ahead of the
        // existing one: Wi-Fi at index 0, back to the launcher at index 1.
        JSONArray saved = saved(s -> !s.isEmpty());
        assertEquals(2, saved.length());
        assertEquals(TaskType.OPEN_WIFI, new AutoTaskInfo(saved.getJSONObject(0)).getTaskType());
        assertEquals(TaskType.BACK_LECO, new AutoTaskInfo(saved.getJSONObject(1)).getTaskType());

        // The Wi-Fi task's delay: plus twice, minus once.
        long delay = new AutoTaskInfo(saved.getJSONObject(0)).getDelayedTime();
        // Adapter position 0 is the Wi-Fi row, so its plus and minus buttons change that task's
        // delay.
        View row = ((RecyclerView) list.findViewById(R.id.list_view)).findViewHolderForAdapterPosition(0).itemView;
        Finger.tap(row.findViewById(R.id.auto_task_plus));
        Finger.tap(row.findViewById(R.id.auto_task_plus));
        Finger.tap(row.findViewById(R.id.auto_task_minus));
        // Two pluses and one minus net one step, so a starting delay of 5 must be saved as
        // "delayed_time":6. The wait keys on that exact fragment.
        String plusOne = "\"delayed_time\":" + (delay + 1);
        assertEquals(delay + 1, new AutoTaskInfo(saved(s -> s.contains(plusOne)).getJSONObject(0)).getDelayedTime());

        // A second task, "play music" (index 1), joins before "back to the launcher"; its move-up puts it first.
        Finger.tap(list.findViewById(R.id.right));
        SetupScreen.pick(1);
        // Waits until the second task is stored. It then sits at position 1, between Wi-Fi and
        // back to the launcher.
        saved(s -> s.contains("PLAY_MUSIC"));
        RecyclerView rows = list.findViewById(R.id.list_view);
        // The row action on position 1 moves play music above Wi-Fi.
        Finger.tap(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.auto_task_action));
        // True once PLAY_MUSIC appears before OPEN_WIFI in the stored text. Both names are already
        // present, so indexOf never returns -1 here.
        saved = saved(s -> s.indexOf("PLAY_MUSIC") < s.indexOf("OPEN_WIFI"));
        assertEquals(TaskType.PLAY_MUSIC, new AutoTaskInfo(saved.getJSONObject(0)).getTaskType());
        assertEquals(TaskType.OPEN_WIFI, new AutoTaskInfo(saved.getJSONObject(1)).getTaskType());
    }

    /** The saved start-up tasks, once the saved text passes the check (or after a second). */
    private static JSONArray saved(java.util.function.Predicate<String> ready) throws Exception {
        // The check runs before each wait, so text that is already ready returns at once.
        // Otherwise it tries up to 20 rounds of a 50 ms sleep plus one second of looper time.
        // After that it parses whatever is stored and leaves the mismatch to the caller's asserts.
        for (int i = 0; i < 20 && !ready.test(SettingStore.getStringItem(SettingStore.autoTaskAppstart)); i++) {
            Thread.sleep(50);
            idle(1);
        }
        return new JSONArray(SettingStore.getStringItem(SettingStore.autoTaskAppstart));
    }

    @Test
    public void listenDialogCapturesPressedKeyAsNewMapping() {
        KeyExtSettingsFragment keys = new KeyExtSettingsFragment(activity);
        keys.show();
        idle(1);
        // Opens the listen dialog for the GO_HOME event, passed as its enum ordinal.
        keys.showListenDialog(KeyExtInfo.EventType.GO_HOME.ordinal());
        idle(1);
        // The service is created but never bound; its key handler is called directly, as the
        // system would call it.
        AccessService access = Robolectric.buildService(AccessService.class).create().get();
        // A true return means the service consumed the F9 press instead of passing it on.
        assertTrue(access.onKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_F9)));
        idle(1);
        // The open listen dialog's fragment records the captured code before anything is
        // confirmed.
        assertEquals(KeyEvent.KEYCODE_F9, keys.pressedKeyCode);

        TextView sure = findText(activity.getWindow().getDecorView(), activity.getString(R.string.msg_sure));
        assertNotNull("listen dialog's confirm button", sure);
        sure.performClick();
        idle(1);
        // Confirming adds exactly one mapping, which also has to appear in the stored key list
        // text under its event name.
        assertEquals(1, KeyMappings.getKeyList().size());
        KeyExtInfo mapping = KeyMappings.getKeyList().get(0);
        assertEquals(KeyEvent.KEYCODE_F9, mapping.getKeyCode());
        assertEquals(KeyExtInfo.EventType.GO_HOME, mapping.getEventType());
        assertTrue(SettingStore.getStringItem(SettingStore.keyExtList).contains("GO_HOME"));
    }

    @Test
    public void logFilterDialogGetsLiveLinesThroughLogcatBinder() {
        // Only create() runs here. The service object is kept so its listeners can be read and fed
        // lines, and it is destroyed at the end.
        ServiceController<LogcatService> logcat = Robolectric.buildService(LogcatService.class).create();
        // Any bindService for LogcatService from the app now receives this instance's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LogcatService.class),
                logcat.get().onBind(null));
        LogFilterDialog dialog = new LogFilterDialog(activity);
        // With the filter text "gear", only lines containing it should reach the list.
        dialog.input = "gear";
        dialog.show();
        idle(1);
        // Showing the dialog registered exactly one line listener through the binder.
        assertEquals(1, logcat.get().listeners.size());

        // What the service's reader does with each line of `logcat` (the tool is on the head unit).
        for (Object listener : logcat.get().listeners) {
            ((LogLineListener) listener).onLogLine("12-18 10:00:00.000  500  510 I CarService: gear=reverse");
            ((LogLineListener) listener).onLogLine("12-18 10:00:00.100  500  510 I CarService: speed=3");
        }
        idle(1);
        // Of the two lines fed in, only the "gear=reverse" one passes the filter.
        assertEquals(1, dialog.adapter.getItemCount());
        logcat.destroy();
    }

    @Test
    public void checkedLogcatMappingsAreUploadedWithDescription() throws Exception {
        // A temporary directory of replies for ApiStandIn, holding one file, upload_key_ext.json,
        // with an empty JSON object.
        File replies = Files.createTempDirectory("api").toFile();
        Files.write(new File(replies, "upload_key_ext.json").toPath(), "{}".getBytes("UTF-8"));
        ApiStandIn server = new ApiStandIn(0, replies);
        // The original base URL is kept and restored in finally, so a failed upload cannot leave
        // other tests pointed at the stopped server.
        String base = ApiClient.baseUrl;
        ApiClient.baseUrl = server.baseUrl();
        try {
            // One mapping whose match text is a logcat fragment, so the list has a single row at
            // position 0 to tick.
            KeyMappings.refresh(Collections.singletonList(new KeyExtInfo("gear=REVERSE", KeyExtInfo.EventType.GO_HOME)));
            KeyExtSettingsFragment keys = new KeyExtSettingsFragment(activity);
            keys.show();
            idle(1);
            View decor = activity.getWindow().getDecorView();
            Finger.tap(keys.titleBar.findViewById(R.id.right2)); // upload: tick what to share
            Finger.tap(keys.titleBar.findViewById(R.id.right)); // close: back to add and upload
            // Closing from select mode leaves it, so the next upload tap starts selection again.
            assertFalse(keys.selectMode);
            Finger.tap(keys.titleBar.findViewById(R.id.right2)); // upload again
            Finger.tap(keys.listView.findViewHolderForAdapterPosition(0).itemView);
            Finger.tap(keys.titleBar.findViewById(R.id.right2)); // done: asks for a description
            idle(1);
            // Fills the description field the done step asked for.
            SetupScreen.findShown(decor, EditText.class).setText("reverse camera");
            findText(decor, activity.getString(R.string.msg_sure)).performClick();
            String succeed = activity.getString(R.string.dialog_key_ex_upload_succeed);
            // The success toast appears only after the server's reply is handled, so this polls up
            // to 100 times, 20 ms apart, advancing the looper each time.
            for (int i = 0; i < 100 && !succeed.equals(ShadowToast.getTextOfLatestToast()); i++) {
                Thread.sleep(20);
                idle(1);
            }
            assertEquals(succeed, ShadowToast.getTextOfLatestToast());
        } finally {
            ApiClient.baseUrl = base;
            server.stop();
        }
    }
}
