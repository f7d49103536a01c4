/*
 * Broadcasts adapter data-change events to the registered observers, each of which must be a
 * DataObserver or the cast in the notify method throws ClassCastException. Every notify method
 * walks the observer list from the last entry to the first and passes its arguments unchanged to
 * one callback.
 */
package unnamed;

import android.database.Observable;

/**
 * Маленький расширитель для {@link android.database.Observable}
 * который позволяет запускать конкретные события уведомления адаптера.
 */
public final class AdapterDataObservable extends Observable {
    /**
     * Walking from the end means an observer that unregisters itself during its callback only
     * shifts entries already notified, so no remaining observer is skipped.
     */
    public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
        for (int i = this.mObservers.size() - 1; i >= 0; --i)
            ((DataObserver) this.mObservers.get(i)).onItemRangeRemoved(positionStart, itemCount);
    }

    public final boolean hasObservers() {
        return !this.mObservers.isEmpty();
    }

    public final void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
        for (int i = this.mObservers.size() - 1; i >= 0; --i)
            ((DataObserver) this.mObservers.get(i)).onItemRangeChangedWithPayload(positionStart, itemCount, payload);
    }

    public final void notifyItemRangeInserted(int positionStart, int itemCount) {
        for (int i = this.mObservers.size() - 1; i >= 0; --i)
            ((DataObserver) this.mObservers.get(i)).onItemRangeInserted(positionStart, itemCount);
    }

    /**
     * Forwards to onChanged, while notifyChanged below forwards to onAnyChange, so the two methods
     * are not interchangeable.
     */
    public final void notifyStateRestorationPolicyChanged() {
        for (int i = this.mObservers.size() - 1; i >= 0; --i)
            ((DataObserver) this.mObservers.get(i)).onChanged();
    }

    public final void notifyChanged() {
        for (int i = this.mObservers.size() - 1; i >= 0; --i)
            ((DataObserver) this.mObservers.get(i)).onAnyChange();
    }

    public final void notifyItemMoved(int fromPosition, int toPosition) {
        for (int i = this.mObservers.size() - 1; i >= 0; --i)
            ((DataObserver) this.mObservers.get(i)).onItemRangeMoved(fromPosition, toPosition);
    }
}
