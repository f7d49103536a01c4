/*
 * Final BinderHolder subtype that passes binder, session id and type unchanged to its super
 * constructor.
 */
package unnamed;

import android.os.IBinder;

public final class BinderSession extends BinderHolder {
    public BinderSession(IBinder iBinder, String sessionId, byte type) {
        super(iBinder, sessionId, type);
    }
}
