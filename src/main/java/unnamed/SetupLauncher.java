/*
 * Runs one of two actions on refresh, chosen by kind: 0 opens the setup flow, and any other value
 * shows a VipDialog on the activity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.ixveza.activity.SetupActivity;

public final class SetupLauncher implements Refreshable2 {
    public final byte kind;
    public final BaseActivity activity;

    public SetupLauncher(BaseActivity baseActivity, byte b10) {
        this.kind = b10;
        this.activity = baseActivity;
    }

    @Override
    public final void refresh() {
        byte b10 = this.kind;
        BaseActivity baseActivity = this.activity;
        switch (b10) {
            case 0:
                // When the activity is already the setup screen, it returns to the first page
                // rather than starting a second SetupActivity.
                if (baseActivity instanceof SetupActivity) {
                    ((SetupActivity) baseActivity).resetToFirstPage();
                    return;
                } else {
                    baseActivity.startActivity(new Intent(baseActivity, SetupActivity.class));
                    return;
                }
            default:
                new VipDialog(baseActivity).show();
                return;
        }
    }
}
