package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * A home area that stops reacting to taps while the split bar beside it is dragged; unlocking
 * turns its views back on.
 */
public interface ContentLockable {

    default void setLocked(boolean locked) {
        setEnabledTree((View) this, !locked);
    }

    static void setEnabledTree(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setEnabledTree(group.getChildAt(i), enabled);
            }
        }
    }
}
