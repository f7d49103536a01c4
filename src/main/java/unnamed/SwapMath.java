package unnamed;

/** Narrowing of computed sizes. */
public final class SwapMath {
    private SwapMath() {
    }

    /** The value as an int; a value out of int range is an error. */
    public static int checkedCast(long value) {
        int result = (int) value;
        if (result != value) {
            throw new IllegalArgumentException("Out of range: " + value);
        }
        return result;
    }
}
