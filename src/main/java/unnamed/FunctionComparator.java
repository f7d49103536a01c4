/*
 * Orders two objects by the wrapped comparator's verdict on their keys, the keyFunction results,
 * so objects with equal keys tie. Two instances are equal when both key function and comparator
 * are equal, and the hash covers the same pair.
 */
package unnamed;

import java.io.Serializable;
import java.util.Arrays;

public final class FunctionComparator extends OrderedComparator implements Serializable {
    public final ElementTransformer keyFunction;
    public final OrderedComparator comparator;

    public FunctionComparator(ElementTransformer function, OrderedComparator comparator) {
        super(0);
        this.keyFunction = function;
        this.comparator = comparator;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        ElementTransformer function = this.keyFunction;
        // The key function runs on both arguments on every call; its results are not cached.
        return this.comparator.compare(
                function.apply(obj),
                function.apply(obj2)
        );
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof FunctionComparator) {
                FunctionComparator forMapFunction = (FunctionComparator) obj;
                if (this.keyFunction.equals(forMapFunction.keyFunction) && this.comparator.equals(forMapFunction.comparator)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.keyFunction, this.comparator});
    }

    @Override // java.lang.Object
    public final String toString() {
        // Prints as the comparator, then ".onResultOf(", the key function and ")".
        return this.comparator + ".onResultOf(" + this.keyFunction + ")";
    }
}
