/*
 * Static get and set of a Configuration's colorMode field, with no checks or masking of its bits.
 */
package unnamed;

import android.content.res.Configuration;

/** Reads and writes Configuration.colorMode (wide-gamut and HDR bits). */
public final class ColorModeAccess {
    private ColorModeAccess() {
    }

    public static int getColorMode(Configuration configuration) {
        return configuration.colorMode;
    }

    public static void setColorMode(int colorMode, Configuration configuration) {
        // Changes the caller's object in place.
        configuration.colorMode = colorMode;
    }
}
