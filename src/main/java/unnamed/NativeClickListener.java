/*
 * Routes item clicks and dialog-button clicks to native methods, giving them a holder and a type
 * byte. The static initializer calls the bridge's ensureLoaded before any instance is created or
 * native method is called.
 */
package unnamed;

import com.leco.dex2c.Dex2cBridge;
import com.ixveza.utils.model.SetupInfo;

public final class NativeClickListener
        implements DialogButtonListener, SetupInfo.OnItemClickListener {

    static {
        Dex2cBridge.ensureLoaded();
    }

    public final byte type;
    public final ViewContext holder;

    public NativeClickListener(ViewContext holder, byte type) {
        this.type = type;
        this.holder = holder;
    }

    @Override
    public native void onClick(ItemList itemList, int i);

    @Override
    public native boolean onClick(BaseDialogBuilder baseDialogBuilder);
}
