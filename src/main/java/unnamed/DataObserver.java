/*
 * Routes item inserts and removals to the single abstract onAnyChange hook. The payload variant
 * drops the payload and forwards to the plain range-changed method. The other notifications do
 * nothing unless they are overridden.
 */
package unnamed;

public abstract class DataObserver {
    public void onItemRangeChangedWithPayload(int positionStart, int itemCount, Object payload) {
        onItemRangeChanged(positionStart, itemCount);
    }

    public abstract void onAnyChange();

    public void onChanged() {
    }

    public void onItemRangeChanged(int positionStart, int itemCount) {
    }

    public void onItemRangeInserted(int positionStart, int itemCount) {
        onAnyChange();
    }

    public void onItemRangeMoved(int fromPosition, int toPosition) {
    }

    public void onItemRangeRemoved(int positionStart, int itemCount) {
        onAnyChange();
    }
}
