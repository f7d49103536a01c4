/*
 * Temperature units with their display symbols, plus a lookup of the user's chosen unit in
 * SettingStore.
 */
package com.ixveza.utils.enums;

import unnamed.SettingStore;

public enum TempUnit {

    CELSIUS("℃"),
    FAHRENHEIT("℉");

    final String title;

    TempUnit(String title) {
        this.title = title;
    }

    public String unit() {
        return title;
    }

    public static TempUnit getTempUnit() {
        try {
            var key = SettingStore.weatherTempUnit;
            // A stored string that matches no constant makes valueOf throw
            // IllegalArgumentException, which is swallowed so the method falls back to CELSIUS.
            return TempUnit.valueOf(
                    SettingStore.getStringItemIn(key.summary, key, CELSIUS.name()));
        } catch (IllegalArgumentException ignore) {
        }
        return CELSIUS;
    }
}
