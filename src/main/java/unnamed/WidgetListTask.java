package unnamed;

import com.ixveza.widget3.model.WidgetInfo;
import com.ixveza.widget3.view.WidgetContainer;

import java.util.List;

/**
 * Main-thread step of a layout import (DispatchRunnable2 kind 23). Kind 0 replaces the container's
 * widgets with the imported list and saves the new layout.
 */
public final class WidgetListTask implements Runnable {
    public final byte kind;
    public final WidgetContainer container;
    public final List<WidgetInfo> widgets;

    public WidgetListTask(WidgetContainer container, List<WidgetInfo> widgets, byte kind) {
        this.kind = kind;
        this.container = container;
        this.widgets = widgets;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                container.removeWidgetViews();
                ResourceIds.addWidgets(container, widgets);
                container.saveLayout();
                container.bringEditBarToFront();
        }
    }
}
