package unnamed;

import com.ruffian.library.widget.helper.RBaseHelper;

/**
 * A view that draws its rounded background, border and ripple through an RBaseHelper.
 */
public interface HelperHost {
    RBaseHelper getHelper();
}
