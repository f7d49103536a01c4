/*
 * Runnable that passes the stored item list to the repository's listener through onItemsChanged.
 * The listener is looked up when the task runs, not when it is created. Both kind branches make
 * the same call, so the kind byte does not change what happens.
 */
package unnamed;

import java.util.List;

public final class ListenerNotifyTask implements Runnable {
    public final FastAppListRepository owner;
    public final List items;
    public final byte kind;

    public ListenerNotifyTask(FastAppListRepository fastAppListRepository, List lastProcessedList, byte kind) {
        this.kind = kind;
        this.owner = fastAppListRepository;
        this.items = lastProcessedList;
    }

    public final void run() {
        byte kind = this.kind;
        List items = this.items;
        FastAppListRepository owner = this.owner;
        switch (kind) {
            case 0:
                owner.getListener().onItemsChanged(items);
                break;
            default:
                owner.getListener().onItemsChanged(items);
                break;
        }

    }
}
