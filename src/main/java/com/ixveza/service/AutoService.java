/*
 * Builds an ordered list of automation tasks from stored settings and runs a foreground service
 * while that run is active. buildTaskList parses the saved tasks; then fillTaskList and
 * addOpenAccessibilityTask insert app launches and an accessibility step before the list's last
 * entry, which is a BACK_LECO task in any list they create themselves. startAutoService starts the
 * service only when that list holds more than one task, and the static starting flag guards
 * against a second start. The service sets running in onStartCommand and clears it in onDestroy.
 * Further static helpers start or raise the app's activities.
 */
package com.ixveza.service;

import android.app.ActivityManager;
import android.app.ActivityOptions;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import com.ixveza.App;
import com.ixveza.R;
import com.ixveza.activity.MainActivity;
import com.ixveza.activity.SecondActivity;
import com.ixveza.utils.enums.HomeWidget;
import com.ixveza.utils.enums.MultiScreenFloat;
import com.ixveza.utils.enums.Platform;
import com.ixveza.utils.enums.TaskType;
import com.ixveza.utils.model.AutoTaskInfo;
import com.ixveza.utils.enums.TaskViewId;
import com.ixveza.widget.view.EmbedView;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;

import unnamed.RefreshTask;
import unnamed.AppUtils;
import unnamed.DisplayCompat;
import unnamed.PreferenceKey;
import unnamed.SettingStore;
import unnamed.MainThreads;
import unnamed.AppUtils2;

public class AutoService extends Service  {
    /**
     * Set before the start request and cleared only in resume or when the start request throws.
     * While it is true, later startAutoService calls return at once.
     */
    public static volatile boolean starting = false;
    @Override
    public final IBinder onBind(Intent intent) {
        // Returning null makes the service start-only; it cannot be bound.
        return null;
    }
    public static volatile boolean running = false;
    public final RefreshTask keepAliveTask = new RefreshTask(this,(byte) 9);
    public ExecutorService executor;

    @Override
    public final void onCreate() {
        super.onCreate();
        AppUtils.startForegroundNotice(this, 1, 1, getString(R.string.ats_running));
        // The single-thread executor runs submitted jobs one at a time and is shut down in
        // onDestroy.
        executor = Executors.newSingleThreadExecutor();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        executor.shutdownNow();
        executor = null;
        running = false;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // Removing before posting leaves at most one pending keep-alive task, so repeated start
        // commands restart the 3000 ms delay instead of stacking tasks.
        MainThreads.removeCallbacks(keepAliveTask);
        MainThreads.postDelayed(keepAliveTask, 3000);
        running = true;
        return super.onStartCommand(intent, flags, startId);
    }
    public static void fillTaskList(final ArrayList<AutoTaskInfo> taskList) {
        final boolean floatAppAutoOpen =  SettingStore.getBooleanItem(SettingStore.floatAppAutoOpen);
        // When the floatAppAutoOpen setting is on, the list is left untouched.
        if(floatAppAutoOpen){
            return;
        }
        // This first pass only decides whether any launch would be queued. It uses the same rules
        // as the building pass below, so the list is left alone when nothing qualifies.
        boolean needLaunchApp = false;
        if (!SettingStore.getBooleanItem(SettingStore.createMode)) {
            if (HomeWidget.getHomeWidget() == HomeWidget.FLOAT_MAP) {
                for (MultiScreenFloat msf : MultiScreenFloat.values()) {
                    if (msf.isActive() && hasValidAppSetting(msf.getAppSetting())) {
                        needLaunchApp = true;
                        break;
                    }
                }
            } else if (HomeWidget.getHomeWidget() == HomeWidget.EMBED) {
                // In the EMBED case, launches happen only on embed home, on the Platform value
                // tested here and below Android R. The first MultiScreenFloat, ordinal 0, is
                // always skipped.
                if (EmbedView.isEmbedHome() && Platform.getPlatform() == Platform.QUALCOMM && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    for (MultiScreenFloat msf : MultiScreenFloat.values()) {
                        if (msf.ordinal() != 0 && msf.isActive() && hasValidAppSetting(msf.getAppSetting())) {
                            needLaunchApp = true;
                            break;
                        }
                    }
                }
            }
        } else {
            for (final TaskViewId appInfo : TaskViewId.values()) {
                if (appInfo.isEnable() && appInfo.getAppInfo() != null) {
                    needLaunchApp = true;
                    break;
                }
            }
        }
        if (!needLaunchApp) {
            return;
        }
        final ArrayList<AutoTaskInfo> toLaunchList = new ArrayList<>();
        if (SettingStore.getBooleanItem(SettingStore.createMode)) {
            for (final TaskViewId appInfo : TaskViewId.values()) {
                if (appInfo.isEnable() && appInfo.getAppInfo() != null) {
                    // Create mode queues the plain package name, while the float branches queue
                    // the stored setting string, whose first part is the package.
                    toLaunchList.add(new AutoTaskInfo(TaskType.START_APP, 5, appInfo.getAppInfo().getPackageName(),true));
                }
            }
        } else if (HomeWidget.getHomeWidget() == HomeWidget.FLOAT_MAP) {
            for (MultiScreenFloat msf : MultiScreenFloat.values()) {
                if (msf.isActive()) {
                    PreferenceKey item = msf.getAppSetting();
                    if (hasValidAppSetting(item)) {
                        addStartAppTask(toLaunchList, item);
                    }
                }
            }
        } else if (HomeWidget.getHomeWidget() == HomeWidget.EMBED) {
            if (EmbedView.isEmbedHome() && Platform.getPlatform() == Platform.QUALCOMM
                    && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                for (MultiScreenFloat msf : MultiScreenFloat.values()) {
                    if (msf.isActive() && msf.ordinal() != 0) {
                        PreferenceKey item = msf.getAppSetting();
                        if (hasValidAppSetting(item)) {
                            addStartAppTask(toLaunchList, item);
                        }
                    }
                }
            }
        }
        // An empty list gets the launches plus a closing BACK_LECO task. A non-empty list gets the
        // launches inserted before its last entry; for example, [A, B, BACK] with launches [X, Y]
        // becomes [A, B, X, Y, BACK].
        if (taskList.isEmpty()) {
            taskList.addAll(toLaunchList);
            taskList.add(new AutoTaskInfo(TaskType.BACK_LECO, 5, ""));
        } else if (!toLaunchList.isEmpty()) {
            taskList.addAll(Math.max(0, taskList.size() - 1), toLaunchList);
        }
    }

