package unnamed;

import com.ruffian.library.widget.helper.RBaseHelper;

/**
 * A view that draws its background through an RWidgetHelper helper (cards, size bars): callers reach the
 * helper to set colours, corners and borders.
 */
public interface HelperHost {
    RBaseHelper getHelper();
}
