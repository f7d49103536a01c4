package unnamed;

public final class TrackGroupSelection {

    public final TrackGroup trackGroup;

    public final int[] tracks;

    /**
     * An empty index list is only logged as a warning; the selection is still created.
     */
    public TrackGroupSelection(TrackGroup trackGroup, int... trackIndices) {
        if (trackIndices.length == 0) {
            LogUtil.warn("Empty tracks are not allowed", new IllegalArgumentException());
        }
        this.trackGroup = trackGroup;
        this.tracks = trackIndices;
    }

}
