/*
 * A node tied to one parent: construction fails on any parameter, adds the node once to the
 * parent's nodes list and records the parent. The attached, depth and children fields start at
 * their defaults.
 */
package unnamed;

import java.util.ArrayList;

public final class ChildNode {
    public boolean attached;

    public int depth;

    public final ArrayList children = new ArrayList();

    public final ParentNode parent;

    public ChildNode(ParentNode node, java.util.ArrayList params){
        if (params.size() > 0){
            throw Gravity2.elementError(0,params);
        }

        if (params.size() > 0){
            throw Gravity2.elementError(0,params);
        }

        // The contains check keeps a second entry for this node out of the parent's list.
        if (!node.nodes.contains(this)){
            node.nodes.add(this);

            int last = children.size() - 1;
            if (last >= 0){
                throw Gravity2.elementError(last,children);
            };

            int last2 = children.size() - 1;
            if (last2 >= 0){
                throw Gravity2.elementError(last2,children);
            }
        }

        this.parent = node;
    }
}
