package unnamed;

import com.leco.dex2c.Dex2cBridge;
import com.ixveza.utils.model.ResourceInfo;

public final class ResourceInfoHandler implements ResourceListener {
    public final ObjectHolder context;
    public final String key;

    // onFailed is implemented in native code
    static {
        // Loading in the static initializer binds the native onFailed before any instance exists
        // to receive a failure.
        Dex2cBridge.ensureLoaded();
    }

    public ResourceInfoHandler(ObjectHolder pair, String key) {
        this.context = pair;
        this.key = key;
    }

    @Override
    public final native void onFailed(ResourceInfo info);

    @Override
    public final void onSucceeded(ResourceInfo info, String resourceKey) {
        UiUtils.logWithName(info, resourceKey);
    }
}
