package unnamed;

/**
 * Runs at the end of a split-home animation, by kind. Kind 1 (three windows swapped places): the
 * swap corners are reset and bound again to the windows' new places.
 */
public final class RecoveryRunnable implements Runnable {
    public final RecoveryHelper helper;
    public final byte kind;

    public RecoveryRunnable(RecoveryHelper helper, byte kind) {
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 1) {
            // The gesture handler holds the LayoutState (primary) and the swapper (tertiary), whose
            // extra is the TaskViewController.
            ((LayoutState) helper.primary).needsReset = true;
            ((TaskViewController) ((MultiTypeHolder) helper.tertiary).extra).resetTaskViews();
        }
    }
}
