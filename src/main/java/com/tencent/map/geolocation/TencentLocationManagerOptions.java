/*
 * Keeps process-wide location settings in static fields and one shared Bundle, which static
 * methods change and read without any locking. setExtraData routes each key: some keys are stored
 * as strings in the Bundle, while others update a field or trigger a call. getExtraDataForKey
 * reads only the keys kept in the Bundle and gives each one its own default. setKey and
 * setExtraKey reject null or empty input and return whether they stored the value.
 */
package com.tencent.map.geolocation;

import android.os.Bundle;
import android.text.TextUtils;

import app.corelog.util.d7;
import app.corelog.util.g4;
import app.corelog.util.q5;

public class TencentLocationManagerOptions {
    /**
     * Backs isLoadLibraryEnabled and stays true until setLoadLibraryEnabled changes it.
     */
    public static boolean a = true;

    public static String b = "";
    public static String c_3 = "";
    public static boolean d;
    /**
     * Holds only string values, under the keys that setExtraData stores, and is shared by all
     * callers.
     */
    public static Bundle e = new Bundle();
    public static boolean isForeground = true;
    public static boolean startCoreLog = false;

    public static void setDebuggable(boolean debuggable) {
        g4.a = debuggable;
    }

    public static void starRtkLog(boolean enable) {
        g4.a(enable);
    }

    public static boolean isLoadLibraryEnabled() {
        return a;
    }

    public static void setLoadLibraryEnabled(boolean enabled) {
        a = enabled;
    }

    public static boolean isUploadGpsForNavi() {
        return d;
    }

    public static void setUploadGpsForNavi(boolean uploadGpsForNavi) {
        TencentLocationManagerOptions.d = uploadGpsForNavi;
    }

    public static String getExtraKey() {
        return c_3;
    }

    public static void setExtraData(String key, String value) {
        // isBaGun writes its value to three keys, so it also sets both listener-disable flags; for
        // example ("isBaGun", "true") followed by getExtraDataForKey("disableNmeaListener")
        // returns "true".
        if ("isBaGun".equals(key)) {
            e.putString("isBaGun", value);
            e.putString("disableNmeaListener", value);
            e.putString("disableStatusListener", value);
        } else if ("totalLogFilesMaxSize".equals(key)) {
            // Integer.parseInt throws NumberFormatException for a null or non-numeric value, and
            // that exception is not caught here.
            int size = Integer.parseInt(value);
            // sizes below 10 MiB are ignored
            if (size >= 10485760) {
                d7.j = size;
            }
        } else if ("foreground".equals(key)) {
            // parseBoolean returns true only for "true" in any letter case; any other text, or
            // null, gives false.
            isForeground = Boolean.parseBoolean(value);
        } else if ("startCoreLog".equals(key)) {
            // The flag is stored first, and q5 is called in both branches even when the value has
            // not changed.
            startCoreLog = Boolean.parseBoolean(value);
            if (startCoreLog) {
                q5.k().e();
            } else {
                q5.k().c();
            }
        } else {
            // Any key not matched in this method is dropped without an error.
            if ("disableNmeaListener".equals(key)) {
                e.putString("disableNmeaListener", value);
                return;
            }
            if ("disableStatusListener".equals(key)) {
                e.putString("disableStatusListener", value);
                return;
            }
            if ("disableMeasurementListener".equals(key)) {
                e.putString("disableMeasurementListener", value);
                return;
            }
            if ("requestCellOnlyForContinuousLocation".equals(key)) {
                e.putString("requestCellOnlyForContinuousLocation", value);
                return;
            }
            if ("singleLocationCacheTime".equals(key)) {
                e.putString("singleLocationCacheTime", value);
                return;
            }
            if ("wifiLocationOnlyForSingleLocation".equals(key)) {
                e.putString("wifiLocationOnlyForSingleLocation", value);
                return;
            }
            if ("turnOffSubwayLocation".equals(key)) {
                e.putString("turnOffSubwayLocation", value);
                return;
            }
        }
    }

    /**
     * Keys handled outside the Bundle, such as totalLogFilesMaxSize, foreground and startCoreLog,
     * cannot be read here and return an empty string.
     */
    public static String getExtraDataForKey(String name) {
        if ("isBaGun".equals(name)) {
            return e.getString("isBaGun", "false");
        }
        if ("disableNmeaListener".equals(name)) {
            return e.getString("disableNmeaListener", "false");
        }
        if ("disableStatusListener".equals(name)) {
            return e.getString("disableStatusListener", "false");
        }
        if ("disableMeasurementListener".equals(name)) {
            return e.getString("disableMeasurementListener", "false");
        }
        if ("requestCellOnlyForContinuousLocation".equals(name)) {
            return e.getString("requestCellOnlyForContinuousLocation", "false");
        }
        if ("singleLocationCacheTime".equals(name)) {
            // Unlike the other keys, this one defaults to "0".
            return e.getString("singleLocationCacheTime", "0");
        }
        if ("wifiLocationOnlyForSingleLocation".equals(name)) {
            return e.getString("wifiLocationOnlyForSingleLocation", "false");
        }
        if ("turnOffSubwayLocation".equals(name)) {
            return e.getString("turnOffSubwayLocation", "false");
        }

        return "";
    }

    public static String getKey() {
        return b;
    }

    /**
     * On null or empty input the previous value is kept and false is returned.
     */
    public static boolean setExtraKey(String extraKey) {
        if (TextUtils.isEmpty(extraKey)) {
            return false;
        }
        c_3 = extraKey;
        return true;
    }

    public static boolean setKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        b = key;
        return true;
    }
}
