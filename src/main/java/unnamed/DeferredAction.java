/*
 * Runnable for a queued operation, chosen by mode: mode 0 applies the operation's final state to
 * its host view, and any other mode removes the operation from both queue lists.
 */
package unnamed;

import android.view.View;

public final class DeferredAction implements Runnable {
    public final OperationQueue queue;
    public final PendingOperation operation;
    public final byte mode;

    public DeferredAction(OperationQueue queue, PendingOperation operation, byte mode) {
        this.mode = mode;
        this.queue = queue;
        this.operation = operation;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                OperationQueue queue = this.queue;
                PendingOperation operation = this.operation;
                // The state is applied only while the operation is still pending, so a run after
                // it was removed does nothing.
                if (queue.pendingOperations.contains(operation)) {
                    int i = operation.finalState;
                    View view = operation.host.view;
                    UiUtils.applyState(view, i);
                    return;
                }
                return;
            default:
                OperationQueue queue2 = this.queue;
                PendingOperation operation2 = this.operation;
                // Removing it from both lists keeps them consistent, whichever one held the
                // operation.
                queue2.pendingOperations.remove(operation2);
                queue2.runningOperations.remove(operation2);
                return;
        }
    }
}
