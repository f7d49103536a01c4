package app.corelog.util;

import android.os.Build;

/**
 * Device identifier access.
 * Delegates to the system identifier provider unless access is restricted.
 */
public class DeviceIdentity {

    /**
     * Volatile so a value set on one thread is seen by readers on others; until set, restricted
     * callers get an empty string.
     */
    public static volatile String cachedPrimaryId = "";

    /**
     * returns the primary device identifier.
     */
    public static String getPrimaryId() {
        if (isRestricted()) {
            return cachedPrimaryId;
        }
        return SystemIdProvider.getPrimaryId();
    }

    /**
     * returns the secondary device identifier.
     */
    public static String getSecondaryId() {
        if (isRestricted()) {
            return "";
        }
        return SystemIdProvider.getSecondaryId();
    }

    /**
     * returns the legacy device identifier; empty on Android 10 and above.
     */
    public static String getLegacyId() {
        if (isRestricted()) {
            return "";
        }
        if (Build.VERSION.SDK_INT >= 29) {
            return "";
        }
        return SystemIdProvider.getLegacyId();
    }

    /**
     * When restricted, this falls back to the cached primary id rather than an empty string.
     */
    public static String getTertiaryId() {
        if (isRestricted()) {
            return cachedPrimaryId;
        }
        return SystemIdProvider.getTertiaryId();
    }

    /**
     * Whether identifier access is restricted; always false here.
     */
    public static boolean isRestricted() {
        // Every getter checks this first; while it returns false, all ids come from
        // SystemIdProvider, subject to the SDK check.
        return false;
    }
}
