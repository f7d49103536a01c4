/*
 * Tree node that carries a time value and two child lists: TimeoutHolder leaves and nested
 * TreeContainerNode containers. Each list is searched linearly by id. A lookup returns the first
 * child with that id, or null when none matches.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public final class TreeContainerNode extends TreeNode {
    public final ArrayList containers;
    public final ArrayList leaves;
    public final long time;

    public TreeContainerNode(int id, long time) {
        super(id);
        this.time = time;
        this.leaves = new ArrayList();
        this.containers = new ArrayList();
    }

    @Override
    public final String toString() {
        // Shows the id as rendered by TreeNode.idToString, followed by both child lists in
        // insertion order.
        return TreeNode.idToString(this.id) + " leaves: " + Arrays.toString(this.leaves.toArray()) + " containers: " + Arrays.toString(this.containers.toArray());
    }

    public final TimeoutHolder findLeaf(int id) {
        int size = this.leaves.size();
        for (int index = 0; index < size; index++) {
            TimeoutHolder timeoutHolder = (TimeoutHolder) this.leaves.get(index);
            if (timeoutHolder.id == id) {
                return timeoutHolder;
            }
        }
        // Null means no leaf with this id; duplicates beyond the first are never returned.
        return null;
    }

    public final TreeContainerNode findContainer(int id) {
        int size = this.containers.size();
        for (int index = 0; index < size; index++) {
            TreeContainerNode treeContainerNode = (TreeContainerNode) this.containers.get(index);
            if (treeContainerNode.id == id) {
                return treeContainerNode;
            }
        }
        return null;
    }
}
