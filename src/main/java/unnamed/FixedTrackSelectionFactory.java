package unnamed;

/**
 * Concrete subclass that adds no behavior of its own.
 */
public final class FixedTrackSelectionFactory extends FixedTrackSelection {
    public FixedTrackSelectionFactory(TrackGroup trackGroup, int[] iArr) {
        super(trackGroup, iArr);
    }
}
