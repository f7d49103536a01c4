package unnamed;

import android.view.View;

import com.ixveza.theme.ThemeManager;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The item views an adapter has bound, themed again on a theme change (views in the recycler's
 * pool are not in the window, so the activity's own re-theming misses them). Views are held
 * weakly.
 */
public final class ThemeSet implements ThemeObserver {
    private final Set<View> views = Collections.newSetFromMap(new WeakHashMap<>());

    public void register(View view) {
        views.add(view);
    }

    public void clear() {
        views.clear();
    }

    @Override
    public void onThemeChanged(int theme) {
        for (View view : views.toArray(new View[0])) {
            ThemeManager.instance.applyThemeRecursively(view);
        }
    }

    /** After the activity's own re-theming (priority 0). */
    @Override
    public int getPriority() {
        return 1;
    }

    /**
     * Observers of one context live in a TreeSet, where equal ones collapse: two view sets of
     * the same priority are told apart by identity.
     */
    @Override
    public int compareTo(ThemeObserver other) {
        int byPriority = Integer.compare(getPriority(), other.getPriority());
        return byPriority != 0 || other == this ? byPriority
                : Integer.compare(System.identityHashCode(this), System.identityHashCode(other));
    }
}
