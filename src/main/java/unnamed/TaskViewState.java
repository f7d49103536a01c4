/*
 * Mutable state for three task views, whose view ids are fixed in taskViewIds in that order.
 */
package unnamed;

public final class TaskViewState {
    public final int[] taskViewIds = {com.ixveza.R.id.task_view1, com.ixveza.R.id.task_view2, com.ixveza.R.id.task_view3};
    public boolean dirty;
    public byte mode;
    public int pendingCount;
    public int position;
    public int lastIndex;
    public boolean visible;
}
