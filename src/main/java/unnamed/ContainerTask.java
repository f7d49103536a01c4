package unnamed;

import android.view.View;

import com.ixveza.widget3.model.WidgetInfo;
import com.ixveza.widget3.view.WidgetContainer;

import java.util.List;

/**
 * Work the widget container posts to itself. Kind 1 adds the loaded widget list once the
 * container has its size, so each card is placed on the grid in pixels.
 */
public final class ContainerTask implements Runnable, View.OnLayoutChangeListener {
    public final WidgetContainer container;
    public final List<WidgetInfo> widgets;
    public final byte kind;

    public ContainerTask(WidgetContainer container, List<WidgetInfo> widgets, byte kind) {
        this.container = container;
        this.widgets = widgets;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            if (container.getWidth() == 0 || container.getHeight() == 0) {
                container.addOnLayoutChangeListener(this);
                return;
            }
            ResourceIds.addWidgets(container, widgets);
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (right - left > 0 && bottom - top > 0) {
            container.removeOnLayoutChangeListener(this);
            container.post(this);
        }
    }
}
