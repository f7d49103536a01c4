package unnamed;

import android.view.View;
import android.view.ViewParent;

import com.ixveza.widget2.view.WidgetGroup;

/** Finds the widget group a view sits in. */
public final class WidgetViewUtils {
    private WidgetViewUtils() {
    }

    /** The nearest WidgetGroup among the view's ancestors, or null when it is in none. */
    public static WidgetGroup findWidgetGroup(View view) {
        ViewParent parent = view == null ? null : view.getParent();
        while (parent != null) {
            if (parent instanceof WidgetGroup) {
                return (WidgetGroup) parent;
            }
            parent = parent.getParent();
        }
        return null;
    }
}
