/*
 * A single Comparator whose ordering is chosen by the kind byte set at construction, covering
 * Scope strings, int arrays, strings, views, files and several item types. Each branch casts both
 * arguments to its own type, so pairing a kind with the wrong elements throws ClassCastException.
 * INSTANCE uses kind 0, and any kind outside 1 to 13 falls back to the same Scope ordering.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.common.api.Scope;

import java.io.File;
import java.util.Comparator;
import java.util.WeakHashMap;

public final class MultiComparator implements Comparator {
    public final byte kind;
    public static final MultiComparator INSTANCE;

    static {
        INSTANCE = new MultiComparator((byte) 0);
    }

    public MultiComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        byte kindId = kind;
        switch (kindId) {
            case 0: {
                Scope a = (Scope) o1;
                Scope b = (Scope) o2;
                return a.S.compareTo(b.S);
            }
            case 1: {
                int[] arr1 = (int[]) o1;
                int[] arr2 = (int[]) o2;
                // Orders int arrays by their first element only, ascending; an empty array throws.
                return arr1[0] - arr2[0];
            }
            case 2: {
                // Compares from index 4 onward, skipping the first four characters. At the first
                // differing position the sign of ArgumentChecks.compareChars decides; otherwise
                // the shorter string comes first. For example, "key_b" and "key_a" differ at index
                // 4, while "abcdX" and "zzzzX" compare equal, and strings of length 4 or less are
                // ordered by length alone.
                String s1 = (String) o1;
                String s2 = (String) o2;
                // Throws NullPointerException at once when the first string is null.
                s1.getClass();
                int len = Math.min(s1.length(), s2.length());
                int i = 4;
                while (i < len) {
                    char ch1 = s1.charAt(i);
                    char ch2 = s2.charAt(i);
                    if (ch1 == ch2) {
                        i++;
                    } else {
                        if (ArgumentChecks.compareChars(ch1, ch2) < 0) {
                            return -1;
                        } else {
                            return 1;
                        }
                    }
                }

                int lenDiff = s1.length() - s2.length();
                if (lenDiff == 0) {
                    return 0;
                } else if (lenDiff < 0) {
                    return -1;
                } else {
                    return 1;
                }
            }
            case 3: {
                OrderedItem item1 = (OrderedItem) o1;
                OrderedItem item2 = (OrderedItem) o2;
                // The operands are reversed, giving descending order, so the item with the larger
                // getOrder value comes first.
                return item2.getOrder() - item1.getOrder();
            }
            case 4: {
                View view1 = (View) o1;
                View view2 = (View) o2;
                WeakHashMap tagMap = ViewCompatUtils.TAG_MAP;
                float elev1 = androidx.core.view.ViewCompat.getElevation(view1);
                float elev2 = androidx.core.view.ViewCompat.getElevation(view2);
                // Higher elevation sorts first; equal elevations compare as 0.
                if (elev1 > elev2) {
                    return -1;
                } else if (elev1 < elev2) {
                    return 1;
                } else {
                    return 0;
                }
            }
            case 5: {
                IntTriple2 triple1 = (IntTriple2) o1;
                IntTriple2 triple2 = (IntTriple2) o2;
                return triple1.first - triple2.first;
            }
            case 6: {
                File file1 = (File) o1;
                File file2 = (File) o2;
                return file1.getName().compareTo(file2.getName());
            }
            case 7: {
                // Entries with a non-null view come first. Among those that tie, pinned entries
                // come first, then higher priority, then lower index. For example, two unpinned
                // entries with views and priorities 3 and 5 put the priority 5 entry first.
                ScrollEntry entry1 = (ScrollEntry) o1;
                ScrollEntry entry2 = (ScrollEntry) o2;
                boolean has1 = entry1.view != null;
                boolean has2 = entry2.view != null;
                if (has1 != has2) {
                    if (has1) {
                        return -1;
                    } else {
                        return 1;
                    }
                } else {
                    boolean pending1 = entry1.pinned;
                    boolean pending2 = entry2.pinned;
                    if (pending1 == pending2) {
                        int diff = entry2.priority - entry1.priority;
                        if (diff == 0) {
                            diff = entry1.index - entry2.index;
                            if (diff == 0) {
                                return 0;
                            }
                        }
                        return diff;
                    } else if (pending1) {
                        return -1;
                    } else {
                        return 1;
                    }
                }
            }
            case 8: {
                RankedItem item1 = (RankedItem) o1;
                RankedItem item2 = (RankedItem) o2;
                return Integer.compare(item1.rank, item2.rank);
            }
            case 9: {
                Comparable c1 = (Comparable) o1;
                Comparable c2 = (Comparable) o2;
                return c1.compareTo(c2);
            }
            case 10: {
                SortableNode node1 = (SortableNode) o1;
                SortableNode node2 = (SortableNode) o2;
                return node1.priority - node2.priority;
            }
            case 11: {
                View v1 = (View) o1;
                View v2 = (View) o2;
                // Orders views top to bottom by their current top edge.
                return v1.getTop() - v2.getTop();
            }
            case 12: {
                PositionedItem item1 = (PositionedItem) o1;
                PositionedItem item2 = (PositionedItem) o2;
                return item1.position - item2.position;
            }
            case 13: {
                View child1 = (View) o1;
                View child2 = (View) o2;
                // Children whose layout params have wrapBefore set sort after those without, and
                // ties are ordered by gravity ascending. Both children must carry FlowLayoutParams
                // or the cast fails.
                FlowLayoutParams lp1 = (FlowLayoutParams) child1.getLayoutParams();
                FlowLayoutParams lp2 = (FlowLayoutParams) child2.getLayoutParams();
                boolean wrap1 = lp1.wrapBefore;
                boolean wrap2 = lp2.wrapBefore;
                if (wrap1 != wrap2) {
                    if (wrap1) {
                        return 1;
                    } else {
                        return -1;
                    }
                } else {
                    return lp1.gravity - lp2.gravity;
                }
            }
            default: {
                Scope s1 = (Scope) o1;
                Scope s2 = (Scope) o2;
                return s1.S.compareTo(s2.S);
            }
        }
    }
}
