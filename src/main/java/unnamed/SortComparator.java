package unnamed;

import com.ixveza.utils.model.AppsResolveRuleIndex;
import com.ixveza.utils.model.BaseAppInfo;
import com.ixveza.widget3.view.EmbedView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import androidx.media3.common.Format;

/**
 * A single comparator whose rule depends on kind. The casts assume the elements match that kind,
 * and a mismatch throws ClassCastException.
 */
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
                // More set bits come first. For example, 7 (3 bits) sorts before 8 (1 bit).
                return Integer.bitCount(b) - Integer.bitCount(a);
            }
            case 3: {
                Format a = (Format) lhs;
                Format b = (Format) rhs;
                return Integer.compare(b.rank, a.rank);
            }
            case 4: {
                // -1 sorts before every other value
                Integer a = (Integer) lhs;
                Integer b = (Integer) rhs;
                if (a == -1) return (b == -1) ? 0 : -1;
                if (b == -1) return 1;
                return a - b;
            }
            case 5: {
                List<VideoFormatCandidate> a = (List<VideoFormatCandidate>) lhs;
                List<VideoFormatCandidate> b = (List<VideoFormatCandidate>) rhs;
                // Only the first element of each list is compared, ascending by area, so empty
                // lists throw.
                VideoFormatCandidate va = a.get(0);
                VideoFormatCandidate vb = b.get(0);
                return Integer.compare(va.area, vb.area);
            }
            case 6: {
                List<TrackCandidate> a = (List<TrackCandidate>) lhs;
                List<TrackCandidate> b = (List<TrackCandidate>) rhs;
                // Compares the best kind-9 candidate of each list first. Ties then fall through to
                // list size and to each list's kind-10 maximum. Collections.max throws on an empty
                // list.
                int cmp = TrackCandidate.compareByBest(
                        Collections.max(a, new SortComparator((byte) 9)),
                        Collections.max(b, new SortComparator((byte) 9)));
                return SignOrdering.fromSign(cmp)
                        .compareInts(a.size(), b.size())
                        .compareWith(
                                Collections.max(a, new SortComparator((byte) 10)),
                                Collections.max(b, new SortComparator((byte) 10)),
                                new SortComparator((byte) 10))
                        .result();
            }
            case 7: {
                List<TrackRank> a = (List<TrackRank>) lhs;
                List<TrackRank> b = (List<TrackRank>) rhs;
                // Uses the natural ordering of TrackRank, and an empty list throws.
                return Collections.max(a).compareRank(Collections.max(b));
            }
            case 8: {
                List<TrackOrder> a = (List<TrackOrder>) lhs;
                List<TrackOrder> b = (List<TrackOrder>) rhs;
                return a.get(0).compareOrder(b.get(0));
            }
            case 9: {
                TrackCandidate a = (TrackCandidate) lhs;
                TrackCandidate b = (TrackCandidate) rhs;
                return TrackCandidate.compareByBest(a, b);
            }
            case 10: {
                TrackCandidate a = (TrackCandidate) lhs;
                TrackCandidate b = (TrackCandidate) rhs;
                // the ordering is inverted unless both flags of the left track are set
                OrderedComparator priority = (a.exact && a.forced)
                        ? androidx.media3.exoplayer.trackselection.W.A
                        : androidx.media3.exoplayer.trackselection.W.A.reverse();
                // Throws NullPointerException when the left track has no format.
                a.format.getClass();
                SignValue chain = SignValue.INSTANCE
                        .compare(a.selected, b.selected)
                        .compareWith(a.channels, b.channels, priority);
                // Pixel count is compared only when the left track is both tunneled and adaptive.
                return (a.tunneled && a.adaptive ? chain.compareInts(a.pixelCount, b.pixelCount) : chain)
                        .compare(a.rankScore, b.rankScore)
                        .compareWith(a.sampleRate, b.sampleRate, priority)
                        .result();
            }
            case 11:
                // Kind 11 sorts ascending and kind 12 descending.
                return Double.compare((Double) lhs, (Double) rhs);
            case 12: {
                Double a = (Double) lhs;
                Double b = (Double) rhs;
                return Double.compare(b, a);
            }
            case 13: {
                byte[] a = (byte[]) lhs;
                byte[] b = (byte[]) rhs;
                // Shorter arrays come first. Equal lengths compare signed bytes, so {-1} sorts
                // before {1}.
                if (a.length != b.length) return a.length - b.length;
                for (int i = 0; i < a.length; i++) {
                    if (a[i] != b[i]) return a[i] - b[i];
                }
                return 0;
            }
            case 14: {
                Ranked a = (Ranked) lhs;
                Ranked b = (Ranked) rhs;
                // Kinds 3 and 14 put the higher rank first.
                return b.rank - a.rank;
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
                // The most recently used item comes first.
                return Long.compare(b.lastUsed, ta);
            }
            case 18: {
                SelectableItem a = (SelectableItem) lhs;
                SelectableItem b = (SelectableItem) rhs;
                // If either label is null, the pair counts as tied and keeps its relative
                // position. Otherwise the higher position comes first.
                return (a.getLabel() != null && b.getLabel() != null)
                        ? Integer.compare(b.position, a.position)
                        : 0;
            }
            case 19: {
                Descriptor a = (Descriptor) lhs;
                Descriptor b = (Descriptor) rhs;
                // Minor version runs descending, then name and label ascending. Kind 20 orders by
                // major version with all three keys descending.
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
                return Integer.compare(AppUtils2.getTaskViewOrdinal(a), AppUtils2.getTaskViewOrdinal(b));
            }
            case 22: {
                IndexedRef a = (IndexedRef) lhs;
                IndexedRef b = (IndexedRef) rhs;
                return Integer.compare(a.source.index, b.source.index);
            }
            default: {
                ByteRange a = (ByteRange) lhs;
                ByteRange b = (ByteRange) rhs;
                // Every unlisted kind, including out-of-range ones, orders byte ranges by start
                // offset, ascending.
                return Long.compare(a.startOffset, b.startOffset);
            }
        }
    }

}
