/*
 * Task tied to a LayoutRun. Its type is 2 for a HorizontalRun and 3 for any other run. Resolving
 * stores the value once and notifies each dependent in list order.
 */
package unnamed;

public class CompositeTask extends TaskBase {
    public int depth;

    public CompositeTask(LayoutRun group) {
        super(group);
        if (group instanceof HorizontalRun) {
            this.type = 2;
        } else {
            this.type = 3;
        }
    }

    @Override
    public final void resolve(int value) {
        // Resolution happens only once. Later calls are ignored and the first value stays.
        if (!this.resolved) {
            this.resolved = true;
            this.value = value;
            int size = this.dependents.size();
            int i = 0;
            for (; i < size; ++i) {
                Object item = this.dependents.get(i);
                Linkable dependent = (Linkable) item;
                dependent.link(dependent);
            }
        }
    }
}
