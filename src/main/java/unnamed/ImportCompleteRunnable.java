package unnamed;

import android.content.Context;

/**
 * Main-thread end of an import. Kind 0 (ResourceLoadTask kind 0, after the settings were written):
 * the recovery helper reports the result, success meaning the restored theme is in place; quiet
 * skips the layout backups.
 */
public final class ImportCompleteRunnable implements Runnable {
    public final byte kind;
    public final Object owner;
    public final Context context;
    public final boolean success;
    public final boolean quiet;

    public ImportCompleteRunnable(Object owner, Context context, boolean success, boolean quiet, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.context = context;
        this.success = success;
        this.quiet = quiet;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ((RecoveryHelper) owner).handleRecoverResult(context, success, quiet);
                break;
            default:
                break;
        }
    }
}
