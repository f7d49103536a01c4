/*
 * Listener for loaded resources. onFailed applies a theme through NativeBridge using the context
 * from the holder's delegate, or posts a selection event for a widget group, and ignores other
 * types; onSucceeded only logs the info with its key.
 */
package unnamed;

import com.leco.dex2c.Dex2cBridge;
import com.ixveza.utils.model.ResourceInfo;
import com.ixveza.utils.model.ThemeInfo;
import com.ixveza.widget3.model.WidgetGroupInfo;

public final class ResourceInfoHandler implements ResourceListener {
    public final ObjectHolder context;
    public final String key;

    static {
        Dex2cBridge.ensureLoaded();
    }

    public ResourceInfoHandler(ObjectHolder pair, String key) {
        this.context = pair;
        this.key = key;
    }

    /** A loaded resource (see ResourceListener): a theme is applied, a widget group offered. */
    @Override
    public final void onFailed(ResourceInfo info) {
        if (info instanceof ThemeInfo) {
            // The holder's delegate must be a ContextHolder, or the cast throws
            // ClassCastException.
            NativeBridge.applyTheme(((ContextHolder) this.context.delegate).context, (ThemeInfo) info);
        } else if (info instanceof WidgetGroupInfo) {
            AppUtils.postEvent(new WidgetGroupSelectEvent((WidgetGroupInfo) info));
        }
    }

    @Override
    public final void onSucceeded(ResourceInfo info, String resourceKey) {
        UiUtils.logWithName(info, resourceKey);
    }
}
