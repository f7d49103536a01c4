/*
 * Immutable holder that bundles a RecoveryHelper, an Android Context and a boolean flag so the
 * three travel together as one value.
 */
package unnamed;

import android.content.Context;

public final class ActionContext {
    public final Context context;
    public final RecoveryHelper recoveryHelper;
    public final boolean flag;

    public ActionContext(RecoveryHelper recoveryHelper, Context context, boolean flag) {
        this.recoveryHelper = recoveryHelper;
        this.context = context;
        this.flag = flag;
    }
}
