/*
 * Keeps a list of SortableNode entries, each with nine coefficients in tempMatrix, plus an
 * inherited weight. update replaces a row's target with the row's entries scaled by their values,
 * accumulating onto entries already listed and dropping those that fall to all zeros. nextReady
 * picks, among entries not flagged by priority, the one whose coefficients compare lowest from
 * index 8 down. The shared pivot is pointed at the entry in hand, and dirty marks listed entries.
 */
package unnamed;

import java.util.Arrays;

public final class SortedItemQueue extends NaviNode {
    public SortableNode[] items;
    public int size;
    /**
     * A cursor whose current field is set to the entry in hand; update also reads its parent as
     * the queue to remove from.
     */
    public ExtractorOutput2 pivot;
    public SortableNode[] sortBuffer;

    public SortedItemQueue(RecoveryHelper recoveryHelper) {
        super(recoveryHelper);
    }

    @Override
    public final void update(RenderContext context, NaviNode navinode, boolean z) {
        SortableNode navinode2 = navinode.target;
        // Without a target the row is ignored and weight is unchanged.
        if (navinode2 == null) {
            return;
        }
        float[] partial = navinode2.tempMatrix;
        RowAccess rowAccess = navinode.row;
        int count = rowAccess.size();
        for (int i = 0; i < count; i++) {
            SortableNode child = rowAccess.nodeAt(i);
            float val = rowAccess.valueAt(i);
            ExtractorOutput2 pivot = this.pivot;
            pivot.current = child;
            // A listed entry accumulates partial*val onto its coefficients, and the check reads
            // the updated value, so 0.5 + 0.25*-2 = 0 is snapped to exactly zero.
            if (child.dirty) {
                boolean flag = true;
                for (int j = 0; j < 9; j++) {
                    SortableNode current = ((SortableNode) pivot.current);
                    float[] f = current.tempMatrix;
                    float f2 = f[j];
                    float[] f3 = current.tempMatrix;
                    f[j] = f2 + (partial[j] * val);
                    if (Math.abs(f3[j]) < 0.0001f) {
                        ((SortableNode) pivot.current).tempMatrix[j] = 0.0f;
                    } else {
                        flag = false;
                    }
                }
                // All nine coefficients ended below 0.0001 in magnitude, so the entry no longer
                // contributes and is dropped.
                if (flag) {
                    SortedItemQueue sortedItemQueue = (SortedItemQueue) pivot.parent;
                    sortedItemQueue.remove((SortableNode) pivot.current);
                }
            } else {
                // An unlisted entry takes partial*val as fresh coefficients, with tiny products
                // snapped to zero, then joins the list even if all nine are zero.
                for (int j2 = 0; j2 < 9; j2++) {
                    float f4 = partial[j2];
                    if (f4 != 0.0f) {
                        float v = f4 * val;
                        ((SortableNode) pivot.current).tempMatrix[j2] = (Math.abs(v) < 0.0001f ? 0.0f : v);
                    } else {
                        ((SortableNode) pivot.current).tempMatrix[j2] = 0.0f;
                    }
                }

                add(child);
            }
            // The weight grows by the row's weight times each entry's value, so row weight 3 with
            // values 2 and -1 adds 3.
            weight += navinode.weight * val;
        }
        // The target has been expanded into the row's entries, so it leaves the list.
        remove(navinode2);
    }

    public final void add(SortableNode navinode) {
        // When full, items doubles in length and sortBuffer is recopied from it so both can hold
        // the new entry.
        if (size + 1 > items.length) {
            items = Arrays.copyOf(items, items.length * 2);
            sortBuffer = Arrays.copyOf(items, items.length * 2);
        }
        items[size] = navinode;
        int i = size + 1;
        size = i;
        if (i > 1 && items[size - 1].priority > navinode.priority) {
            for (int i2 = 0; i2 < size; i2++) {
                sortBuffer[i2] = items[i2];
            }
            Arrays.sort(sortBuffer, 0, size, new MultiComparator((byte) 10));
            for (int i3 = 0; i3 < size; i3++) {
                items[i3] = sortBuffer[i3];
            }
        }
        navinode.dirty = true;
        navinode.addChild(this);
    }

    @Override
    public final SortableNode nextReady(boolean[] zArr) {
        // i holds the index of the best entry so far, -1 while none qualifies; entries whose
        // priority slot in zArr is true are skipped.
        int i = -1;
        for (int i2 = 0; i2 < size; i2++) {
            SortableNode navinoder = items[i2];
            if (!zArr[navinoder.priority]) {
                ExtractorOutput2 pivot = this.pivot;
                pivot.current = navinoder;
                if (i == -1) {
                    // First candidate: its highest non-zero entry must be negative
                    int i3 = 8;
                    while (true) {
                        if (i3 >= 0) {
                            float f = ((SortableNode) pivot.current).tempMatrix[i3];
                            if (f > 0.0f) {
                                break;
                            }
                            if (f < 0.0f) {
                                i = i2;
                                break;
                            }
                            i3--;
                        } else {
                            break;
                        }
                    }
                } else {
                    // Later candidates replace the current best if they compare lower from the top entry down
                    SortableNode navinode = items[i];
                    int i4 = 8;
                    while (true) {
                        if (i4 >= 0) {
                            float f2 = navinode.tempMatrix[i4];
                            float f3 = ((SortableNode) pivot.current).tempMatrix[i4];
                            if (f3 == f2) {
                                i4--;
                                continue;
                            } else if (f3 < f2) {
                                i = i2;
                            }
                        }
                        break;
                    }
                }
            }
        }
        // Returns null when no entry qualified, including when the list is empty.
        return i == -1 ? null : items[i];
    }

    public final void remove(SortableNode navinode) {
        // Matching is by identity; later entries shift left one slot, and an entry not listed
        // leaves everything unchanged.
        for (int i = 0; i < size; i++) {
            if (items[i] == navinode) {
                int i2 = i;
                while (i2 < size - 1) {
                    items[i2] = items[i2 + 1];
                    i2++;
                }
                size--;
                navinode.dirty = false;
                return;
            }
        }
    }

    @Override
    public final boolean isEmpty() {
        return size == 0;
    }

    @Override
    public final String toString() {
        ExtractorOutput2 pivot = this.pivot;
        String str = " goal -> (" + weight + ") : ";
        for (int i = 0; i < size; i++) {
            pivot.current = items[i];
            str = new StringBuilder(str).append(pivot).append(" ").toString();
        }
        return str;
    }
}
