/*
 * Base for the end-icon behaviors of a TextInputLayout: it copies the layout, context and icon
 * button from an EndIconContainer once, and gives every hook a do-nothing or default result
 * (false, 0, null, true), so a subclass overrides only what it needs.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.EditText;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

public abstract class EndIconBehavior {
    public final TextInputLayout textInputLayout;
    public final EndIconContainer endIconContainer;
    public final Context context;
    public final CheckableImageButton endIconView;

    /**
     * The container's textInputLayout and endIconView are read only here, so they must already be
     * set, and later changes to them are not seen.
     */
    public EndIconBehavior(EndIconContainer container) {
        this.textInputLayout = container.textInputLayout;
        this.endIconContainer = container;
        this.context = container.getContext();
        this.endIconView = container.endIconView;
    }

    /**
     * Default is false; a subclass must override this for the icon to count as visible.
     */
    public boolean isEndIconVisible() {
        return false;
    }

    public void onInitialize(AccessibilityNodeCompat accessibilityNodeCompat) {
    }

    public int getIconDrawableRes() {
        return 0;
    }

    public void onFocusChanged(boolean z) {
    }

    /**
     * Final, so every subclass turns the icon off the same way, through the container's
     * updateIconState(false).
     */
    public final void deactivateEndIcon() {
        this.endIconContainer.updateIconState(false);
    }

    public void onSetup() {
    }

    public AccessibilityManager.TouchExplorationStateChangeListener getTouchExplorationListener() {
        return null;
    }

    public void onStart() {
    }

    /**
     * Default accepts every mode.
     */
    public boolean isEndIconModeSupported(int mode) {
        return true;
    }

    /**
     * True for PasswordEndIcon and for any subclass of it.
     */
    public boolean isPasswordEndIcon() {
        return this instanceof PasswordEndIcon;
    }

    public void onDetach() {
    }

    public int getIconContentDescriptionRes() {
        return 0;
    }

    public void setEditText(EditText editText) {
    }

    public View.OnFocusChangeListener getEditTextFocusListener() {
        return null;
    }

    public View.OnFocusChangeListener getIconFocusListener() {
        return null;
    }

    public void onEditTextDetached() {
    }

    public View.OnClickListener getIconClickListener() {
        return null;
    }

    public void onPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
    }
}
