/*
 * Delivers something from a TaskOwner to one TaskRequest: a status when mode is 0, a result for
 * any other mode. Delivery happens only while the request is still registered with the owner, and
 * owner.finish() runs afterwards either way.
 */
package unnamed;

import java.util.ArrayList;

public final class ThemeTask2 implements Runnable {
    public final byte mode;
    public final TaskOwner owner;
    public final TaskRequest request;

    public ThemeTask2(final TaskOwner owner, final TaskRequest request, final byte mode) {
        this.mode = mode;
        this.owner = owner;
        this.request = request;
    }

    private void runWithLock() {
        // The check runs before any lock is taken.
        request.checker.check();
        // Locks are taken in the order request.lock, then owner; other code that holds both must
        // take them in the same order to avoid deadlock.
        synchronized (request.lock) {
            synchronized (owner) {
                final ArrayList<ExecutorKey> keyList = (ArrayList<ExecutorKey>) owner.registry.entries;
                // Registration is tested by equality against a freshly made ExecutorKey.
                if (keyList.contains(new ExecutorKey(this.request, Logger2.DEFAULT))) {
                    try {
                        request.deliverStatus(owner.status, 5);
                    } catch (Throwable e) {
                        // Any failure is wrapped in TaskException, and finish() is then skipped.
                        throw new TaskException(e);
                    }
                }
                owner.finish();
            }
        }
    }

    private void runAlsoWithLock() {
        request.checker.check();
        synchronized (request.lock) {
            synchronized (owner) {
                final ArrayList<ExecutorKey> keyList = (ArrayList<ExecutorKey>) owner.registry.entries;
                if (keyList.contains(new ExecutorKey(request, Logger2.DEFAULT))) {
                    // The result is prepared before it is handed to the request.
                    owner.result.prepare();
                    try {
                        request.deliverResult(owner.result, owner.extra);
                    } catch (Throwable e) {
                        throw new TaskException(e);
                    }
                    // Runs only after a delivery that did not throw.
                    owner.onDelivered(request);
                }
                owner.finish();
            }
        }
    }

    @Override
    public void run() {
        switch (mode) {
            case 0 -> runWithLock();
            default -> runAlsoWithLock();
        }
    }
}
