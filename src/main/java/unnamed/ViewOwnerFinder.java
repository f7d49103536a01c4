/*
 * Shared finders that each map a View to something in its view tree, chosen by mode. Modes 0 and 2
 * return the parent when it is itself a View, mode 1 returns the LifecycleOwner stored under the
 * view_tree_lifecycle_owner tag, and mode 3 returns the BackPressedOwner stored under the
 * back-dispatcher tag. Each returns null when nothing of the expected type is found, such as at
 * the root of a view tree.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import com.ixveza.R;
import androidx.lifecycle.LifecycleOwner;

public final class ViewOwnerFinder extends ViewResolverBase implements ResultResolver {
    public static final ViewOwnerFinder        LIFECYCLE_OWNER;
    public static final ViewOwnerFinder BACK_DISPATCHER_OWNER;
    public static final ViewOwnerFinder                  PARENT_VIEW;
    public static final ViewOwnerFinder              PARENT_VIEW_ALT;

    public final byte mode;

    static {
        PARENT_VIEW = new ViewOwnerFinder(1, (byte) 0);
        LIFECYCLE_OWNER = new ViewOwnerFinder(1, (byte) 1);
        PARENT_VIEW_ALT = new ViewOwnerFinder(1, (byte) 2);
        BACK_DISPATCHER_OWNER = new ViewOwnerFinder(1, (byte) 3);
    }

    public ViewOwnerFinder(int x, byte b) {
        super(x);
        this.mode = b;
    }

    @Override // ResultResolver
    public final Object find(Object obj) {
        switch (this.mode) {
            case 1: {
                View view = (View) obj;
                // getClass() makes a null argument fail at once with a NullPointerException, in
                // every mode.
                view.getClass();
                Object tag = view.getTag(R.id.view_tree_lifecycle_owner);
                // A tag of any other type counts as absent.
                return tag instanceof LifecycleOwner ? (LifecycleOwner) tag : null;
            }
            case 2: {
                View view = (View) obj;
                view.getClass();
                ViewParent parent = view.getParent();
                return parent instanceof View ? (View) parent : null;
            }
            case 3: {
                View view = (View) obj;
                view.getClass();
                Object tag = view.getTag(R.id.view_tree_on_back_pressed_dispatcher_owner);
                return tag instanceof BackPressedOwner ? (BackPressedOwner) tag : null;
            }
            default: {
                View view = (View) obj;
                view.getClass();
                ViewParent parent = view.getParent();
                return parent instanceof View ? (View) parent : null;
            }
        }
    }
}
