/*
 * Builds, once at class load, a fixed static lookup from one set of small integer keys to another;
 * nothing in the class changes it afterwards.
 */
package unnamed;

import android.util.SparseIntArray;

public abstract class ResourceIdMap {
   public static final SparseIntArray idMap;

   static {
      SparseIntArray map = new SparseIntArray();
      idMap = map;
      // Keys are appended out of order, and append falls back to a sorted insert for those; key 16
      // is absent, so get(16) returns 0.
      map.append(0, 1);
      map.append(9, 2);
      map.append(5, 4);
      map.append(6, 5);
      map.append(7, 6);
      map.append(3, 7);
      map.append(15, 8);
      map.append(14, 9);
      map.append(13, 10);
      map.append(11, 12);
      map.append(10, 13);
      map.append(4, 14);
      map.append(1, 15);
      map.append(2, 16);
      map.append(8, 17);
      map.append(12, 18);
      map.append(18, 20);
      map.append(17, 21);
      map.append(19, 19);
   }
}
