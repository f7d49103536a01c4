/*
 * An abstract subclass of TreeNode that adds no members of its own.
 */
package unnamed;

public abstract class BasePopupView extends TreeNode {
}
