/*
 * Modes for opening embedded apps: in turn, locked to the first, second or third slot, or fixed.
 * The stored choice is a constant name in SettingStore. getMode(int) maps a numeric index to a
 * mode in declaration order.
 */
package com.ixveza.utils.enums;

import com.ixveza.R;

import unnamed.CommonUtils;
import unnamed.DeviceUtils;
import unnamed.SettingStore;
import unnamed.TitledEnum;

public enum EmbedOpenMode implements TitledEnum {
    IN_TURN(R.string.setup_other_pip_config_open_in_turn),
    LOCK_FIRST(R.string.setup_other_pip_config_open_lock_first),
    LOCK_SECOND(R.string.setup_other_pip_config_open_lock_two),
    LOCK_THIRD(R.string.setup_other_pip_config_open_lock_third),
    FIXED(R.string.setup_other_pip_config_open_fixed);

    final int title;

    EmbedOpenMode(int title) {
        this.title = title;
    }

    @Override
    public int getTitleRes() {
        return title;
    }

    public int[] getTitleResArray() {
        return CommonUtils.getTitleResArray(this);
    }

    public String[] getTitleStrings() {
        return CommonUtils.getTitleStrings(this);
    }

    public static EmbedOpenMode getMode() {
        try {
            // The default depends on the device: FIXED where DeviceUtils reports a fixed-embed
            // device, IN_TURN elsewhere.
            EmbedOpenMode default_ = DeviceUtils.isFixedEmbedDevice() ? FIXED : IN_TURN;
            return EmbedOpenMode.valueOf(SettingStore.getStringOrDefault(SettingStore.EMBED_OPEN_MODE.summary, SettingStore.EMBED_OPEN_MODE, default_.name()));
        } catch (IllegalArgumentException e) {
            // An unknown stored name gives IN_TURN even on fixed-embed devices, unlike the default
            // used when no value is stored.
            return IN_TURN;
        }
    }

    public static void setMode(EmbedOpenMode mode) {
        SettingStore.putString(SettingStore.EMBED_OPEN_MODE, mode.name());
    }

    /**
     * The index matches the ordinal, so 3 gives LOCK_THIRD. Zero, negative values and values above
     * 4 give IN_TURN.
     */
    public static EmbedOpenMode getMode(int index) {
        switch (index) {
            case 1:
                return LOCK_FIRST;
            case 2:
                return LOCK_SECOND;
            case 3:
                return LOCK_THIRD;
            case 4:
                return FIXED;
            default:
                return IN_TURN;
        }
    }
}
