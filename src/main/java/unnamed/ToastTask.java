package unnamed;

import android.content.Context;

/** A toast posted to the main thread. Kind 2: a message (string resource) of the LayoutImporter (owner), shown while its context lives. */
public final class ToastTask implements Runnable {
    public final Object owner;
    public final int resId;
    public final byte kind;

    public ToastTask(Object owner, int resId, byte kind) {
        this.owner = owner;
        this.resId = resId;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                Context context = ((LayoutImporter) owner).contextRef.get();
                if (context != null) {
                    ToastUtils.showToastRes(context, resId, 2);
                }
                return;
            }
            default:
        }
    }
}
