package unnamed;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;

/**
 * Starts an app's intent on the display named in the options (AppLauncher.launchOnDisplay).
 * Kind 0 is the first try; kind 1, the retry after a failure, starts the intent in a new task.
 */
public final class DisplayLaunchTask implements Runnable {
    public final Context context;
    public final Intent intent;
    public final ActivityOptions options;
    public final byte kind;

    public DisplayLaunchTask(Context context, Intent intent, ActivityOptions options, byte kind) {
        this.context = context;
        this.intent = intent;
        this.options = options;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent, options.toBundle());
    }
}
