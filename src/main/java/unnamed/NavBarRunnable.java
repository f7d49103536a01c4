package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Posted step whose job depends on `kind`. Kind 5 moves the nav bar to the side the right-layout
 * setting asks for and records it in the FragmentHolder.
 */
public final class NavBarRunnable implements Runnable {
    public final byte kind;
    public final Object owner;
    public final Object target;
    public final boolean flag;

    public NavBarRunnable(byte kind, Object owner, Object target, boolean flag) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5 -> {
                // flag true puts the bar last in its parent (right), false first (left).
                View bar = (View) target;
                ViewGroup parent = (ViewGroup) bar.getParent();
                if (parent != null) {
                    parent.removeView(bar);
                    parent.addView(bar, flag ? parent.getChildCount() : 0);
                }
                ((FragmentHolder) owner).navBarVisible = flag;
            }
            // Kinds 3 (protocol reply of TaggedHolder3) and 4 (wallpaper video probe of
            // TaskRunnable2) join when their owners build.
            default -> throw new IllegalStateException("NavBarRunnable kind " + kind + " not written");
        }
    }
}
