package unnamed;

/**
 * An immutable list of int codes (the first size entries of the array).
 */
public final class BrandList {
    public static final BrandList EMPTY = new BrandList(new int[0], 0);

    public final int[] values;
    public final int size;

    public BrandList(int[] values, int size) {
        this.values = values;
        this.size = size;
    }

    public static BrandList of(int... values) {
        return new BrandList(values.clone(), values.length);
    }

    public int brandAt(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Invalid index " + index + ", size is " + size);
        }
        return values[index];
    }
}
