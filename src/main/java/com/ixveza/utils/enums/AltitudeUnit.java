/*
 * Altitude units with their display suffixes, plus a lookup of the stored choice that falls back
 * to METERS.
 */
package com.ixveza.utils.enums;

import android.text.TextUtils;

import unnamed.SettingStore;

public enum AltitudeUnit {
    METERS("m"), FEET("ft");

    final String unit;

    AltitudeUnit(String unit) {
        this.unit = unit;
    }

    public String unit() {
        return unit;
    }

    public static AltitudeUnit getAltitudeUnit() {
        try {
            // valueOf matches constant names, so a stored "FEET" gives FEET. A null or empty
            // value, or any unknown name, gives METERS.
            String u = SettingStore.getString(SettingStore.ALTITUDE_UNIT);
            if (TextUtils.isEmpty(u)) {
                return METERS;
            }
            return AltitudeUnit.valueOf(u);
        } catch (IllegalArgumentException e) {
            return METERS;
        }
    }
}
