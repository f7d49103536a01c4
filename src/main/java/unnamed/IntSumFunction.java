/*
 * Unboxes two Integer arguments and returns their sum. A null argument throws, and the int
 * addition wraps, so MAX_VALUE plus 1 gives MIN_VALUE.
 */
package unnamed;

import java.util.function.BiFunction;
import java.util.function.Function;

public final class IntSumFunction implements BiFunction {
    @Override
    public BiFunction andThen(Function after) {
        return BiFunction.super.andThen(after);
    }

    @Override
    public final Object apply(Object a, Object b) {
        int intValue = (Integer) a;
        int intValue2 = ((Integer) b).intValue();
        return Integer.valueOf(intValue + intValue2);
    }
}
