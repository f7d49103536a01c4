/*
 * Serves as both a list-item click handler and a dialog button handler for a NativeListFragment,
 * with both methods native. The static initializer calls Dex2cBridge.ensureLoaded() when the class
 * is initialized, before either method can run.
 */
package unnamed;

import com.leco.dex2c.Dex2cBridge;
import com.ixveza.utils.model.SetupInfo;

public final class SetupItemClickHandler implements SetupInfo.OnItemClickListener, DialogButtonListener {
    public final NativeListFragment host;
    public final byte mode;
    static {
        Dex2cBridge.ensureLoaded();
    }

    public SetupItemClickHandler(NativeListFragment host, byte mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public native void onClick(ItemList itemList, int position);

    @Override
    public native boolean onClick(BaseDialogBuilder builder);

}
