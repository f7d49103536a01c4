package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.ixveza.App;
import com.ixveza.service.AutoService;
import com.ixveza.utils.model.AppInfo;
import com.ixveza.utils.model.AutoTaskInfo;
import com.skydoves.colorpickerview.ColorPickerView;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Deferred work, one kind per owner:
 * 9 the start-up automation run of AutoService (target: the service), 10 a failed launch of the
 * main activity (target: the exception), 11 saving the automation task list of its adapter
 * (target: the adapter); 28 the "apps" entry of the music-app picker: the picker lists all apps
 * (target: the picker); 29 the colour picker opens on its starting colour (target: the picker);
 * 30 and 31 are the run's own steps (the task list on the service's executor, one task on the
 * main thread). Other kinds have no work of their own here.
 */
public final class RefreshTask implements Runnable {
    private static final String TAG = "RefreshTask";

    public final Object target;
    public final byte kind;

    public RefreshTask(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 9: {
                // The run starts 3 s after the last start of the service, on its single worker.
                ExecutorService executor = ((AutoService) target).executor;
                if (executor != null) {
                    executor.execute(new RefreshTask(AutoService.buildTaskList(), (byte) 30));
                }
                return;
            }
            case 10:
                ToastUtils.showToast(App.instance, String.valueOf(target), 2);
                return;
            case 11:
                saveTasks(((BaseListAdapter) target).getItems());
                return;
            case 28: {
                AppsPickerDialog picker = (AppsPickerDialog) target;
                AppListCache.getInstance().refreshFastListApps(picker.context, picker.ruleIndex.setShowMusic(false));
                return;
            }
            case 29: {
                ColorPickerDialog picker = (ColorPickerDialog) target;
                ((ColorPickerView) picker.binding.colorPickerView).setInitialColor(picker.defaultColor);
                return;
            }
            case 30: {
                // Each task waits its own delay (seconds) after the previous one, then runs on the
                // main thread; the run ends by stopping the service.
                for (Object item : (List<?>) target) {
                    AutoTaskInfo task = (AutoTaskInfo) item;
                    SystemClock.sleep(Math.max(0L, task.getDelayedTime()) * 1000L);
                    if (Thread.currentThread().isInterrupted() || !AutoService.running) {
                        return;
                    }
                    MainThreads.runOnMain(new RefreshTask(task, (byte) 31));
                }
                MainThreads.runOnMain(AutoService::stop);
                return;
            }
            case 31:
                runTask((AutoTaskInfo) target);
                return;
            default:
        }
    }

    /** Stores the user's tasks (not the ones the service adds itself) as the saved task list. */
    private static void saveTasks(List<?> items) {
        JSONArray array = new JSONArray();
        for (Object item : new ArrayList<>(items)) {
            if (item instanceof AutoTaskInfo && !((AutoTaskInfo) item).isAutoAdd()) {
                array.put(((AutoTaskInfo) item).toJSONObject());
            }
        }
        SettingStore.setStringItem(SettingStore.autoTaskAppstart, array.toString());
    }

    private static void runTask(AutoTaskInfo task) {
        Context context = App.instance;
        try {
            switch (task.getTaskType()) {
                case START_APP:
                case OPEN_SYS_HOME: {
                    AppInfo app = task.getAppInfo() != null ? task.getAppInfo() : AppUtils2.resolveAppInfo(task.getContent());
                    Intent intent = app == null ? null : app.toIntent(context);
                    if (intent != null) {
                        context.startActivity(intent);
                    }
                    return;
                }
                case BACK_LECO:
                    AutoService.launchMainActivity();
                    return;
                case PLAY_MUSIC: {
                    AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                    audio.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY));
                    audio.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY));
                    return;
                }
                case OPEN_WIFI:
                    ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
                    return;
                case OPEN_BLUETOOTH: {
                    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                    if (adapter != null && !adapter.isEnabled()) {
                        adapter.enable();
                    }
                    return;
                }
                case OPEN_HOTSPOT: {
                    // The access-point switch is not public: head units expose the old hidden call.
                    WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    wifi.getClass().getMethod("setWifiApEnabled", android.net.wifi.WifiConfiguration.class, boolean.class)
                            .invoke(wifi, null, true);
                    return;
                }
                case OPEN_ACCESSIBILITY:
                    enableAccessibility(context);
                    return;
                default:
            }
        } catch (Exception e) {
            // Missing permissions or hidden calls only cost this one task.
            Log.w(TAG, "auto task " + task.getTaskType() + " failed", e);
        }
    }

    /** Adds the launcher's accessibility service to the enabled ones (needs WRITE_SECURE_SETTINGS). */
    private static void enableAccessibility(Context context) {
        String service = new ComponentName(context.getPackageName(), "com.ixveza.service.AccessService").flattenToString();
        String enabled = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (enabled != null && enabled.contains(service)) {
            return;
        }
        String value = TextUtils.isEmpty(enabled) ? service : enabled + ":" + service;
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, value);
        Settings.Secure.putInt(context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
    }
}
