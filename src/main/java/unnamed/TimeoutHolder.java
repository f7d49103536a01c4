/*
 * TreeNode built with an int key that also carries a TimeoutAction.
 */
package unnamed;

public final class TimeoutHolder extends TreeNode
{
    public final TimeoutAction callback;

    public TimeoutHolder(final int n, final TimeoutAction callback) {
        super(n);
        this.callback = callback;
    }
}
