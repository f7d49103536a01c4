/*
 * Converts a location's speed into a whole number in km/h or mph, reading the unit from settings
 * and adding a user compensation.
 */
package com.ixveza.utils.enums;

import com.ixveza.utils.model.Location;

import unnamed.DoubleReducer;
import unnamed.SettingStore;

public enum SpeedUnit {
    KMH("km/h"),
    MPH("mph");

    final String unit;

    SpeedUnit(String unit) {
        this.unit = unit;
    }

    /**
     * A stored name that matches no constant falls back to KMH.
     */
    public static SpeedUnit getSpeedUnit(){
        try{
            return SpeedUnit.valueOf(SettingStore.getStringItemIn(SettingStore.speedUnit.summary,SettingStore.speedUnit,KMH.name()));
        }catch (IllegalArgumentException e){
            return KMH;
        }
    }

    /**
     * The speed is scaled by 3.6 for km/h or 2.237 for mph, and the cast truncates: 10 gives 36
     * km/h or 22 mph. Compensation is added only to a positive speed, so a stop stays 0, and a
     * negative sum is clamped to 0.
     */
    public int getSpeed(Location location) {
        int speed;
        switch (this) {
            case MPH:
                speed = (int) (location.getSpeed() * 2.237);
                break;
            case KMH:
                speed = (int) (location.getSpeed() * 3.6);
                break;
            default:
                DoubleReducer.fail();
                return 0;
        }
        if (speed > 0) {
            speed += SettingStore.getIntItem(SettingStore.speedCompensation);
        }
        return speed < 0 ? 0 : speed;
    }

    public String unit() {
        return unit;
    }
}
