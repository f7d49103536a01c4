/*
 * Mutable holder of touch flags, indices, progress, widgets and history for one primary widget.
 * The constructor sets the primary widget, sets reversed for any nonzero i, and sets enabled.
 */
package unnamed;

import java.util.ArrayList;

public final class TouchState {
     public boolean tapped;
     public boolean moved;
    public boolean released;
    public boolean handled;

     public int downIndex;
     public int upIndex;
     public float progress = 0.0f;

     public final boolean enabled;
     public final boolean reversed;

    public LayoutWidget lastTouched, current;
    public final LayoutWidget primary;
    public LayoutWidget start, end, center, previous;

     public ArrayList history;

    public TouchState(LayoutWidget widget, int i, boolean z) {
        primary = widget;
        reversed = i != 0;
        enabled = z;
    }
}
