/*
 * Holds a fixed int and ignores every modifier: each with method returns this same instance
 * unchanged, so getValue always yields the constructor's value.
 */
package unnamed;

import java.util.Comparator;

public final class IntValueNode extends SignValue {
    public final int value;

    public IntValueNode(int value) {
        this.value = value;
    }
    @Override
    public final SignValue withOffset(boolean x, boolean y) { return this; }
    @Override
    public final SignValue withRange(int min, int max) { return this; }

    @Override
    public final SignValue withExclusive(boolean x, boolean y) { return this; }
    @Override
    public final int getValue() { return value; }

    @Override
    public final SignValue withComparator(Object arg1, Object arg2, Comparator arg3) { return this;
    }
}
