/*
 * Fills a static SparseIntArray from a fixed table of integer pairs once, when the class is
 * loaded.
 */
package unnamed;

import android.util.SparseIntArray;

public abstract class AttrIdMap {
    public static final SparseIntArray ATTR_ID_MAP;
    static {
        ATTR_ID_MAP = new SparseIntArray();
        // Key and value pairs, appended in this order.
        int[] attrIds = new int[] {
                111, 64, 110, 65, 75, 8, 76, 9, 78, 10, 79, 11, 85, 12, 84, 13, 57, 14, 56, 15, 54, 16, 109,
                52, 108, 53, 58, 2, 60, 3, 59, 4, 93, 49, 94, 50, 64, 5, 65, 6, 66, 7, 107, 67, 0, 1, 80,
                17, 81, 18, 63, 19, 62, 20, 97, 21, 100, 22, 98, 23, 95, 24, 99, 25, 96, 26, 112, 55, 113,
                54, 71, 29, 86, 30, 61, 44, 73, 45, 88, 46, 72, 47, 87, 48, 52, 27, 51, 28, 89, 31, 67, 32,
                91, 33, 90, 34, 92, 35, 69, 36, 68, 37, 70, 38, 74, 39, 83, 40, 77, 41, 55, 42, 53, 43, 82,
                51, 114, 66};
        // The table is read as key, value pairs, so its length must stay even.
        // SparseIntArray.append accepts the unsorted keys by falling back to a sorted insert.
        for (int i = 0; i < attrIds.length; i += 2) {
            ATTR_ID_MAP.append(attrIds[i], attrIds[i+1]);
        }
    }
}
