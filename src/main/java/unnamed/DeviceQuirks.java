/*
 * Decides once, at class load, whether the device is made by "Amazon" and is model AFTM or AFTB.
 */
package unnamed;

import android.os.Build;

import androidx.media3.decoder.CryptoConfig;

public abstract class DeviceQuirks implements CryptoConfig {
    public static final boolean isAmazonFireTv;

    static {
        isAmazonFireTv = "Amazon".equals(Build.MANUFACTURER) && ("AFTM".equals(Build.MODEL) || "AFTB".equals(Build.MODEL));
    }
}
