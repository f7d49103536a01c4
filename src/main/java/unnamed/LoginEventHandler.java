/*
 * Listens on the EventBus for the login event. When the trafficLightFloatWaitLogin setting is on,
 * it unregisters itself and, if allowed, shows the traffic-light float window three seconds later.
 */
package unnamed;

import org.greenrobot.eventbus.Subscribe;

import com.ixveza.activity.MainActivity;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 监听登录事件，登录后延时显示悬浮窗
 */
public final class LoginEventHandler {
    public boolean registered;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventType type) {
        // Other event types are ignored, and with the setting off the handler stays registered and
        // does nothing.
        if (type == EventType.LOGIN) {
            if (SettingStore.getBooleanItem(SettingStore.trafficLightFloatWaitLogin)) {
                // 已注册时取消注册
                if (this.registered) {
                    AppUtils.unregisterEventBus(this);
                    this.registered = false;
                }
                // 延时显示
                MainActivity activity = MainActivity.getInstance();
                if (activity != null && TrafficLightManager.canShowFloatWindow(activity)) {
                    TrafficLightManager.showTrafficLightDelayed(activity, 3000L);
                }
            }
        }
    }
}
