package unnamed;

import android.telephony.TelephonyManager;

/** Telephony reads that may be refused on this device. */
public final class TelephonyHelper {
    private TelephonyHelper() {
    }

    /** The radio technology of mobile data, or 0 (unknown) when the read is not allowed. */
    public static int getDataNetworkType(TelephonyManager manager) {
        try {
            return manager.getDataNetworkType();
        } catch (SecurityException e) {
            return TelephonyManager.NETWORK_TYPE_UNKNOWN;
        }
    }
}
