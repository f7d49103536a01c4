package unnamed;

import android.content.Context;

/**
 * Restores decrypted settings off the main thread. Kind 0 writes the {k, v, t} entries through
 * RecoveryHelper.importSettings (restore mode as given), then reports on the main thread, where the
 * layout backups that came with the settings are imported next.
 */
public final class ConfigRestoreTask implements Runnable {

    public final byte kind;
    public final RecoveryHelper helper;
    public final Context context;
    public final String json;
    public final boolean restoreMode;

    public ConfigRestoreTask(byte kind, RecoveryHelper helper, Context context, String json, boolean restoreMode) {
        this.kind = kind;
        this.helper = helper;
        this.context = context;
        this.json = json;
        this.restoreMode = restoreMode;
    }

    @Override
    public void run() {
        boolean success;
        try {
            helper.importSettings(json, restoreMode);
            success = true;
        } catch (Exception e) {
            success = false;
        }
        final boolean restored = success;
        MainThreads.runOnMain(() -> helper.handleRecoverResult(context, restored, false));
    }
}
