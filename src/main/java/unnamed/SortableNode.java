/*
 * Holds a priority-ordered node with a growable list of NaviNode children that it notifies once
 * and then forgets. apply records a weight, marks the node flagged and calls onNodeResolved on
 * each child. dispatch passes a replacement node to each child through substituteNode. Both then
 * reset the child count to zero, and clear returns the fields to their starting values for reuse.
 */
package unnamed;

import java.util.Arrays;

public final class SortableNode implements Comparable {
    public int state = 0;
    public NaviNode[] children = new NaviNode[16];
    public float weight;
    public int priority = -1;
    public int index = -1;
    public int childCount = 0;
    public boolean flagged = false;
    public int mode;
    public int pendingCount = 0;
    public boolean dirty;
    public final float[] matrix = new float[9];
    public final float[] tempMatrix = new float[9];

    public SortableNode(int mode) {
        this.mode = mode;
    }

    public final void clear() {
        this.mode = 5;
        this.state = 0;
        this.priority = -1;
        this.index = -1;
        this.weight = 0.0F;
        this.flagged = false;

        // Slots are nulled from the old count down to zero, so the array keeps its size but drops
        // its references.
        for(int i = this.childCount; i > 0; --i) {
            this.children[i - 1] = null;
        }

        this.childCount = 0;
        this.pendingCount = 0;
        this.dirty = false;
        Arrays.fill(this.tempMatrix, 0.0F);
    }

    @Override
    public final int compareTo(Object other) {
        // Orders by ascending priority: priority 3 against 7 gives -4, so 3 sorts first.
        return this.priority - ((SortableNode)other).priority;
    }

    /**
     * Adds a child only if it isn't already present, compared by identity. Example: with 16
     * children filling the 16-slot array, a new child doubles the array to 32 and lands at index
     * 16.
     */
    public final void addChild(NaviNode child) {
        int i = 0;

        int count;
        while(true) {
            count = this.childCount;
            NaviNode[] nodes = this.children;
            if (i >= count) {
                if (count >= nodes.length) {
                    this.children = (NaviNode[])Arrays.copyOf(this.children, this.children.length * 2);
                }

                i = this.childCount;
                this.children[i] = child;
                this.childCount = i + 1;
                return;
            }

            if (nodes[i] == child) {
                break;
            }

            ++i;
        }

    }

    public final void apply(RenderContext context, float value) {
        this.weight = value;
        this.flagged = true;
        int count = this.childCount;
        this.index = -1;

        for(int i = 0; i < count; ++i) {
            this.children[i].onNodeResolved(context, this, false);
        }

        // Only the count is reset here; the array slots keep their references until they are
        // overwritten or cleared.
        this.childCount = 0;
    }

    public final void dispatch(RenderContext context, NaviNode node) {
        int count = this.childCount;

        for(int i = 0; i < count; ++i) {
            this.children[i].substituteNode(context, node, false);
        }

        this.childCount = 0;
    }

    public final void removeChild(NaviNode child) {
        int count = this.childCount;

        // Removing keeps the remaining children in order by shifting each later one left by one
        // slot.
        for(int i = 0; i < count; ++i) {
            if (this.children[i] == child) {
                int last = count - 1;

                int next;
                for(int j = i; j < last; j = next) {
                    NaviNode[] nodes = this.children;
                    next = j + 1;
                    nodes[j] = nodes[next];
                }

                --this.childCount;
                return;
            }
        }

    }

    @Override
    public final String toString() {
        return "" + this.priority;
    }
}
