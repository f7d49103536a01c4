/*
 * Binder holder that passes its binder, string and byte straight to BinderHolder.
 */
package unnamed;

import android.os.IBinder;

public final class BinderCallRequest extends BinderHolder {

    public BinderCallRequest(IBinder iBinder, String str, byte b) {
        super(iBinder, str, b);
    }
}
