/*
 * Kotlin two-argument function that sets the owning TpmsServiceBinder's tabSelected flag on each
 * call and returns ConfigFlag.INSTANCE.
 */
package unnamed;

import java.io.Serializable;
import com.google.android.material.tabs.TabLayout;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class TabSelectionHandler extends Lambda<Object> implements Function2<Object, Serializable, Object> {
    public final TpmsServiceBinder owner;

    public TabSelectionHandler(TpmsServiceBinder tpmsServiceBinder) {
        super(2);
        this.owner = tpmsServiceBinder;
    }

    @Override
    public final Object invoke(Object obj, Serializable serializable) {
        // Both arguments are cast first, so a non-Tab first argument or a non-Number second
        // argument throws before the flag is set.
        TabLayout.Tab tab = (TabLayout.Tab) obj;
        ((Number) serializable).intValue();
        this.owner.tabSelected = true;
        return ConfigFlag.INSTANCE;
    }
}
