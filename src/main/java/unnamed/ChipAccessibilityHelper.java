/*
 * Exposes a Chip to accessibility services as two virtual nodes: id 0 for the chip body and id 1
 * for its close icon. Id 1 is listed, hit-tested and populated only under the chip conditions
 * checked below; any other id is treated as the body. The body node gets the chip's text, class
 * name and clickability, while the close-icon node is announced as a Button with its own
 * description and bounds. A click on id 0 goes through performClick, and a click on id 1 goes to
 * the chip's L listener.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;

public final class ChipAccessibilityHelper extends AccessibilityHelper {
    public final Chip chip;

    public ChipAccessibilityHelper(Chip chip, Chip host) {
        super(host);
        this.chip = chip;
    }

    @Override // unnamed.AccessibilityHelper
    public final void getVisibleVirtualViews(ArrayList list) {
        // The body node is always reported; the close icon is added only when chip.R() is true,
        // chip.H is non-null with e0 set, and a listener is stored in chip.L.
        list.add(0);
        Rect rect = Chip.a;
        Chip chip = this.chip;
        if (chip.R()) {
            mr chipDrawable = chip.H;
            if (chipDrawable != null && chipDrawable.e0) {
                if (chip.L != null) {
                    list.add(1);
                }
            }
        }
    }

    @Override // unnamed.AccessibilityHelper
    public final boolean performAction(int i, int action, Bundle bundle) {
        // 16 is AccessibilityNodeInfo.ACTION_CLICK, so every other action is left unhandled.
        if (action != 16) {
            return false;
        }
        Chip chip = this.chip;
        if (i == 0) {
            return chip.performClick();
        }
        if (i != 1) {
            return false;
        }
        // The close-icon click plays the click sound itself and returns true only when a listener
        // in chip.L received the click.
        chip.playSoundEffect(0);
        View.OnClickListener listener = chip.L;
        boolean handled = false;
        if (listener != null) {
            listener.onClick(chip);
            handled = true;
        }
        if (chip.u) {
            chip.y.X(1, 1);
        }
        return handled;
    }

    @Override // unnamed.AccessibilityHelper
    public final void onInitializeNodeInfo(AccessibilityInfoCompat accessibilityInfoCompat) {
        AccessibilityNodeInfo accessibilityNodeInfo = accessibilityInfoCompat.info;
        Chip chip = this.chip;
        mr chipDrawable = chip.H;
        // The node is checkable only when chip.H exists and its k0 flag is set; a null H gives
        // false.
        accessibilityNodeInfo.setCheckable(chipDrawable != null && chipDrawable.k0);
        accessibilityNodeInfo.setClickable(chip.isClickable());
        accessibilityInfoCompat.setClassName(chip.getAccessibilityClassName());
        accessibilityInfoCompat.setText(chip.getText());
    }

    @Override // unnamed.AccessibilityHelper
    public final void onPopulateNodeForVirtualView(int i, AccessibilityInfoCompat accessibilityInfoCompat) {
        AccessibilityNodeInfo accessibilityNodeInfo = accessibilityInfoCompat.info;
        if (i != 1) {
            // Ids other than 1 get an empty description and the shared Chip.a bounds.
            accessibilityNodeInfo.setContentDescription("");
            accessibilityInfoCompat.setBoundsInParent(Chip.a);
            return;
        }
        Chip chip = this.chip;
        CharSequence closeIconContentDescription = chip.getCloseIconContentDescription();
        if (closeIconContentDescription != null) {
            accessibilityNodeInfo.setContentDescription(closeIconContentDescription);
        } else {
            CharSequence text = chip.getText();
            // Without an explicit close-icon description, the chip text is formatted into the
            // string resource, with empty text replaced by "", and the result is trimmed of
            // surrounding whitespace.
            accessibilityNodeInfo.setContentDescription(chip.getContext().getString(com.ixveza.R.string.mtrl_chip_close_icon_content_description, TextUtils.isEmpty(text) ? "" : text).trim());
        }
        accessibilityInfoCompat.setBoundsInParent(Chip.W(chip));
        accessibilityInfoCompat.addAction(AccessibilityAction.ACTION_CLICK);
        accessibilityNodeInfo.setEnabled(chip.isEnabled());
        // Reporting the class as Button makes services announce the close icon as a button.
        accessibilityInfoCompat.setClassName(Button.class.getName());
    }

    @Override // unnamed.AccessibilityHelper
    public final void setVirtualViewChecked(int i, boolean pressed) {
        Chip chip = this.chip;
        if (i == 1) {
            // Only id 1 updates the stored pressed flag; other ids reuse the flag already held in
            // chip.q.
            chip.q = pressed;
        }
        mr chipDrawable = chip.H;
        boolean closeIconPressed = chip.q;
        // The pressed and enabled state set, or mr.Z0 when not pressed, goes to the drawable, and
        // the chip's drawable state is refreshed only when that call returns true.
        if (chipDrawable.f0 != null
                && chipDrawable.f0(closeIconPressed
                        ? new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}
                        : mr.Z0)) {
            chip.refreshDrawableState();
        }
    }

    @Override // unnamed.AccessibilityHelper
    public final int getVirtualViewAt(float x, float y) {
        Rect rect = Chip.a;
        Chip chip = this.chip;
        // A point inside the Chip.Q(chip) rectangle maps to the close icon, but only while
        // chip.R() is true; every other point maps to the body, id 0.
        return (chip.R() && Chip.Q(chip).contains(x, y)) ? 1 : 0;
    }
}
