/*
 * Describes one key binding: a trigger, either a key code (KeyType.KEY) or a logcat string
 * (KeyType.LOGCAT), tied to an EventType action and an optional content string. The constructor
 * that runs fixes the trigger kind, and copy builds a binding with the same trigger but another
 * action and content. toJSONObject and the JSONObject constructor store and restore a binding by
 * enum names, while getTitle and getIcon turn the action into a display string and a drawable by
 * its ordinal.
 */
package com.ixveza.utils.model;

import android.content.Context;

import com.ixveza.R;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.DoubleReducer;

public class KeyExtInfo {
    private AppInfo appInfo;
    private boolean check;
    private final String content;
    private final EventType eventType;
    private final KeyType keyType;
    private final int keyCode;
    private final String keyLogcat;

    /**
     * Builds a logcat trigger without content; keyCode stays 0, so equals and hashCode still
     * compare a fixed value.
     */
    public KeyExtInfo(String keyLogcat, EventType eventType) {
        this.keyCode = 0;
        this.eventType = eventType;
        this.content = null;
        this.keyLogcat = keyLogcat;
        this.keyType = KeyType.LOGCAT;
    }

    /**
     * Dispatches on the ordinal, so each case number is an EventType position; for example,
     * LIGHT_THEME is 12 and maps to key_fun_light. Ordinals 11 to 13 are handled in the nested
     * switch under default, which gives the same result as listing them in the outer switch.
     */
    public static String getTitle(EventType eventType) {
        switch (eventType.ordinal()) {
            case 0:
                return AppUtils.getStringSafe(R.string.key_fun_go_home);
            case 1:
                return AppUtils.getStringSafe(R.string.key_fun_back);
            case 2:
                return AppUtils.getStringSafe(R.string.key_fun_play_pause);
            case 3:
                return AppUtils.getStringSafe(R.string.key_fun_music_next);
            case 4:
                return AppUtils.getStringSafe(R.string.key_fun_previous);
            case 5:
                return AppUtils.getStringSafe(R.string.key_fun_open_app);
            case 6:
                return AppUtils.getStringSafe(R.string.key_fun_pip_open_app);
            case 7:
                return AppUtils.getStringSafe(R.string.key_fun_clear_background_app);
            case 8:
                return AppUtils.getStringSafe(R.string.key_fun_pip2_change);
            case 9:
                return AppUtils.getStringSafe(R.string.key_fun_fullscreen);
            case 10:
                return AppUtils.getStringSafe(R.string.setup_other_dots_ui_mode);
            default:
                switch (eventType.ordinal()) {
                    case 11:
                        return AppUtils.getStringSafe(R.string.setup_other_dots_skip_home_apps);
                    case 12:
                        return AppUtils.getStringSafe(R.string.key_fun_light);
                    case 13:
                        return AppUtils.getStringSafe(R.string.key_fun_dark);
                    default:
                        DoubleReducer.reportUnexpected();
                        return null;
                }
        }
    }

    /**
     * Titles are listed in EventType ordinal order, so index i of the array is the title that
     * getTitle returns for the constant with ordinal i.
     */
    public static String[] getTitles(Context context) {
        return new String[]{context.getString(R.string.key_fun_go_home), context.getString(R.string.key_fun_back), context.getString(R.string.key_fun_play_pause), context.getString(R.string.key_fun_music_next), context.getString(R.string.key_fun_previous), context.getString(R.string.key_fun_open_app), context.getString(R.string.key_fun_pip_open_app), context.getString(R.string.key_fun_clear_background_app), context.getString(R.string.key_fun_pip2_change), context.getString(R.string.key_fun_fullscreen), context.getString(R.string.setup_other_dots_ui_mode), context.getString(R.string.setup_other_dots_skip_home_apps), context.getString(R.string.key_fun_light), context.getString(R.string.key_fun_dark)};
    }

