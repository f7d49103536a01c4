/*
 * Immutable holder of four ints, stored in the constructor's argument order as first through
 * fourth.
 */
package unnamed;

public final class IntQuadruple {
    public final int fourth;
    public final int first;
    public final int second;
    public final int third;

    public IntQuadruple(int first, int second, int third, int fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
