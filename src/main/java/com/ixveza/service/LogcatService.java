/*
 * Android service that watches logcat output and triggers configured keys whose logcat filter text
 * appears in a line. It needs the READ_LOGS permission: without it, onStartCommand stops the
 * service; otherwise it marks the service running, starts a single daemon reader thread and
 * schedules timeoutTask 3 s later on the main handler. dispatchLine matches a line against the
 * LOGCAT-type keys cached by loadLogcatKeys and posts a match to the main thread. EventBus
 * messages reload the keys or stop the service when neither listeners nor keys remain, and a
 * screen-off event stops it. onDestroy interrupts the thread, closes the stream and process, and
 * drops pending main-thread work.
 */
package com.ixveza.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import com.ixveza.R;
import com.ixveza.utils.model.KeyExtInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppUtils;
import unnamed.BaseDialogBuilder;
import unnamed.ClickCallback;
import unnamed.DelayedMessageTask;
import unnamed.DispatchRunnable;
import unnamed.DispatchRunnable3;
import unnamed.DisplayCompat;
import unnamed.EventType2;
import unnamed.Gravity2;
import unnamed.ItemFactory;
import unnamed.KeyexAction;
import unnamed.LogcatBinder;
import unnamed.ToastUtils;
import unnamed.KeyMappings;
import org.greenrobot.eventbus.Subscribe;

/**
 * 按键触发 Logcat 监听服务。
 * 读取 logcat 子进程输出的日志。
 */
public class LogcatService extends Service {

    /**
     * Set in onStartCommand once the permission check passes and cleared in onDestroy; volatile
     * makes the write visible to threads calling startIfNeeded.
     */
    public static volatile boolean running;

    public final LogcatBinder binder = new LogcatBinder(this);

    /** 已注册的监听器 */
    public final CopyOnWriteArrayList<Object> listeners = new CopyOnWriteArrayList<>();

    /**
     * Cached LOGCAT-type keys; copy-on-write lets dispatchLine iterate a snapshot while
     * loadLogcatKeys replaces the contents on the main thread.
     */
    public final CopyOnWriteArrayList<KeyExtInfo> logcatKeys = new CopyOnWriteArrayList<>();

    /**
     * Main-looper handler for matched key actions and timeoutTask; onDestroy clears everything
     * posted to it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Makes startReader start at most one reader thread; onDestroy clears it again.
     */
    public final AtomicBoolean readerStarted = new AtomicBoolean(false);

    /**
     * closeReader closes the stream and process, skipping either one if it is null.
     */
    public Process logcatProcess;
    public BufferedReader logReader;

    public Thread readerThread;

    /**
     * Posted 3000 ms after each start command that passes the permission check.
     */
    public final DispatchRunnable3 timeoutTask = new DispatchRunnable3(this, (byte) 22);

    /**
     * 检查 READ_LOGS 权限，无权限时弹窗提示。
     */
    public static boolean checkLogPermission(Context context) {
        // Without the permission, a dialog shows the adb grant command built from the package
        // name, with a cancel button and a copy button, and the method returns false.
        if (ToastUtils.checkSelfPermission(context, "android.permission.READ_LOGS") != PackageManager.PERMISSION_GRANTED) {
            final String cmd = Gravity2.joinStrings("adb shell pm grant ", context.getPackageName(), " android.permission.READ_LOGS");
            BaseDialogBuilder builder = new ItemFactory(context);
            builder.setTitle(R.string.dialog_key_ex_log_permission);
            builder.setMessage(String.format(context.getString(R.string.dialog_key_ex_log_permission_tips), cmd));
            ((ItemFactory) ((ItemFactory) builder.setOkButton(R.string.msg_cancel, null)).setOtherButton(R.string.msg_copy, new ClickCallback(cmd, context, (byte) 21))).show();
            return false;
        }
        return true;
    }

