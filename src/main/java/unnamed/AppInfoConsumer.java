/*
 * Lets a Consumer callback drive UI mode handling: each accepted value is cast to AppInfo and
 * handed, with the stored context, runnable and UI mode, to UIMode.applyAutoMapUiMode. A value
 * that is not an AppInfo makes the cast throw ClassCastException.
 */
package unnamed;

import android.content.Context;

import com.ixveza.utils.enums.UIMode;
import com.ixveza.utils.model.AppInfo;

import java.util.function.Consumer;

public final class AppInfoConsumer implements Consumer {
    public final Context context;
    public final Runnable callback;

    public final UIMode uiMode;

    public AppInfoConsumer(Context context, Runnable callback, UIMode uiMode) {
        this.context = context;
        this.callback = callback;
        this.uiMode = uiMode;
    }

    @Override
    public final void accept(Object o) {
        UIMode uiMode2 = this.uiMode;
        AppInfo appInfo = (AppInfo) o;
        UIMode.applyAutoMapUiMode(this.context, this.callback, uiMode2, appInfo);
    }
}
