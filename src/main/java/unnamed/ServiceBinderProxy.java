/*
 * A BinderHolder that adds nothing beyond passing its constructor arguments up.
 */
package unnamed;

import android.os.IBinder;

public final class ServiceBinderProxy extends BinderHolder {
    public ServiceBinderProxy(IBinder iBinder, String str, byte b) {
        super(iBinder, str, b);
    }
}