    public static void startIfNeeded(Context context) {
        // Nothing happens if the service is already running or no key is configured at all; this
        // check uses every key, not only LOGCAT ones.
        if (running || KeyMappings.getKeyList().isEmpty()) {
            return;
        }
        Intent intent = new Intent(context, LogcatService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android 8.0 起以前台服务方式启动
            DisplayCompat.startForegroundCompat(context, intent);
        } else {
            context.startService(intent);
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // The key cache is filled here so the first start command can tell whether a reader is
        // needed.
        AppUtils.startForegroundNotice(this, 4, 1, getString(R.string.lcs_running));
        loadLogcatKeys();
        AppUtils.registerEventBus(this);
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // With the permission missing, the service stops, and START_NOT_STICKY keeps the system
        // from recreating it.
        if (ToastUtils.checkSelfPermission(this, "android.permission.READ_LOGS") != PackageManager.PERMISSION_GRANTED) {
            stopSelf();
            return START_NOT_STICKY;
        }
        running = true;
        // Repeated start commands do not spawn more readers, but each one posts timeoutTask again.
        startReader();
        mainHandler.postDelayed(timeoutTask, 3000L);
        return START_STICKY;
    }

    @Override
    public final void onDestroy() {
        // running is cleared first so startIfNeeded can start the service again; clearing
        // readerStarted lets a later start create a new reader.
        running = false;
        readerStarted.set(false);
        if (readerThread != null) {
            readerThread.interrupt();
        }
        closeReader();
        // A null token removes every pending callback and message, including timeoutTask and
        // queued key actions.
        mainHandler.removeCallbacksAndMessages(null);
        AppUtils.unregisterEventBus(this);
        super.onDestroy();
    }

    /**
     * 加载 LOGCAT 类型的按键
     */
    public final void loadLogcatKeys() {
        // The filtered list is built first and then swapped in with clear and addAll.
        Collection<KeyExtInfo> list = new ArrayList<>();
        for (KeyExtInfo item : KeyMappings.getKeyList()) {
            if (item.getKeyType() == KeyExtInfo.KeyType.LOGCAT) {
                list.add(item);
            }
        }
        logcatKeys.clear();
        logcatKeys.addAll(list);
    }

    /** 启动 logcat 读取线程 */
    public final void startReader() {
        // Fast path only; the compareAndSet below settles a race between two callers so only one
        // creates the thread.
        if (readerStarted.get()) {
            return;
        }
        // With no listeners and no keys, nothing is started, and readerStarted stays false so a
        // later call can still start the reader.
        if (listeners.isEmpty() && logcatKeys.isEmpty()) {
            return;
        }
        if (!readerStarted.compareAndSet(false, true)) {
            return;
        }

        Thread thread = new Thread(new DispatchRunnable(this, (byte) 0), "Logcat-Reader");
        // A daemon thread does not hold up VM shutdown.
        thread.setDaemon(true);
        (this.readerThread = thread).start();
    }

    /** 关闭 logcat 进程和流 */
    public final void closeReader() {
        try {
            if (logReader != null) {
                logReader.close();
            }
        } catch (IOException e) {
        }
        Process proc = logcatProcess;
        if (proc != null) {
            // destroyForcibly is available from API 26; older releases use destroy.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                proc.destroyForcibly();
            } else {
                proc.destroy();
            }
        }
    }

    /** 分发日志行到匹配的按键 */
    public final void dispatchLine(String msg) {
        // Keys are checked in list order, and only the first whose filter occurs in the line is
        // posted.
        for (KeyExtInfo key : logcatKeys) {
            if (TextUtils.isEmpty(key.getKeyLogcat())) {
                continue;
            }
            String filter = key.getKeyLogcat();
            int filterLen = filter.length();
            boolean contains = filterLen == 0;
            if (filterLen != 0) {
                // Case-insensitive substring search: with filter "KeyDown" (7 chars) and line "id
                // keydown" (10 chars), maxStart is 3 and regionMatches succeeds at start 3. A line
                // shorter than the filter gives a negative maxStart, so no start is tried.
                int maxStart = msg.length() - filterLen;
                int start = 0;
                while (true) {
                    if (start > maxStart) {
                        break;
                    }
                    if (msg.regionMatches(true, start, filter, 0, filterLen)) {
                        contains = true;
                        break;
                    }
                    start++;
                }
            }
            if (contains) {
                // The matched key's action is handed to the main thread.
                mainHandler.post(new DelayedMessageTask(this, key, (byte) 12));
                return;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final KeyexAction action) {
        // Ordinal 0 reloads the key cache before the stop check, and ordinal 1 only checks. The
        // stop test looks at all configured keys, not only LOGCAT ones.
        switch (action.ordinal()) {
            case 0:
                loadLogcatKeys();
                if (listeners.isEmpty() && KeyMappings.getKeyList().isEmpty()) {
                    stopSelf();
                }
                break;
            case 1:
                if (listeners.isEmpty() && KeyMappings.getKeyList().isEmpty()) {
                    stopSelf();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final EventType2 eventType2) {
        // Screen off stops the service outright, and onDestroy then ends the reader.
        switch (eventType2) {
            case SCREEN_OFF:
                stopSelf();
                break;
        }
    }
}
