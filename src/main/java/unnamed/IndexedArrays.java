/*
 * Holds a size and three int arrays, which are stored by reference and not copied, so later
 * changes by the caller show through here.
 */
package unnamed;

public final class IndexedArrays {

    public final int size;

    public final int[] offsets;

    public final int[] lengths;

    public final int[] indices;

    public IndexedArrays(int size, int[] offsets, int[] lengths, int[] indices) {
        this.size = size;
        this.offsets = offsets;
        this.lengths = lengths;
        this.indices = indices;
    }
}
