/*
 * Matches every view, and on each check calls the side sheet behavior's V with the stored type.
 */
package unnamed;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetClickListener
        implements ViewFilter {

    public final SideSheetBehavior widget;
    public final byte                        type;

    public SideSheetClickListener(SideSheetBehavior sheetBehavior, int i) {
        this.widget = sheetBehavior;
        // The int is narrowed to a byte, so 300 becomes 44.
        this.type = (byte) i;
    }

    @Override
    public final boolean matchesView(View view) {
        this.widget.V(this.type);
        return true;
    }
}
