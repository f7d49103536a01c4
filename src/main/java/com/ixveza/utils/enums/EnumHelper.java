/*
 * Static helpers that look up an enum constant by position and collect a TitledEnum type's title
 * resources or resolved title strings, in declaration order.
 */
package com.ixveza.utils.enums;

import unnamed.AppUtils;
import unnamed.TitledEnum;

public final class EnumHelper {

    /**
     * 通过下标获取相应的enum
     */
    public static <E extends Enum<E>> E getByIndex(Class<E> list, int index) {
        E[] x;
        // getEnumConstants is null for a non-enum class. That case, or an index outside 0 to
        // length minus 1, gives null, so index 3 of a three-constant enum returns null.
        if ((x = list.getEnumConstants()) != null
                && index >= 0
                && index < x.length) {
            return x[index];
        } else {
            return null;
        }
    }

    public static int[] getTitleResArray(Class<? extends TitledEnum> c) {
        TitledEnum[] es;
        // A non-enum or empty type gives an empty array rather than null.
        if ((es = c.getEnumConstants()) == null || es.length == 0) {
            return new int[0];
        } else {
            int[] x = new int[es.length];
            for (int i = 0; i < es.length; i++) {
                x[i] = es[i].getTitleRes();
            }
            return x;
        }
    }

    public static String[] getTitleStrings(Class<? extends TitledEnum> c) {
        TitledEnum[] es;
        if ((es = c.getEnumConstants()) == null || es.length == 0) {
            return new String[0];
        } else {
            String[] x = new String[es.length];
            for (int i = 0; i < es.length; i++) {
                // Each title resource is resolved through AppUtils.getString at call time.
                x[i] = AppUtils.getString(es[i].getTitleRes());
            }
            return x;
        }
    }

}