    public static boolean hasValidAppSetting(final PreferenceKey key) {
        final String e = SettingStore.getStringItem(key);
        // The stored string is split and its first part checked as an installed package. An empty
        // or missing setting counts as invalid.
        return !TextUtils.isEmpty(e) && AppUtils.isPackageInstalled(AppUtils2.splitPackageAndName(e)[0]);
    }

    public static void addStartAppTask(final ArrayList<AutoTaskInfo> taskList, final PreferenceKey key) {
        // Re-reads the setting with an empty default and repeats the check, so a caller that
        // skipped hasValidAppSetting still gets no task for a missing package.
        final String e = SettingStore.getStringOrDefault(key.name, key, "");
        if (!TextUtils.isEmpty(e) && AppUtils.isPackageInstalled(AppUtils2.splitPackageAndName(e)[0])) {
            taskList.add(new AutoTaskInfo(TaskType.START_APP, 5, e,true));
        }
    }
    public static ArrayList<AutoTaskInfo> buildTaskList() {
        final ArrayList<AutoTaskInfo> list = new ArrayList<>();
        try {
            // Parsing stops at the first bad entry but keeps the entries read before it; a string
            // that is not a JSON array yields an empty list.
            final String b = SettingStore.getStringItem(SettingStore.autoTaskAppstart);
            if (!TextUtils.isEmpty(b)) {
                final JSONArray jsonArray = new JSONArray(b);
                for (int i = 0; i < jsonArray.length(); ++i) {
                    final AutoTaskInfo autoTaskInfo = new AutoTaskInfo(jsonArray.getJSONObject(i));
                    // Stored accessibility steps are dropped, so only addOpenAccessibilityTask
                    // decides whether one appears and it never appears twice.
                    if (autoTaskInfo.getTaskType() != TaskType.OPEN_ACCESSIBILITY) {
                        list.add(autoTaskInfo);
                    }
                }
            }
        } catch (final Exception ex) {
        }
        // The order matters. Launches go in first; the accessibility step then goes before the
        // last entry, which puts it after them. For example, [A, BACK] becomes [A, X, BACK] and
        // then [A, X, OPEN_ACCESSIBILITY, BACK].
        fillTaskList(list);
        addOpenAccessibilityTask(list);
        return list;
    }
    public static void addOpenAccessibilityTask(final ArrayList<AutoTaskInfo> taskList) {
        if (!SettingStore.getBooleanItem(SettingStore.autoOpenAccess)) {
            return;
        }
        final AutoTaskInfo task = new AutoTaskInfo(TaskType.OPEN_ACCESSIBILITY, 5, "",true);
        // On an empty list the step is followed by BACK_LECO, so the result has two entries and
        // passes the size check in startAutoService.
        if (taskList.isEmpty()) {
            taskList.add(task);
            taskList.add(new AutoTaskInfo(TaskType.BACK_LECO, 5, ""));
        } else {
            taskList.add(Math.max(0, taskList.size() - 1), task);
        }
    }
    public static void startSecondActivity(){
        try {
            ComponentName cn =  new ComponentName(App.instance, SecondActivity.class);   //包名+类名
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setComponent(cn);
            // NEW_TASK is required because the start comes from the application context rather
            // than from an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.instance.startActivity(intent);
        } catch (Exception ignored) {
        }
    }
    public static void launchMainActivity() {
        try {
            if (!MainActivity.nativeReady ) {
                ComponentName cn = new ComponentName(App.instance, MainActivity.class);   //包名+类名
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setComponent(cn);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                try {
                    final Context ctx = App.instance;
                    // On the Platform value tested, at Android 8.1 or later, and while
                    // SecondActivity is visible, the launch is pinned to display 0. If that start
                    // throws, a plain start is tried instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1 && Platform.getPlatform() == Platform.YIGAOXIN_GT6 && SecondActivity.isVisible) {
                        try {
                            ActivityOptions options = ActivityOptions.makeBasic();
                            options.setLaunchDisplayId(0);
                            ctx.startActivity(intent, options.toBundle());
                        } catch (Exception ignored) {
                            ctx.startActivity(intent);
                        }
                    } else {
                        ctx.startActivity(intent);
                    }
                } catch (final Exception e) {
                    // A failed start is handed, with its exception, to a task run on the main
                    // thread.
                    MainThreads.runOnMain(new RefreshTask(e,(byte) 10));
                }

            }
        } catch (Exception ignored) {
        }
    }
    /** Ends the automation run: the service stops and the main activity leaves auto mode. */
    public static void stop() {
        // running is cleared before the stop request, and a failure of that request is ignored, so
        // resume treats the run as ended straight away.
        running = false;
        try {
            App.instance.stopService(new Intent(App.instance, AutoService.class));
        } catch (RuntimeException ignored) {
        }
    }

    /** Starts the automation run again (screen back on) unless it is already running. */
    public static void resume() {
        if (!running) {
            // starting is cleared first, because an earlier successful start leaves it true, which
            // would block this call.
            starting = false;
            startAutoService(App.instance);
        }
    }

    /** The embedded app's menu was opened: a running automation stops so it does not relaunch apps. */
    public static void onEmbedMenuOpen() {
        if (running) {
            stop();
        }
    }

    public static void bringMainActivityToFront() {
        if (MainActivity.getInstance() == null) {
            return;
        }
        final int taskId = MainActivity.getInstance().getTaskId();
        // A task id of -1 is treated as no task, so nothing is moved.
        if(taskId == -1) {
            return;
        }
        try {
            ActivityManager mActivityManager = (ActivityManager) App.instance.getSystemService(Context.ACTIVITY_SERVICE);
            if(mActivityManager != null) {
                // Flag 1 is ActivityManager.MOVE_TASK_WITH_HOME, which also places the home
                // activity directly behind the task.
                mActivityManager.moveTaskToFront(taskId, 1);
            }
        }catch(Exception ignored){}
    }
    public static void startAutoService(final Context context) {
        // The list is built here only to be counted: one task or none means there is nothing to
        // run. The check before the lock is a fast exit; the check inside it lets only one caller
        // set starting.
        if (buildTaskList().size() <= 1) return;
        if (starting) return;
        synchronized (AutoService.class) {
            if (starting) return;
            starting = true;
        }
        final Intent serviceIntent = new Intent(context, AutoService.class);
        try {
            // Below Android O a plain start is used; from O on, the foreground-compatible start is
            // used.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                context.startService(serviceIntent);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    DisplayCompat.startForegroundCompat(context, serviceIntent);
                } else {
                    context.startService(serviceIntent);
                }
            }
        } catch (RuntimeException thr) {
            // On failure, starting is cleared so a later call can retry, and the exception still
            // reaches the caller.
            synchronized (AutoService.class) {
                starting = false;
            }
            throw thr;
        }
    }

}
