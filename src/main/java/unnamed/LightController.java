/*
 * Process-wide singleton that keeps a light service bound while any listener is registered and
 * relays light codes to those listeners. The first addListener starts and binds the service;
 * removing the last listener unregisters the callback and unbinds. refreshLightState queues a task
 * through LoginState, and the device id reply arrives in onResponse, which parses it and hands it
 * to registerDeviceId. Network, signal and login events repeat the refresh until the static
 * deviceRegistered flag is set, and unbinding clears that flag again.
 */
package unnamed;

import org.greenrobot.eventbus.Subscribe;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.RemoteException;
import android.view.View;

import com.ixveza.App;
import com.ixveza.service.LightService;
import com.ixveza.utils.enums.BluetoothState;
import com.ixveza.utils.enums.NetworkType;
import com.ixveza.utils.enums.SignalLevel;
import com.ixveza.widget3.enums.LightCode;
import com.ixveza.widget3.enums.LightType;

import java.util.ArrayList;

import org.json.JSONObject;

public final class LightController extends BaseMonitor implements SetupActionListener, NetworkStateListener {
    /**
     * Static, so shared by every instance; it takes the service's enable result, is cleared on
     * unbind, and stops further refreshes while set.
     */
    public static boolean deviceRegistered;
    public static volatile LightController instance;
    public ILightService service;
    public final LightCallbackStub serviceCallback = new LightCallbackStub(this);
    public final LightServiceConnection serviceConnection = new LightServiceConnection(this);
    public boolean serviceConnected;
    public boolean bindingInProgress;
    public ApiClient session;
    /**
     * -1 means there is no id yet, and registerDeviceId ignores it.
     */
    public long deviceId = -1;
    public boolean waitingForDeviceId = false;

    /**
     * Any failure is swallowed, so a step that throws skips the steps after it and the instance is
     * still created.
     */
    public LightController() {
        try {
            session = new ApiClient();
            session.setListener(this);
            NetworkStateMonitor.getInstance().addListener(this);

            // 初始化时检查状态
            refreshLightState();

            AppUtils.registerEventBus(this);

        } catch (Throwable e) {
        }

    }

    /**
     * Runs only for brightness 9 or a yellow type; an attached view fades to transparent over 222
     * ms, while a detached one is set fully opaque instead.
     */
    public static void fadeOutYellowView(View view, LightType type, int brightness) {
        if (brightness != 9 && type != LightType.YELLOW && type != LightType.YELLOW_TWINKLE) {
            return;
        }
        if (view.isAttachedToWindow()) {
            view.animate().alpha(0.0f).setDuration(222).withEndAction(new FadeEndAction(view, (byte) 3)).start();
        } else {
            view.setAlpha(1.0f);
        }
    }

    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to other
     * threads.
     */
    public static LightController getInstance() {
        if (instance == null) {
            synchronized (LightController.class) {
                if (instance == null) {
                    instance = new LightController();
                }
            }
        }
        return instance;
    }

    @Override
    public final void onBluetoothStateChanged(BluetoothState state) {
        // 不处理
    }

    public final void refreshLightState() {
        LoginState.execute(new TaggedRunnable2(this, (byte) 28), false);
    }

    public final void registerDeviceId(long j) {
        // Skips when already registered, when the id is the -1 sentinel, when no service is bound
        // or when the locale is not Chinese, so calls after a success do nothing.
        if (deviceRegistered || j == -1 || this.service == null || !AppUtils.isChineseLocale()) {
            return;
        }
        try {
            // A RemoteException leaves the flag false, so a later refresh reaches this call again.
            deviceRegistered = this.service.enable(j);
        } catch (RemoteException e) {
        }
    }

    // 通知所有监听器
    public final void notifyListeners(LightCode code) {
        // The size is read once, and null entries are skipped.
        ArrayList listeners = getListeners();
        int size = listeners.size();
        int i = 0;
        while (i < size) {
            TrafficLightListener listener = (TrafficLightListener) listeners.get(i);
            i++;
            if (listener != null) {
                listener.setLightCode(code);
            }
        }
    }

