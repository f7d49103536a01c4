/*
 * Saves and restores keyboard focus around one NavigationView. The bound and unbound callbacks
 * record the activity's focused view, unbound also moves focus into the navigation view, and
 * recycled returns focus to the recorded view. savedFocus is the shared state; once set, later
 * captures do nothing until the recycled callback clears it.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewParent;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import java.lang.ref.WeakReference;

public final class FocusRestoringDrawerListener extends EmptyViewCallback {

    public final NavigationView navigationView;
    /**
     * Held weakly so the recorded view is not kept alive; a reference to null still counts as
     * captured.
     */
    public WeakReference savedFocus;

    public FocusRestoringDrawerListener(NavigationView navigationView) {
        this.navigationView = navigationView;
        savedFocus = null;
    }

    @Override
    public final void onViewBound(View view) {
        if (view != navigationView) {
            return;
        }
        ViewParent parent = view.getParent();
        if (!(parent instanceof DrawerLayout)) {
            captureFocus();
            return;
        }
        DrawerLayout drawerLayout = (DrawerLayout) view.getParent();
        drawerLayout.getClass();
        // Capture is skipped when DrawerLayout.P returns true for the view.
        if (DrawerLayout.P(view)) {
            return;
        }
        captureFocus();
    }

    @Override
    public final void onViewUnbound(View view) {
        if (view != navigationView) {
            return;
        }
        captureFocus();
        if (!view.isAttachedToWindow() || view.isInTouchMode()) return;
        view.requestFocus();
    }

    public final void captureFocus() {
        if (savedFocus != null) return;
        View view = navigationView;
        View focus = null;
        // When the navigation view already has focus, nothing outside it is recorded.
        if (!view.hasFocus()) {
            Activity activity = ToastUtils.getActivityFromContext(view.getContext());
            if (activity != null) {
                focus = activity.getCurrentFocus();
            }
        }
        savedFocus = new WeakReference(focus);
    }

    @Override
    public final void onViewRecycled(View view) {
        if (view != navigationView) {
            return;
        }
        WeakReference weakReference = savedFocus;

        if (weakReference == null) {
            return;
        }
        View view2 = (View) weakReference.get();
        if (view2 != null) {
            boolean attached = view2.isAttachedToWindow();
            boolean inTouchMode = view2.isInTouchMode();
            // Focus goes back only to a view still attached and not in touch mode; savedFocus is
            // cleared either way.
            if (view2 != null && attached && !inTouchMode) {
                view2.requestFocus();
                savedFocus = null;
                return;
            }
        }
        savedFocus = null;
    }
}
