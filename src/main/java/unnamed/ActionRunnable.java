/*
 * Runnable whose run body is native code. It carries an action code and the ClickTarget it acts
 * on, and loads the native library once when the class first initialises.
 */
package unnamed;

import com.leco.dex2c.Dex2cBridge;

public final class ActionRunnable implements Runnable {
    public final byte action;
    public final ClickTarget owner;

    // run is implemented in native code
    static {
        Dex2cBridge.ensureLoaded();
    }

    public ActionRunnable(ClickTarget view, byte type) {
        this.action = type;
        this.owner = view;
    }

    @Override
    public final native void run();
}
