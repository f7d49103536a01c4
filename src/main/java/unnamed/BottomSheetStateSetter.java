/*
 * Acts as a ViewFilter whose check ignores the view: it calls the behavior's d with the stored
 * state and always reports a match.
 */
package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetStateSetter implements ViewFilter {
    public final BottomSheetBehavior behavior;
    public final byte targetState;

    public BottomSheetStateSetter(BottomSheetBehavior bottomSheetBehavior, int i) {
        this.behavior = bottomSheetBehavior;
        // Only the low eight bits survive the cast, so 300 would be kept as 44.
        this.targetState = (byte) i;
    }

    @Override // unnamed.ViewFilter
    public final boolean matchesView(View view) {
        this.behavior.d(this.targetState);
        return true;
    }
}
