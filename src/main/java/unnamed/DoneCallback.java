package unnamed;

/**
 * Runs when a split-widget animation ends. Kind 0 follows a swap or a mirrored split: the
 * widgets reload into their new windows.
 */
public final class DoneCallback implements Runnable {
    public final RecoveryHelper helper;
    public final byte kind;

    public DoneCallback(RecoveryHelper helper, byte kind) {
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
            default:
                ((MultiTypeHolder) helper.tertiary).reloadWidgets(false);
        }
    }
}
