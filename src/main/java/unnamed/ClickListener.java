/*
 * Click listener whose onClick runs in native code; the target, context and mode byte are held as
 * fields for that code to read.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.leco.dex2c.Dex2cBridge;

public final class ClickListener implements View.OnClickListener {
    public final ClickTarget target;
    public final Context context;
    public final byte mode;

    static {
        Dex2cBridge.ensureLoaded();
    }

    public ClickListener(ClickTarget clickTarget, Context context, byte mode) {
        this.mode = mode;
        this.target = clickTarget;
        this.context = context;
    }

    @Override // android.view.View.OnClickListener
    public final native void onClick(View view);
}
