/*
 * Shows and hides the soft keyboard through a WindowInsetsController, using the stored controller
 * if set or else the view's own. requestFocusOnView always continues to the DelegateWrapper
 * version after showing. hideKeyboard falls back to the base version only when no controller can
 * be found.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ImeVisibilityController extends DelegateWrapper {
    public View view;
    public WindowInsetsController insetsController;

    public ImeVisibilityController(Object owner, byte b) {
        super(owner, b);
    }

    @Override // unnamed.DelegateWrapper
    public final void requestFocusOnView() {
        View view = this.view;
        // Below API 33 the InputMethodManager's isActive is queried first and its result is
        // discarded.
        if (view != null && Build.VERSION.SDK_INT < 33) {
            ((InputMethodManager) view.getContext().getSystemService("input_method")).isActive();
        }
        WindowInsetsController controller = this.insetsController;
        if (controller == null) {
            if (view != null) {
                controller = view.getWindowInsetsController();
            } else {
                controller = null;
            }
        }
        if (controller != null) {
            // Requests the IME insets type; super.requestFocusOnView runs afterwards whether or
            // not a controller was found.
            controller.show(WindowInsets.Type.ime());
        }
        super.requestFocusOnView();
    }

    @Override // unnamed.DelegateWrapper
    public final void hideKeyboard() {
        View view = this.view;
        WindowInsetsController controller = this.insetsController;
        if (controller == null) {
            if (view != null) {
                controller = view.getWindowInsetsController();
            } else {
                controller = null;
            }
        }
        if (controller != null) {
            // The flag starts false and is read right after the listener is registered; while it
            // is still false and a view exists, the keyboard is also hidden through
            // InputMethodManager using the view's window token.
            AtomicBoolean atomicBoolean = new AtomicBoolean(false);
            InsetsControllableListener insetsControllableListener = new InsetsControllableListener(atomicBoolean);
            controller.addOnControllableInsetsChangedListener(insetsControllableListener);
            if (!atomicBoolean.get() && view != null) {
                ((InputMethodManager) view.getContext().getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            // The listener is removed before the insets hide, so it only lives for this check.
            controller.removeOnControllableInsetsChangedListener(insetsControllableListener);
            controller.hide(WindowInsets.Type.ime());
            // When a controller was found, the base hideKeyboard is skipped.
            return;
        }
        super.hideKeyboard();
    }
}
