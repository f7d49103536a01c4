/*
 * A single comparator type whose order is chosen by mode. Modes 0 and 1 expect a Collator as
 * target and compare BaseAppInfo items through AppsResolveRuleIndex. Any other mode expects a
 * MaterialButtonToggleGroup and compares its MaterialButtons.
 */
package unnamed;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.ixveza.utils.model.AppsResolveRuleIndex;
import com.ixveza.utils.model.BaseAppInfo;

import java.text.Collator;
import java.util.Comparator;

public final class SortingComparator implements Comparator {
    public final byte mode;
    public final Object target;

    public SortingComparator(Object target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        // Any mode other than 0 or 1 takes the button branch, so a target of the wrong type throws
        // ClassCastException.
        switch (mode) {
            case 0:
                Collator collator = (Collator) target;
                BaseAppInfo left = (BaseAppInfo) lhs;
                BaseAppInfo right = (BaseAppInfo) rhs;
                return AppsResolveRuleIndex.compareByName(collator, left, right);
            case 1:
                Collator descendingCollator = (Collator) target;
                BaseAppInfo descendingLeft = (BaseAppInfo) lhs;
                BaseAppInfo descendingRight = (BaseAppInfo) rhs;
                return AppsResolveRuleIndex.compareByNameDescending(descendingCollator, descendingLeft, descendingRight);
            default:
                MaterialButtonToggleGroup group = (MaterialButtonToggleGroup) target;
                MaterialButton leftBtn = (MaterialButton) lhs;
                MaterialButton rightBtn = (MaterialButton) rhs;
                // Orders by checked state, then pressed state, with false before true. Ties fall
                // back to the index in the group, so a button not in the group (index -1) sorts
                // first.
                int result = Boolean.valueOf(leftBtn.isChecked()).compareTo(rightBtn.isChecked());
                if (result == 0) {
                    result = Boolean.valueOf(leftBtn.isPressed()).compareTo(rightBtn.isPressed());
                    if (result == 0) {
                        // Example: both buttons unchecked and unpressed, at indices 2 and 0, gives
                        // Integer.compare(2, 0) = 1, so the left button sorts after the right one.
                        result = Integer.compare(group.indexOfChild(leftBtn), group.indexOfChild(rightBtn));
                    }
                }
                return result;
        }
    }
}
