/*
 * Serializable tree node with a label, a value and a list of children, where clone copies the tree
 * structure.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public final class TreeNodeData implements Serializable, Cloneable {
    public ArrayList children;
    public String label;
    public String value;

    @Override // java.lang.Object
    public final Object clone() {
        try {
            TreeNodeData treeNodeData = (TreeNodeData) super.clone();
            // With no children the shallow copy is returned; label and value strings are shared
            // and cannot change.
            if (this.children == null) {
                return treeNodeData;
            }
            // A fresh list, so edits to the copy's children never reach the source's list.
            treeNodeData.children = new ArrayList();
            Iterator it = this.children.iterator();
            // Each element is copied; nested nodes are cloned.
            while (it.hasNext()) {
                Object child = it.next();
                // Children that are not TreeNodeData are shared by reference.
                treeNodeData.children.add(child instanceof TreeNodeData ? ((TreeNodeData) child).clone() : child);
            }
            return treeNodeData;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }
}
