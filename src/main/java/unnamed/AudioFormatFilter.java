/*
 * Predicate that decides whether an audio track format passes. It passes when parameters.enabled
 * is false or the selector's P flag is true. For formats with more than two channels it consults
 * the selector's SpatializerCapabilities on API 32 and above.
 */
package unnamed;

import android.os.Build;

public final class AudioFormatFilter implements ObjectPredicate {
    public final androidx.media3.exoplayer.trackselection.W selector;
    public final AudioParameters parameters;

    public AudioFormatFilter(androidx.media3.exoplayer.trackselection.W selector, AudioParameters parameters) {
        this.selector = selector;
        this.parameters = parameters;
    }

    @Override
    public final boolean apply(Object o) {
        TrackFormat format = (TrackFormat) o;
        androidx.media3.exoplayer.trackselection.W w = this.selector;
        // Throws NullPointerException here when the selector is null, before any check runs.
        w.getClass();
        if (this.parameters.enabled) {
            Boolean bool = w.P;
            if (bool == null || !bool.booleanValue()) {
                int i = format.channelCount;
                // A channel count of -1 or at most 2 passes at once; for example stereo (2)
                // passes, while 6 channels goes on to the mime and spatializer checks.
                if (i == -1 || i <= 2) {
                    return true;
                }
                String str = format.sampleMimeType;
                if (str != null) {
                    // c stays 65535 unless the mime type is one of the four listed, which sets it
                    // to 0.
                    char c = 65535;
                    switch (str) {
                        case "audio/eac3-joc":
                        case "audio/ac3":
                        case "audio/ac4":
                        case "audio/eac3":
                            c = 0;
                            break;
                    }
                    switch (c) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            // The listed types pass outright unless an available spatializer
                            // exists on API 32+, in which case the break sends them to the
                            // stricter check below.
                            if (Build.VERSION.SDK_INT >= 32) {
                                SpatializerCapabilities spatializerCapabilities = w.I;
                                if (spatializerCapabilities != null
                                        && spatializerCapabilities.available) {
                                    break;
                                }
                            }
                            return true;
                    }
                }
                if (Build.VERSION.SDK_INT >= 32) {
                    SpatializerCapabilities spatializerCapabilities2 = w.I;
                    // Passes only when the spatializer is available, enabled, supports
                    // spatialization and accepts this format together with the selector's O value;
                    // otherwise the format is rejected.
                    if (spatializerCapabilities2 != null
                            && spatializerCapabilities2.available
                            && spatializerCapabilities2.isEnabled()
                            && w.I.supportsSpatialization()
                            && w.I.canBeSpatialized(w.O, format)) {
                        return true;
                    }
                }
                return false;
            }
        }
        return true;
    }
}
