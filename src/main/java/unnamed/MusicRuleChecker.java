package unnamed;

import android.text.TextUtils;

/** Tells whether a music player rule (the chosen player) is set. */
public final class MusicRuleChecker {
    private MusicRuleChecker() {
    }

    public static boolean hasRule() {
        return !TextUtils.isEmpty(SettingStore.getStringItem(SettingStore.choiceMusicPlayer));
    }
}
