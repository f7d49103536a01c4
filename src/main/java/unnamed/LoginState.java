package unnamed;

import android.os.Handler;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Account state and the login/VIP gates. The two constants VIP_TIPS and LOGIN_TIPS are the events
 * posted on the EventBus when a gate refuses (MainEventHandler shows the matching tip); the
 * instance from getInstance() holds the signed-in user and the UserInfoListeners.
 * <p>Gates: runAction, execute, submit, runWithLogin, require, runTask and post run the task only
 * for a signed-in user when their flag is true; requestEmbed, requestFloat, postOrRun and
 * postOrRunDelayed also need a VIP tier when their flag is true. With the flag false the task runs
 * unchecked. A sign-in is kept in the settings (loginToken, userJson, loginStatu) and restored.
 */
public final class LoginState {
    public static final LoginState VIP_TIPS = new LoginState();
    public static final LoginState LOGIN_TIPS = new LoginState();
    private static final LoginState instance = new LoginState();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final CopyOnWriteArraySet<UserInfoListener> listeners = new CopyOnWriteArraySet<>();
    private UserSession user;
    private String token;

    private static boolean restored;

    public static LoginState getInstance() {
        restore();
        return instance;
    }

    public static boolean isLoggedIn() {
        return getInstance().user != null;
    }

    /** Once, brings back the session stored by the last sign-in. */
    private static synchronized void restore() {
        if (restored) {
            return;
        }
        restored = true;
        String userJson = SettingStore.getStringItem(SettingStore.userJson);
        if (SettingStore.getIntItem(SettingStore.loginStatu) == 1 && userJson != null && !userJson.isEmpty()) {
            try {
                instance.user = new UserSession(new JSONObject(userJson));
                instance.token = SettingStore.getStringItem(SettingStore.loginToken);
                UserSession.userId = instance.user.id;
            } catch (Exception ignored) {
            }
        }
    }

    public UserSession getUser() {
        UserSession current = user;
        return current != null ? current : new UserSession(new JSONObject());
    }

    public String getToken() {
        return token;
    }

    /**
     * Signs in with the "data" of a login reply: its "token" and "user" object. Listeners are told
     * the new user, and EventType.LOGIN is posted.
     */
    public void signIn(JSONObject data) {
        JSONObject userJson = data.optJSONObject("user");
        token = data.optString("token");
        user = new UserSession(userJson != null ? userJson : new JSONObject());
        UserSession.userId = user.id;
        SettingStore.setStringItem(SettingStore.loginToken, token);
        SettingStore.setStringItem(SettingStore.userJson, userJson != null ? userJson.toString() : "{}");
        SettingStore.setIntItem(SettingStore.loginStatu, 1);
        notifyListeners();
        EventBus.getDefault().post(EventType.LOGIN);
    }

    /** Only false is meaningful: it drops the session, so the next gate asks for a login again. */
    public void setLoggedIn(boolean loggedIn) {
        if (!loggedIn && user != null) {
            user = null;
            token = null;
            UserSession.userId = "";
            SettingStore.setIntItem(SettingStore.loginStatu, 0);
            SettingStore.setStringItem(SettingStore.loginToken, "");
            SettingStore.setStringItem(SettingStore.userJson, "");
            notifyListeners();
            EventBus.getDefault().post(EventType.LOGOUT);
        }
    }

    public void addListener(UserInfoListener listener) {
        listeners.add(listener);
        tell(listener);
    }

    public void removeListener(UserInfoListener listener) {
        listeners.remove(listener);
    }

    public void register(UserInfoListener listener) {
        addListener(listener);
    }

    public void unregister(UserInfoListener listener) {
        removeListener(listener);
    }

    private void notifyListeners() {
        for (UserInfoListener listener : listeners) {
            tell(listener);
        }
    }

    private void tell(UserInfoListener listener) {
        UserSession current = getUser();
        listener.onUserInfoChanged(current.id, current.vipType.ordinal(), current.nick, current.expire, current.avatar);
    }

    /** True when the task may run; otherwise posts the tip event for what is lacking. */
    private static boolean allowed(boolean checked, boolean needVip) {
        if (!checked) {
            return true;
        }
        if (!isLoggedIn()) {
            EventBus.getDefault().post(LOGIN_TIPS);
            return false;
        }
        if (needVip && !instance.user.isVip()) {
            EventBus.getDefault().post(VIP_TIPS);
            return false;
        }
        return true;
    }

    public static void runAction(Runnable task, boolean needLogin) {
        if (allowed(needLogin, false)) task.run();
    }

    public static void execute(Runnable task, boolean needLogin) {
        runAction(task, needLogin);
    }

    public static void submit(Runnable task, boolean needLogin) {
        runAction(task, needLogin);
    }

    public static void runWithLogin(Runnable task, boolean needLogin) {
        runAction(task, needLogin);
    }

    public static void require(Runnable task, boolean needLogin) {
        runAction(task, needLogin);
    }

    public static void runTask(Runnable task, boolean needLogin) {
        runAction(task, needLogin);
    }

    /** Like runAction, but the task runs later on the main thread. */
    public static void post(Runnable task, boolean needLogin) {
        if (allowed(needLogin, false)) mainHandler.post(task);
    }

    public static void requestEmbed(Runnable task, boolean needVip) {
        if (allowed(needVip, true)) task.run();
    }

    public static void requestFloat(Runnable task, boolean needVip) {
        requestEmbed(task, needVip);
    }

    /** Runs at once on the main thread, else posts there. */
    public static void postOrRun(Runnable task, boolean needVip) {
        if (!allowed(needVip, true)) return;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }

    /** Posts to the main thread always, so the caller's own work finishes first. */
    public static void postOrRunDelayed(Runnable task, boolean needVip) {
        if (allowed(needVip, true)) mainHandler.post(task);
    }
}
