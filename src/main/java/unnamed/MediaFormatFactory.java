/*
 * Creates a TrackStatus from a raw list and a MediaFormat.
 */
package unnamed;

import android.media.MediaFormat;

import java.util.ArrayList;

public interface MediaFormatFactory {
    TrackStatus create(ArrayList trackStatus, MediaFormat formats);
}
