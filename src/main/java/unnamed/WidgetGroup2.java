/*
 * Holds a growable list of child LayoutWidgets and registers them with a solver state. addWidget
 * appends a child, doubling the backing array when it is full. copyFrom rebuilds the list from
 * another group by mapping each source child through a map from originals to copies. addToSolver
 * first adds each child the solver's list lacks, then calls FileNames.findDependents for every
 * child in order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class WidgetGroup2 extends LayoutWidget {
    /**
     * Only the first widgetCount entries count; slots past it may hold nothing.
     */
    public LayoutWidget[] widgets;
    public int widgetCount;

    public WidgetGroup2() {
        this.widgets = new LayoutWidget[4];
        this.widgetCount = 0;
    }

    @Override
    public void copyFrom(LayoutWidget source, HashMap hashMap) {
        super.copyFrom(source, hashMap);
        this.widgetCount = 0;
        WidgetGroup2 group = (WidgetGroup2)source;
        int n = 0;
        while (n < group.widgetCount) {
            this.addWidget((LayoutWidget)hashMap.get(group.widgets[n]));
            ++n;
        }
    }

    public final void addWidget(LayoutWidget widget) {
        // The group itself and null are silently ignored. Duplicates are not checked and are added
        // again.
        if (widget == this) {
            return;
        }
        if (widget == null) {
            return;
        }
        if (this.widgetCount + 1 > this.widgets.length) {
            // Grows from the initial 4 to 8, then 16, and so on.
            this.widgets = Arrays.copyOf(this.widgets, this.widgets.length * 2);
        }
        this.widgets[this.widgetCount] = widget;
        this.widgetCount = this.widgetCount + 1;
    }

    public void reset() {
    }

    public final void addToSolver(int linearSystem, SolverState linearSystem2, ArrayList list) {
        int n;
        for (n = 0; n < this.widgetCount; ++n) {
            LayoutWidget constraintWidget = this.widgets[n];
            // The contains check keeps the solver's list free of duplicate widgets.
            if (linearSystem2.widgets.contains(constraintWidget)) continue;
            linearSystem2.widgets.add(constraintWidget);
        }
        // A second pass, run only after every child is already in the solver's list.
        n = 0;
        while (n < this.widgetCount) {
            FileNames.findDependents(this.widgets[n], linearSystem, list, linearSystem2);
            ++n;
        }
    }
}
