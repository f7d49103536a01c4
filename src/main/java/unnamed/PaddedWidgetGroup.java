/*
 * Container widget that sizes itself from its padding and its first child under Android
 * MeasureSpec modes. It measures child widgets by delegating to a WidgetMeasurer, which it borrows
 * from the parent container on first use. Inputs and results pass through the single shared
 * itemState object, so measureWidget calls must not overlap. reset flags every held widget for
 * layout again.
 */
package unnamed;

import android.view.View.MeasureSpec;

public abstract class PaddedWidgetGroup extends WidgetGroup2 {
    public int paddingTop = 0;
    public int paddingBottom = 0;
    public int paddingLeft = 0;
    public int paddingRight = 0;
    public int paddingStart = 0;
    public int paddingEnd = 0;
    public boolean hasWidgets = false;
    public int measuredWidth = 0;
    public int measuredHeight = 0;
    public final ItemState itemState = new ItemState();
    public WidgetMeasurer measurer = null;

    /**
     * Only widgets[0] counts toward the needed size. For example, start 8 + end 8 + child 100
     * gives 116, which beats a minWidth of 50. Then AT_MOST 80 gives 80, EXACTLY 80 gives 80 and
     * UNSPECIFIED gives 116. Any other mode leaves the size at 0.
     */
    public void measure(int widthMode, int width, int heightMode, int height) {
        int paddingW = paddingStart + paddingEnd;
        int paddingH = paddingTop + paddingBottom;

        int childW = 0;
        int childH = 0;

        if (widgetCount > 0) {
            childW = widgets[0].getWidth();
            childH = widgets[0].getHeight();
        }

        int neededW = Math.max(minWidth, paddingW + childW);
        int neededH = Math.max(minHeight, paddingH + childH);

        int finalW = 0;
        if (widthMode == MeasureSpec.EXACTLY) {
            finalW = width;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            finalW = Math.min(neededW, width);
        } else if (widthMode == MeasureSpec.UNSPECIFIED) {
            finalW = neededW;
        }

        int finalH = 0;
        if (heightMode == MeasureSpec.EXACTLY) {
            finalH = height;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            finalH = Math.min(neededH, height);
        } else if (heightMode == MeasureSpec.UNSPECIFIED) {
            finalH = neededH;
        }

        measuredWidth = finalW;
        measuredHeight = finalH;
        setWidth(finalW);
        setHeight(finalH);
        hasWidgets = widgetCount > 0;
    }

    public final void measureWidget(LayoutWidget widget, Shape primary, int slot, Shape secondary, int secondarySlot) {
        // Take the measurer from the parent container when none is set yet
        WidgetMeasurer currentMeasurer = measurer;
        // The loop runs at most once and acts as an if with an early exit when there is no parent.
        // The cast requires the parent to be a LayoutContainer. The measurer it finds is cached in
        // the field, so later calls skip this lookup.
        while (currentMeasurer == null) {
            LayoutWidget parent2 = this.parent;
            if (parent2 == null) {
                break;
            }
            LayoutContainer container = (LayoutContainer) parent2;
            currentMeasurer = container.measurer;
            measurer = currentMeasurer;
            break;
        }

        // With no measurer found, the widget keeps its current size, pinned flag and depth.
        if (currentMeasurer == null) {
            return;
        }
        ItemState state = itemState;
        state.primaryShape = primary;
        state.secondaryShape = secondary;
        state.slotIndex = slot;
        state.secondarySlotIndex = secondarySlot;

        currentMeasurer.measure(widget, state);

        // The measurer writes its results into state, and columnIndex and zOrder are the fields
        // read back as width and height.
        widget.setWidth(state.columnIndex);
        widget.setHeight(state.zOrder);
        widget.pinned = state.isPinned;
        widget.setDepth(state.depth);
    }

    @Override
    public final void reset() {
        for (int i = 0; i < widgetCount; i++) {
            LayoutWidget widget = widgets[i];
            // Null slots within the first widgetCount entries are skipped.
            if (widget != null) {
                widget.needsLayout = true;
            }
        }
    }
}
