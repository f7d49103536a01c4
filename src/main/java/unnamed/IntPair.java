/*
 * Immutable pair of ints, both set once by the constructor.
 */
package unnamed;

public final class IntPair {
    public final int first;
    public final int second;

    public IntPair(int k, int l) {
        this.first = k;
        this.second = l;
    }
}
