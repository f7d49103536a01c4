/*
 * Abstract base declaring title, subtitle, icon, custom view, menu, inset and visibility hooks for
 * subclasses to implement. The base itself only stores an enabled flag or a service, depending on
 * the constructor used, and its applyWindowInsets returns bounds unchanged.
 */
package unnamed;

import android.view.MenuInflater;
import android.view.View;

import com.ixveza.service.TpmsService;

import java.util.List;
import androidx.core.view.WindowInsetsCompat;

public abstract class TpmsPageBase {
    public boolean enabled;
    public Object service;

    public TpmsPageBase(int mode) {
        // Any nonzero mode enables; the other constructors leave enabled false.
        this.enabled = mode != 0;
    }

    public abstract void setToolbar(RevealState state);

    public TpmsPageBase() {
    }

    public abstract WindowInsetsCompat onApplyInsets(WindowInsetsCompat insets, List animations);

    public abstract androidx.appcompat.view.menu.MenuBuilder getNavigator();

    public abstract void setCustomView(View view);

    public abstract void setTitleRes(int resId);

    public abstract void invalidateMenu();

    public abstract void setTitle(CharSequence title);

    public abstract void setIconRes(int resId);

    public abstract void setSubtitle(CharSequence subtitle);

    public abstract boolean isShowing();

    public abstract void invalidateOptions();

    public abstract MenuInflater getMenuInflater();

    public TpmsPageBase(TpmsService service) {
        this.service = service;
    }

    public abstract void setMenu(RevealState state);

    public abstract CharSequence getTitle();

    public abstract View getCustomView();

    public abstract CharSequence getSubtitle();

    public abstract void setHomeEnabled(boolean enabled);

    /**
     * The default returns bounds as given; subclasses may override it to adjust them.
     */
    public ExtractorOutput2 applyWindowInsets(RevealState state, ExtractorOutput2 bounds) {
        return bounds;
    }
}
