/*
 * Applies one accessibility property to a view, picked by mode: 0 is screen-reader focusable, 1
 * pane title, 2 description, and any other value heading. At or above minSdk the value goes
 * straight to the view through the compat helpers. Below minSdk it is kept as a view tag under
 * tagKey, and only a real change also installs an accessibility delegate and passes importance on.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

public final class ViewTagProperty {
    public final byte importance;
    public final byte minSdk;
    public final byte mode;
    public final int tagKey;
    public final Class valueType;

    public ViewTagProperty(int id, Class type, int importance, int minSdk, byte mode) {
        this.mode = mode;
        this.tagKey = id;
        this.valueType = type;
        // importance and minSdk are narrowed to bytes, so only values from -128 to 127 survive
        // unchanged.
        this.importance = (byte) importance;
        this.minSdk = (byte) minSdk;
    }

    public final void applyValue(View view, Object value) {
        if (Build.VERSION.SDK_INT >= this.minSdk) {
            switch (this.mode) {
                case 0:
                    AccessibilityCompat.setScreenReaderFocusable(view, (Boolean) value);
                    break;
                case 1:
                    AccessibilityCompat.setPaneTitle(view, (CharSequence) value);
                    break;
                case 2:
                    ViewDescriptionCompat.setDescription(view, (CharSequence) value);
                    break;
                default:
                    AccessibilityCompat.setHeading(view, (Boolean) value);
            }
        } else {
            Object currentValue = null;
            if (Build.VERSION.SDK_INT >= this.minSdk) {
                switch (this.mode) {
                    case 0:
                        currentValue = AccessibilityCompat.isScreenReaderFocusable(view);
                        break;
                    case 1:
                        currentValue = AccessibilityCompat.getPaneTitle(view);
                        break;
                    case 2:
                        currentValue = ViewDescriptionCompat.getDescription(view);
                        break;
                    default:
                        currentValue = AccessibilityCompat.isHeading(view);
                }
            } else {
                // older platforms keep the value as a view tag
                currentValue = view.getTag(this.tagKey);
                // A tag whose type is not valueType counts as no value.
                if (!this.valueType.isInstance(currentValue)) {
                    currentValue = null;
                }
            }

            boolean changed = true;
            switch (this.mode) {
                case 0: {
                    Boolean currentBool = (Boolean) currentValue;
                    Boolean newBool = (Boolean) value;
                    // Booleans compare with null treated as false, so going from unset to false is
                    // no change, while going from unset to true is.
                    if ((currentBool != null && currentBool.booleanValue() ? (byte) 1 : 0) == (newBool != null && newBool.booleanValue() ? (byte) 1 : 0)) {
                        changed = false;
                    }
                    break;
                }
                case 1:
                    // TextUtils.equals treats two nulls as equal and otherwise compares the
                    // characters.
                    changed = !TextUtils.equals((CharSequence) currentValue, (CharSequence) value);
                    break;
                case 2:
                    changed = !TextUtils.equals((CharSequence) currentValue, (CharSequence) value);
                    break;
                default: {
                    Boolean currentBool = (Boolean) currentValue;
                    Boolean newBool = (Boolean) value;
                    if ((currentBool != null && currentBool.booleanValue() ? (byte) 1 : 0) == (newBool != null && newBool.booleanValue() ? (byte) 1 : 0)) {
                        changed = false;
                    }
                }
            }

            if (changed) {
                View.AccessibilityDelegate delegate = ViewCompat.T(view);
                // A delegate that is an AccessibilityDelegateWrapper yields its wrapped compat
                // object, a plain platform delegate gets wrapped, and a view with none gets a
                // fresh default, so setAccessibilityDelegate is never handed null.
                AccessibilityDelegateCompat compat = delegate != null
                    ? (delegate instanceof AccessibilityDelegateWrapper
                       ? ((AccessibilityDelegateWrapper) delegate).wrapped
                       : new AccessibilityDelegateCompat(delegate))
                    : null;
                ViewCompat.setAccessibilityDelegate(view, compat != null ? compat : new AccessibilityDelegateCompat());
                // The tag is written only on change, under tagKey, and is what the next call reads
                // back as the current value.
                view.setTag(this.tagKey, value);
                ViewCompat.P(view, this.importance);
            }
        }
    }
}
