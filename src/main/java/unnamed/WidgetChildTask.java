/*
 * Runnable that applies one action to a BaseWidgetChild, chosen by the type byte. It can hide the
 * size handle, detach the widget from its parent, show an edit dialog, change visibility, or
 * switch highlighting on or off. Types 5 and 6 both turn highlighting on; 7 and every value above
 * 7 turn it off.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.ixveza.widget3.base.BaseWidgetChild;
import com.ixveza.widget3.base.SizeHandleView;
import com.ixveza.widget3.chlid.TaskView;
import com.ixveza.widget3.view.EmbedView;
import com.ixveza.widget3.view.FloatMap;

public final class WidgetChildTask implements Runnable {
    public final byte type;

    public final BaseWidgetChild widget;
    public WidgetChildTask(BaseWidgetChild widget, byte type) {
        this.type = type;
        this.widget = widget;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                int defaultValue = BaseWidgetChild.NONE;
                SizeHandleView sizeHandleView = widget.sizeHandleView;
                if (sizeHandleView != null) {
                    // INVISIBLE hides the handle but keeps its layout space.
                    sizeHandleView.setVisibility(View.INVISIBLE);
                    return;
                }
                return;
            case 1:
                ViewParent parent = widget.getParent();
                // A widget with no parent, or with a parent that is not a ViewGroup, is left as it
                // is.
                if (parent instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) parent;
                    // Embedded and floating widgets have their view ids disabled before the widget
                    // leaves the view tree; floating ones also have their app info cleared.
                    if (widget instanceof EmbedView) {
                        EmbedView embedView = (EmbedView) widget;
                        TaskView taskView = embedView.getTaskView();
                        if (taskView != null) {
                            taskView.getTaskViewId().setEnable(false);
                        }
                    }
                    if (widget instanceof FloatMap) {
                        FloatMap floatMap = (FloatMap) widget;
                        floatMap.getFloatViewId().setEnable(false);
                        floatMap.getFloatViewId().setAppInfo(null);
                    }
                    viewGroup.removeView(widget);
                    return;
                }
                return;
            case 2:
                // The dialog is shown only if WidgetEditDialog produced one.
                ItemFactory dialog = new WidgetEditDialog(widget).dialog;
                if (dialog != null) {
                    dialog.show();
                    return;
                }
                return;
            case 3:
                // GONE also releases the widget's layout space, unlike the INVISIBLE used in case
                // 0.
                widget.setVisibility(View.GONE);
                return;
            case 4:
                widget.setVisibility(View.VISIBLE);
                return;
            case 5:
                widget.onHighlightChanged(true);
                return;
            case 6:
                widget.onHighlightChanged(true);
                return;
            case 7:
                widget.onHighlightChanged(false);
                return;
            default:
                widget.onHighlightChanged(false);
        }
    }
}
