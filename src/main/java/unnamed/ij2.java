package unnamed;

import com.leco.dex2c.Dex2cBridge;
import com.ixveza.utils.model.SetupInfo;

// Class, field and parameter type names are bound by the native implementation.
public final class ij2 implements SetupInfo.OnCheckedListener, SetupInfo.OnItemClickListener {
    public final ViewContext Y;

    static {
        // Loads the native bodies when the class is loaded, before any instance exists.
        Dex2cBridge.ensureLoaded();
    }

    public ij2(ViewContext host) {
        this.Y = host;
    }

    @Override
    public native boolean onCheck(ItemList callback, int position, boolean isChecked);

    @Override
    public native void onClick(ItemList callback, int position);
}
