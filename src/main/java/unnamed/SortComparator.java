/*
 * Orders objects of many different types with one Comparator class, choosing the rule from the
 * kind byte given at construction. Each case casts both arguments to the type it expects, so
 * pairing a kind with the wrong element type throws ClassCastException. Kinds without their own
 * case, such as 3 or 14, fall to the default rule, which orders ByteRange values by start offset.
 */
package unnamed;

import com.ixveza.utils.model.AppsResolveRuleIndex;
import com.ixveza.utils.model.BaseAppInfo;
import com.ixveza.widget3.view.EmbedView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class SortComparator implements Comparator<Object> {
    public final byte kind;

    public SortComparator(byte tag) {
        this.kind = tag;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        switch (kind) {
            case 0: {
                BaseAppInfo a = (BaseAppInfo) lhs;
                BaseAppInfo b = (BaseAppInfo) rhs;
                return AppsResolveRuleIndex.compareByInstallTime(a, b);
            }
            case 1: {
                BaseAppInfo a = (BaseAppInfo) lhs;
                BaseAppInfo b = (BaseAppInfo) rhs;
                return AppsResolveRuleIndex.compareByInstallTimeDescending(a, b);
            }
            case 2: {
                Integer a = (Integer) lhs;
                Integer b = (Integer) rhs;
                // More set bits sort first: compare(7, 8) gives bitCount(8) - bitCount(7) = 1 - 3
                // = -2, so 7 comes before 8.
                return Integer.bitCount(b) - Integer.bitCount(a);
            }
            case 4: {
                // -1 sorts before every other value
                Integer a = (Integer) lhs;
                Integer b = (Integer) rhs;
                if (a == -1) return (b == -1) ? 0 : -1;
                if (b == -1) return 1;
                // Other values ascend; for example, compare(2, 5) gives -3.
                return a - b;
            }
            case 11:
                // Kinds 11 and 12 are mirror images, ascending and descending. Double.compare
                // gives NaN and signed zeros a fixed place.
                return Double.compare((Double) lhs, (Double) rhs);
            case 12: {
                Double a = (Double) lhs;
                Double b = (Double) rhs;
                return Double.compare(b, a);
            }
            case 13: {
                byte[] a = (byte[]) lhs;
                byte[] b = (byte[]) rhs;
                // Shorter arrays sort first. Arrays of equal length are compared at their first
                // differing byte, taken as signed: {1, 2} before {1, 5} with result -3, and -128
                // before 0.
                if (a.length != b.length) return a.length - b.length;
                for (int i = 0; i < a.length; i++) {
                    if (a[i] != b[i]) return a[i] - b[i];
                }
                return 0;
            }
            case 15: {
                ValueHolder a = (ValueHolder) lhs;
                ValueHolder b = (ValueHolder) rhs;
                return a.start - b.start;
            }
            case 16: {
                ValueHolder a = (ValueHolder) lhs;
                ValueHolder b = (ValueHolder) rhs;
                return Float.compare(a.value, b.value);
            }
            case 17: {
                LauncherItem a = (LauncherItem) lhs;
                LauncherItem b = (LauncherItem) rhs;
                long ta = a.lastUsed;
                // The arguments are swapped, so the most recently used item comes first.
                return Long.compare(b.lastUsed, ta);
            }
            case 19: {
                Descriptor a = (Descriptor) lhs;
                Descriptor b = (Descriptor) rhs;
                // Higher minorVersion comes first, then ascending name, then ascending label.
                int cmp = Integer.compare(b.minorVersion, a.minorVersion);
                if (cmp == 0) {
                    cmp = a.name.compareTo(b.name);
                    if (cmp == 0) {
                        cmp = a.label.compareTo(b.label);
                    }
                }
                return cmp;
            }
            case 20: {
                Descriptor a = (Descriptor) lhs;
                Descriptor b = (Descriptor) rhs;
                // Unlike kind 19, this orders by majorVersion and also reverses the name and label
                // tie-breaks, so every key here descends.
                int cmp = Integer.compare(b.majorVersion, a.majorVersion);
                if (cmp == 0) {
                    cmp = b.name.compareTo(a.name);
                    if (cmp == 0) {
                        cmp = b.label.compareTo(a.label);
                    }
                }
                return cmp;
            }
            case 21: {
                EmbedView a = (EmbedView) lhs;
                EmbedView b = (EmbedView) rhs;
                // The task-view slot's position (first, second, third).
                return Integer.compare(((Enum<?>) a.getTaskView().getTaskViewId()).ordinal(), ((Enum<?>) b.getTaskView().getTaskViewId()).ordinal());
            }
            case 22: {
                IndexedRef a = (IndexedRef) lhs;
                IndexedRef b = (IndexedRef) rhs;
                return Integer.compare(a.index, b.index);
            }
            default: {
                ByteRange a = (ByteRange) lhs;
                ByteRange b = (ByteRange) rhs;
                return Long.compare(a.startOffset, b.startOffset);
            }
        }
    }

}
