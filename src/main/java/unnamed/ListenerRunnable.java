/*
 * Deferred action on a BottomMenuDialog chosen by kind. 0 reports the dialog opened, 1 reports it
 * closed with a null argument, and any other value refreshes the list adapter.
 */
package unnamed;

public final class ListenerRunnable implements Runnable
{
    public final byte kind;
    public final BottomMenuDialog owner;

    public ListenerRunnable(final BottomMenuDialog owner, final byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        final byte kind = this.kind;
        switch (kind) {
            default: {
                this.owner.updateListAdapter();
                return;
            }
            case 0: {
                final DialogOwner dialogOwner = owner.viewHolder;
                // The view holder can be null, in which case the open or close notification is
                // dropped.
                if (dialogOwner != null) {
                    dialogOwner.onOpened();
                }
                return;
            }
            case 1: {
                final DialogOwner dialogOwner = owner.viewHolder;
                if (dialogOwner != null) {
                    dialogOwner.onClosed(null);
                }
                return;
            }
        }
    }
}
