/*
 * Forwards launch and cancel to a ResultLauncher held in a shared AtomicReference, so the real
 * launcher can be supplied later. Launching while the reference is empty fails with an
 * illegal-state error.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class LauncherForwarder extends ResultLauncher {
    public final AtomicReference launcherRef;

    public LauncherForwarder(AtomicReference reference) {
        this.launcherRef = reference;
    }

    @Override
    public final void launch(Object input) {
        ResultLauncher launcher = (ResultLauncher)this.launcherRef.get();
        if (launcher != null) {
            launcher.launch(input);
        } else {
            Preconditions.throwIllegalState("Operation cannot be started before fragment is in created state");
        }

    }

    @Override
    public final void cancel() {
        // getAndSet clears the reference atomically, so only the first cancel reaches the
        // launcher, and any later launch fails.
        ResultLauncher launcher = (ResultLauncher)this.launcherRef.getAndSet(null);
        if (launcher != null) {
            launcher.cancel();
        }

    }
}
