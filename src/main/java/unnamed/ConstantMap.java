/*
 * Holds a fixed table of thirteen integer pairs in a SparseIntArray, filled once when the class
 * loads.
 */
package unnamed;

import android.util.SparseIntArray;

public abstract class ConstantMap {

    public static final SparseIntArray MAPPINGS = new SparseIntArray();

    static {
        // The keys are appended out of order. SparseIntArray.append falls back to a sorted put
        // when a key is not above the last one, so lookups by key still work.
        MAPPINGS.append(0, 8);
        MAPPINGS.append(4, 4);
        MAPPINGS.append(5, 1);
        MAPPINGS.append(6, 2);
        MAPPINGS.append(1, 7);
        MAPPINGS.append(7, 6);
        MAPPINGS.append(9, 5);
        MAPPINGS.append(3, 9);
        MAPPINGS.append(2, 10);
        MAPPINGS.append(8, 11);
        MAPPINGS.append(10, 12);
        MAPPINGS.append(11, 13);
        MAPPINGS.append(12, 14);
    }
}
