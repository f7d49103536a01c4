/*
 * Hands each click to a native onClick that has the stored controller and byte index. The static
 * block calls Dex2cBridge.ensureLoaded when the class initializes.
 */
package unnamed;

import android.view.View;

import com.leco.dex2c.Dex2cBridge;

public final class NativeClickListener2 implements View.OnClickListener {

    public final byte index;

    public final ClickTarget owner;

    public NativeClickListener2(ClickTarget controller, byte featureIndex) {
        this.index = featureIndex;
        this.owner = controller;
    }

    static {
        Dex2cBridge.ensureLoaded();
    }

    // Implemented in the native library loaded by Dex2cBridge.
    @Override
    public final native void onClick(View v);

}
