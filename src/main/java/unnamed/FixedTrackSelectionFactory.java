/*
 * Concrete subclass that makes FixedTrackSelection instantiable without changing it.
 */
package unnamed;

import androidx.media3.common.TrackGroup;

public final class FixedTrackSelectionFactory extends FixedTrackSelection {
    public FixedTrackSelectionFactory(TrackGroup trackGroup, int[] iArr) {
        super(trackGroup, iArr);
    }
}