    /**
     * Keeps this binding's trigger and replaces the action and content: ordinal 0 (LOGCAT) carries
     * keyLogcat over and ordinal 1 (KEY) carries keyCode over. appInfo and check are not copied.
     */
    public KeyExtInfo copy(EventType eventType, String content) {
        int ordinal = this.keyType.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                return new KeyExtInfo(this.keyCode, eventType, content);
            }
            DoubleReducer.reportUnexpected();
            return null;
        }
        return new KeyExtInfo(this.keyLogcat, eventType, content);
    }

    /**
     * Compares trigger, action and content only; appInfo and check are ignored, and hashCode
     * hashes the same five values. Because keyType is compared, a KEY binding and a LOGCAT binding
     * are never equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        KeyExtInfo keyExtInfo = (KeyExtInfo) obj;
        return getKeyCode() == keyExtInfo.getKeyCode() && Objects.equals(getKeyLogcat(), keyExtInfo.getKeyLogcat()) && getEventType() == keyExtInfo.getEventType() && Objects.equals(getContent(), keyExtInfo.getContent()) && getKeyType() == keyExtInfo.getKeyType();
    }

    public AppInfo getAppInfo() {
        return this.appInfo;
    }

    public String getContent() {
        return this.content;
    }

    public EventType getEventType() {
        return this.eventType;
    }

    public int getIcon() {
        return this.eventType.getIcon();
    }

    public int getKeyCode() {
        return this.keyCode;
    }

    public String getKeyLogcat() {
        return this.keyLogcat;
    }

    public KeyType getKeyType() {
        return this.keyType;
    }

    public String getTitle() {
        return getTitle(this.eventType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(Integer.valueOf(getKeyCode()), getKeyLogcat(), getEventType(), getContent(), getKeyType());
    }

    public boolean isCheck() {
        return this.check;
    }

    public void setAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * JSONObject removes a key whose value is null, so a KEY binding writes no key_logcat and a
     * binding without content writes no content. Enums are stored by name, not ordinal.
     */
    public JSONObject toJSONObject() {
        JSONObject object = new JSONObject();
        try {
            object.put("content", this.content);
            object.put("key_code", this.keyCode);
            object.put("key_logcat", this.keyLogcat);
            object.put("key_type", this.keyType.name());
            object.put("event_type", this.eventType.name());
        } catch (Exception e) {
        }
        return object;
    }

    /**
     * The switches in getTitle and getIcon depend on this declaration order, so inserting or
     * reordering constants shifts ordinals and changes titles and icons. Stored JSON uses names,
     * so only renaming a constant affects it.
     */
    public enum EventType {
        GO_HOME,
        BACK,
        PLAY_PAUSE,
        MUSIC_NEXT,
        MUSIC_PREVIOUS,
        OPEN_APP,
        PIP_OPEN_APP,
        CLEAR_BACKGROUND_APP,
        PIP2_CHANGE,
        FULLSCREEN,
        LIGHT_DARK_THEME,
        SKIP_HOME_APPS,
        LIGHT_THEME,
        DARK_THEME;

        /**
         * Two pairs share drawables: GO_HOME and SKIP_HOME_APPS use the home icon, and OPEN_APP
         * and PIP_OPEN_APP use the apps icon.
         */
        public int getIcon() {
            switch (ordinal()) {
                case 0:
                case 11:
                    return R.drawable.baseline_home_50;
                case 1:
                    return R.drawable.baseline_arrow_back_50;
                case 2:
                    return R.drawable.icon2_play_bold;
                case 3:
                    return R.drawable.icon2_next_bold;
                case 4:
                    return R.drawable.icon2_previous_bold;
                case 5:
                case 6:
                    return R.drawable.baseline_apps_50;
                case 7:
                    return R.drawable.baseline_cleaning_services_50;
                case 8:
                    return R.drawable.baseline_picture_in_picture_50;
                case 9:
                    return R.drawable.baseline_fullscreen_50;
                case 10:
                    return R.drawable.baseline_brightness_6_50;
                case 12:
                    return R.drawable.baseline_brightness_1_50;
                case 13:
                    return R.drawable.baseline_brightness_2_50;
                default:
                    DoubleReducer.reportUnexpected();
                    return 0;
            }
        }
    }

    /**
     * copy relies on LOGCAT having ordinal 0 and KEY having ordinal 1.
     */
    public enum KeyType {
        LOGCAT,
        KEY
    }

    public KeyExtInfo(String keyLogcat, EventType eventType, String content) {
        this.keyCode = 0;
        this.eventType = eventType;
        this.content = content;
        this.keyLogcat = keyLogcat;
        this.keyType = KeyType.LOGCAT;
    }

    public KeyExtInfo(int keyCode, EventType eventType, String content) {
        this.keyCode = keyCode;
        this.eventType = eventType;
        this.content = content;
        this.keyLogcat = null;
        this.keyType = KeyType.KEY;
    }

    public KeyExtInfo(int keyCode, EventType eventType) {
        this.keyCode = keyCode;
        this.eventType = eventType;
        this.content = null;
        this.keyLogcat = null;
        this.keyType = KeyType.KEY;
    }

    /**
     * key_type and event_type are required: a missing one throws JSONException, and an unknown
     * name makes valueOf throw IllegalArgumentException. Absent content and key_logcat come back
     * as empty strings, not null, so a KEY binding rebuilt from toJSONObject output has keyLogcat
     * "" where the original had null, and the two are not equal.
     */
    public KeyExtInfo(JSONObject object) throws JSONException {
        this.keyCode = object.optInt("key_code", 0);
        this.content = object.optString("content", "");
        this.keyLogcat = object.optString("key_logcat", "");
        this.keyType = KeyType.valueOf(object.getString("key_type"));
        this.eventType = EventType.valueOf(object.getString("event_type"));
    }
}
