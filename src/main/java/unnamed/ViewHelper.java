/*
 * Hands out one ViewAnimatorWrapper per view. The map holds its keys weakly, so an entry can go
 * once the view is otherwise unreferenced.
 */
package unnamed;

import android.view.View;

import java.util.WeakHashMap;

/** One animator wrapper a view, kept while the view lives. */
public final class ViewHelper {
    public static final WeakHashMap<View, ViewAnimatorWrapper> VIEW_PROPERTIES = new WeakHashMap<>();

    private ViewHelper() {
    }

    public static ViewAnimatorWrapper animate(View view) {
        // The first call for a view creates and stores its wrapper, and later calls return that
        // same object.
        ViewAnimatorWrapper wrapper = VIEW_PROPERTIES.get(view);
        if (wrapper == null) {
            wrapper = new ViewAnimatorWrapper(view);
            VIEW_PROPERTIES.put(view, wrapper);
        }
        return wrapper;
    }
}
