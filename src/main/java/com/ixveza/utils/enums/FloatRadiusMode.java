/*
 * Float radius modes: close, simulate or float, each with a title resource. Unlike the name-based
 * enums here, the choice is stored as an ordinal int, so the order of the constants is part of the
 * saved format.
 */
package com.ixveza.utils.enums;

import com.ixveza.R;

import unnamed.CommonUtils;
import unnamed.SettingStore;
import unnamed.TitledEnum;

public enum FloatRadiusMode implements TitledEnum {
    CLOSE(R.string.setup_widgets_float_radius_close),
    SIMULATE(R.string.setup_widgets_float_radius_simulate),
    FLOAT(R.string.setup_widgets_float_radius_float);

    final int title;

    FloatRadiusMode(int title) {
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

    public static FloatRadiusMode getMode() {
        // FLOAT's ordinal, 2, is the default when nothing is stored.
        int index = SettingStore.getIntOrDefault(SettingStore.FLOAT_RADIUS_MODE.summary, SettingStore.FLOAT_RADIUS_MODE, FLOAT.ordinal());
        FloatRadiusMode[] values = FloatRadiusMode.values();
        // A stored number outside 0 to 2 also gives FLOAT.
        if (index < 0 || index >= values.length) {
            return FLOAT;
        } else {
            return values[index];
        }
    }

    public static void setMode(FloatRadiusMode mode) {
        // Writes the ordinal, so inserting a constant ahead of others would shift what saved
        // numbers mean.
        SettingStore.putInt(SettingStore.FLOAT_RADIUS_MODE, mode.ordinal());
    }

    /**
     * Out-of-range indexes give SIMULATE here, while getMode falls back to FLOAT.
     */
    public static FloatRadiusMode fromIndex(int index) {
        FloatRadiusMode[] values = FloatRadiusMode.values();
        if (index < 0 || index >= values.length) {
            return SIMULATE;
        } else {
            return values[index];
        }
    }
}
