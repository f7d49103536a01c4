/*
 * Holds a type byte and an owner ViewContext beside two native listener callbacks for setup items.
 * The static initializer calls Dex2cBridge.ensureLoaded when the class is first initialized,
 * before either callback can run.
 */
package unnamed;

import com.leco.dex2c.Dex2cBridge;
import com.ixveza.utils.model.SetupInfo;

public final class SetupItemListener implements SetupInfo.OnItemClickListener, SetupInfo.OnCheckedListener {

    static {
        Dex2cBridge.ensureLoaded();
    }

    public final byte type;

    public final ViewContext owner;

    @Override
    public native void onClick(ItemList itemList, int i);
    @Override
    public native boolean onCheck(ItemList itemList, int i, boolean z);

    public SetupItemListener(ViewContext ActivityHolder, byte b) {
        this.type = b;
        this.owner = ActivityHolder;
    }
}
