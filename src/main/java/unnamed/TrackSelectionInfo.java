/*
 * Holds track indices, group sets, per-group types, adaptive index tables and a default group in
 * final fields, storing the arrays as given.
 */
package unnamed;

public final class TrackSelectionInfo {
    public final int[] trackIndices;
    public final TrackGroupSet[] trackGroups;
    public final int[][][] adaptiveIndices;
    public final int[] groupTypes;
    public final TrackGroupSet defaultGroup;
    public final int trackCount;

    public TrackSelectionInfo(int[] indices, TrackGroupSet[] groups, int[] types, int[][][] adaptive, TrackGroupSet defaultSet) {
        this.trackIndices = indices;
        this.trackGroups = groups;
        this.adaptiveIndices = adaptive;
        this.groupTypes = types;
        this.defaultGroup = defaultSet;
        // Taken from the indices array's length, so indices must be non-null.
        this.trackCount = indices.length;
    }
}
