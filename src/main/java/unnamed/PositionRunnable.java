/*
 * Runs a deferred action on a ListOwner. Mode 0 scrolls the list to the owner's current position
 * and records that position as the last visible one; any other mode refreshes the list.
 */
package unnamed;

public final class PositionRunnable implements Runnable {
    public final byte mode;
    public final ListOwner owner;

    public PositionRunnable(ListOwner owner, byte mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        byte mode = this.mode;
        ListOwner owner = this.owner;
        switch (mode) {
            case 0:
                owner.listView.scrollToPosition(owner.currentPosition);
                owner.listView.setLastVisiblePosition(owner.currentPosition);
                return;
            default:
                owner.refreshList();
                return;
        }
    }
}
