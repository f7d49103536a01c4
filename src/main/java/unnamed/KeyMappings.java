package unnamed;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.ixveza.utils.enums.IndexModeType;
import com.ixveza.utils.model.KeyExtInfo;
import com.ixveza.widget.view.WhiteDots;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * The key mappings: keys (by key code) or logcat lines bound to an action, kept as a JSON array in
 * the setting keyExtList. A mapped key pressed while the launcher or its accessibility service
 * sees it runs its action instead of the key's own.
 */
public final class KeyMappings {

    private static ArrayList<KeyExtInfo> keyList;

    private KeyMappings() {
    }

    /** The stored mappings (read once, then kept). */
    public static synchronized ArrayList<KeyExtInfo> getKeyList() {
        if (keyList == null) {
            keyList = read();
        }
        return keyList;
    }

    /** A fresh copy of the stored mappings for the settings list. */
    public static ArrayList<KeyExtInfo> loadKeyExtItems() {
        return new ArrayList<>(getKeyList());
    }

    /** Stores the list as the mappings. */
    public static synchronized void refresh(List list) {
        ArrayList<KeyExtInfo> copy = new ArrayList<>();
        JSONArray array = new JSONArray();
        for (Object o : list) {
            KeyExtInfo info = (KeyExtInfo) o;
            copy.add(info);
            array.put(info.toJSONObject());
        }
        keyList = copy;
        SettingStore.setStringItem(SettingStore.keyExtList, array.toString());
    }

    public static void updateView(List list) {
        refresh(list);
    }

    private static ArrayList<KeyExtInfo> read() {
        ArrayList<KeyExtInfo> list = new ArrayList<>();
        String json = SettingStore.getStringItem(SettingStore.keyExtList);
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                list.add(new KeyExtInfo(array.getJSONObject(i)));
            }
        } catch (Exception ignored) {
            // an unreadable entry ends the list there
        }
        return list;
    }

    /**
     * Runs the action of a key mapping for the pressed key (while the key-listen dialog is open, the
     * key goes to it instead). True when the key is mapped (both its
     * down and up are taken; the action runs on the down).
     */
    public static boolean handleKeyEvent(Context context, KeyEvent event) {
        if (KeyExtSettingsFragment.debugMode) {
            // The key-listen dialog is open: the pressed key is captured for the new mapping.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                AppUtils.postEvent(new IntKey(event.getKeyCode()));
            }
            return true;
        }
        for (KeyExtInfo info : getKeyList()) {
            if (info.getKeyType() == KeyExtInfo.KeyType.KEY && info.getKeyCode() == event.getKeyCode()) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                    run(context, info);
                }
                return true;
            }
        }
        return false;
    }

    /** Runs a mapping's action; false for an action this build cannot run. */
    public static boolean run(Context context, KeyExtInfo info) {
        switch (info.getEventType()) {
            case GO_HOME:
                AppUtils.postEvent(EventType2.HOME_KEY_DOWN);
                return true;
            case BACK:
                sendKey(context, KeyEvent.KEYCODE_BACK, false);
                return true;
            case PLAY_PAUSE:
                sendKey(context, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, true);
                return true;
            case MUSIC_NEXT:
                sendKey(context, KeyEvent.KEYCODE_MEDIA_NEXT, true);
                return true;
            case MUSIC_PREVIOUS:
                sendKey(context, KeyEvent.KEYCODE_MEDIA_PREVIOUS, true);
                return true;
            case OPEN_APP:
            case PIP_OPEN_APP: {
                String content = info.getContent();
                if (TextUtils.isEmpty(content)) {
                    return false;
                }
                String[] parts = AppUtils2.splitPackageAndName(content);
                Intent intent = TextUtils.isEmpty(parts[1])
                        ? context.getPackageManager().getLaunchIntentForPackage(parts[0])
                        : new Intent(Intent.ACTION_MAIN).setClassName(parts[0], parts[1]);
                if (intent == null) {
                    return false;
                }
                context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return true;
            }
            case FULLSCREEN:
                AppUtils.postEvent(IndexModeType.FULL_SCREEN_MODE);
                return true;
            case CLEAR_BACKGROUND_APP:
                TaskManager.getInstance().clean();
                return true;
            case PIP2_CHANGE:
                // The embedded home swaps its two windows.
                AppUtils.postEvent(ReloadCommand.SWAP_OPEN);
                return true;
            // The white dots' own handling of the same functions.
            case LIGHT_DARK_THEME:
                WhiteDots.setDarkTheme(!ThemeUtils.isDarkMode());
                return true;
            case LIGHT_THEME:
            case DARK_THEME:
                WhiteDots.setDarkTheme(info.getEventType() == KeyExtInfo.EventType.DARK_THEME);
                return true;
            case SKIP_HOME_APPS:
                WhiteDots.skipHomeApps();
                return true;
            default:
                return false;
        }
    }

    /** Media keys go to the active player; other keys are injected on the context's display. */
    private static void sendKey(Context context, int code, boolean media) {
        long now = SystemClock.uptimeMillis();
        KeyEvent down = new KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0);
        KeyEvent up = new KeyEvent(now, now, KeyEvent.ACTION_UP, code, 0);
        if (media) {
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            am.dispatchMediaKeyEvent(down);
            am.dispatchMediaKeyEvent(up);
        } else {
            int display = AppUtils.getDisplayId(context);
            AppUtils.injectKeyEvent(display, down);
            AppUtils.injectKeyEvent(display, up);
        }
    }
}
