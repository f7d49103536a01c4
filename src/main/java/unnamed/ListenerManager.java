/*
 * Detaches every ListenerEntry held in an IndexedStore from its DataSource and then empties the
 * store. For each entry the source is cancelled and marked abandoned, and the entry's handler is
 * removed if it has one. The source's listener back-reference is then cleared and its reset,
 * started, abandoned and contentChanged flags are reset. The loop stops early, leaving the store
 * as it was, when a source points to a different entry or to none.
 */
package unnamed;

public class ListenerManager extends ModelBase {
    public final IndexedStore listeners = new IndexedStore();
    public boolean unregistered = false;

    @Override
    public final void unregisterAll() {
        int index = 0;

        int count;
        // The count is read once before the loop, so the loop visits only the entries present at
        // the start.
        for(count = this.listeners.size; index < count; ++index) {
            ListenerEntry entry = (ListenerEntry) this.listeners.values[index];
            DataSource source = entry.source;
            source.cancel();
            source.abandoned = true;
            MultiModeHandler handler = entry.handler;
            if(handler != null) {
                entry.removeHandler(handler);
            }

            ListenerEntry registered = source.listener;
            if(registered != null) {
                // The back-reference must be this same entry; any other entry reports an error and
                // returns, skipping the remaining entries and the clearing below.
                if(registered != entry) {
                    ErrorReporter.reportError("Attempting to unregister the wrong listener");
                    return;
                }

                source.listener = null;
                if(handler != null) {
                    boolean inProgress = handler.inProgress;
                    source.reset = true;
                    source.started = false;
                    source.abandoned = false;
                    source.contentChanged = false;
                } else {
                    source.reset = true;
                    source.started = false;
                    source.abandoned = false;
                    source.contentChanged = false;
                }
            } else {
                ErrorReporter.reportMissing("No listener register");
                return;
            }
        }

        // Each used slot is nulled so the store drops its references, then size goes to zero; the
        // values array keeps its length for reuse.
        int size = this.listeners.size;
        Object[] values = this.listeners.values;

        for(int i = 0; i < size; ++i) {
            values[i] = null;
        }

        this.listeners.size = 0;
    }
}