    @Override
    public final void onResponse(int code, String message, JSONObject data, TaggedValue ctx) {
        try {
            if (ctx.method == ApiMethod.METHOD_LIGHT_DEVICE_ID) {
                waitingForDeviceId = false;
                // A 0 code with null data changes nothing beyond clearing waitingForDeviceId.
                if (code == 0) {
                    if (data != null) {
                        // device_id arrives as a string; a missing key or a non-numeric value
                        // throws and ends as UNKNOWN_FAILURE below.
                        deviceId = Long.parseLong(data.getString("device_id"));
                        registerDeviceId(deviceId);
                    }
                } else if (code == -4 || code == -3 || code == -2) {

                    LightCode lightCode = LightCode.fromCode(code);
                    notifyListeners(lightCode);

                } else {
                    notifyListeners(LightCode.NO_DEVICE_ID);
                }
            }
        } catch (Exception e) {
            notifyListeners(LightCode.UNKNOWN_FAILURE);
        }
    }

    public final void removeListener(TrafficLightListener listener) {
        LightServiceConnection serviceConnection = this.serviceConnection;
        removeFromListeners(listener);
        // Teardown runs only when the last listener has left and a bind is live or pending.
        if (getListeners().isEmpty() && (this.serviceConnected || this.bindingInProgress)) {
            try {
                if (this.service != null) {
                    this.service.unregisterCallback(this.serviceCallback);
                }
            } catch (RemoteException e) {
            } finally {
                // Nested finally blocks: the flags are reset and unbind runs even if unregistering
                // fails, and service is nulled even if unbind throws.
                try {
                    this.serviceConnected = false;
                    this.bindingInProgress = false;
                    deviceRegistered = false;
                    App.instance.unbindService(serviceConnection);
                } catch (Exception e_) {
                    e_.getMessage();
                } finally {
                    this.service = null;
                }
            }

        }
    }

    public final void addListener(TrafficLightListener listener) {
        addToListeners(listener);
        if (this.service == null || !this.serviceConnected) {
            // Only the newly added listener is told NO_LOGIN; binding goes ahead regardless.
            if (!LoginState.isLoggedIn()) {
                listener.setLightCode(LightCode.NO_LOGIN);
            }
            if (!this.bindingInProgress) {
                Context context = App.instance;
                Intent intent = new Intent(context, LightService.class);
                try {
                    // From API 26 the service is started as a foreground service; start failures
                    // are ignored and binding is still tried.
                    if (Build.VERSION.SDK_INT >= 26) {
                        context.startForegroundService(intent);
                    } else {
                        context.startService(intent);
                    }
                } catch (SecurityException | IllegalStateException e_) {
                    e_.getMessage();
                } catch (Exception e_) {
                    e_.getMessage();
                }
                try {
                    // Set before binding so that another addListener does not bind twice; it is
                    // reset when bindService returns false or throws. Flag 1 is BIND_AUTO_CREATE.
                    this.bindingInProgress = true;
                    if (!context.bindService(intent, this.serviceConnection, 1)) {
                        this.bindingInProgress = false;
                    }
                } catch (Exception e_) {
                    this.bindingInProgress = false;
                    e_.getMessage();
                }
            }
        }
    }

    @Override
    public final void onNetworkTypeChanged(NetworkType networkType) {
        // Network and signal changes retry the device id lookup only until registration succeeds.
        if (!deviceRegistered) {
            refreshLightState();
        }
    }

    @Subscribe
    public void onMessageEvent(EventType eventType) {
        // Login queues a new lookup and tells every listener SUCCESS right after queueing it.
        if (eventType == EventType.LOGIN) {
            refreshLightState();
            notifyListeners(LightCode.SUCCESS);
        }
    }

    @Override
    public final void onSignalLevelChanged(SignalLevel signalLevel) {
        if (!deviceRegistered) {
            refreshLightState();
        }
    }

    @Override
    public final void onSignalStrengthChanged(SignalLevel signalLevel) {
        if (!deviceRegistered) {
            refreshLightState();
        }
    }
}
