package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.ixveza.widget3.base.BaseWidgetChild;
import com.ixveza.widget3.base.WidgetDragPreviewView;
import com.ixveza.widget3.base.WidgetEditBar;
import com.ixveza.widget3.enums.WidgetState;
import com.ixveza.widget3.model.WidgetInfo;
import com.ixveza.widget3.view.WidgetContainer;

/**
 * Drags a widget of the container in edit mode. A long press starts the drag; the widget follows
 * the finger while a preview outline shows the grid cell it lands on. Dropped over the edit bar's
 * delete button it is removed, over its edit button the card editor opens, over its visibility
 * button its full-screen hiding flips; anywhere else it snaps to the previewed cell.
 */
public final class WidgetDragListener implements View.OnTouchListener {
    public final WidgetContainer container;
    public BaseWidgetChild currentView;
    public WidgetDragPreviewView previewView;
    public boolean dragging;
    /** Centre and top-left of the widget when the drag started, in container pixels. */
    public float centerX;
    public float centerY;
    public float startX;
    public float startY;
    /** Raw finger position when the drag started. */
    public float downRawX;
    public float downRawY;

    public WidgetDragListener(WidgetContainer container) {
        this.container = container;
    }

    /** Starts dragging a widget from a point on screen (the size handle's "delete" menu). */
    public static void startDrag(BaseWidgetChild widget, float rawX, float rawY) {
        WidgetContainer container = widget.getWidgetContainer();
        if (container == null) {
            return;
        }
        WidgetDragListener listener = container.getTouchListener();
        listener.onLongPressStart(widget, rawX, rawY);
    }

    /** A long press on a widget (or its size handle) hands the gesture to the drag. */
    public void onLongPressStart(BaseWidgetChild widget, float rawX, float rawY) {
        container.onLongClick(widget);
        downRawX = rawX;
        downRawY = rawY;
    }

    public void startDrag(BaseWidgetChild child) {
        currentView = child;
        dragging = true;
        downRawX = Float.NaN;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (!(view instanceof BaseWidgetChild)) {
            return false;
        }
        BaseWidgetChild child = (BaseWidgetChild) view;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!dragging || child != currentView) {
                    return false;
                }
                if (Float.isNaN(downRawX)) {
                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                }
                float x = startX + event.getRawX() - downRawX;
                float y = startY + event.getRawY() - downRawY;
                // The widget stays inside the container.
                x = Math.max(0f, Math.min(x, container.getWidth() - child.getWidth()));
                y = Math.max(0f, Math.min(y, container.getHeight() - child.getHeight()));
                child.moveToX(x);
                child.moveToY(y);
                updatePreview(toWidgetInfo(child), true);
                WidgetEditBar editBar = container.getWidgetEditBar();
                if (editBar != null) {
                    for (WidgetState state : WidgetState.values()) {
                        editBar.selectByTouch(state, event);
                    }
                    child.setWidgetState(editBar.isStateSelected(WidgetState.DELETE) ? WidgetState.DELETE
                            : editBar.isStateSelected(WidgetState.EDIT) ? WidgetState.EDIT : WidgetState.NORMAL);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging || child != currentView) {
                    return false;
                }
                drop(child, event.getActionMasked() == MotionEvent.ACTION_UP);
                return true;
            default:
                return dragging && child == currentView;
        }
    }

    /** Ends the drag: acts on the edit-bar button under the finger, or snaps to the grid. */
    public void drop(BaseWidgetChild child, boolean released) {
        WidgetEditBar editBar = container.getWidgetEditBar();
        WidgetState action = WidgetState.NORMAL;
        if (released && editBar != null) {
            for (WidgetState state : new WidgetState[]{WidgetState.DELETE, WidgetState.EDIT, WidgetState.HIDE}) {
                if (editBar.isStateSelected(state)) {
                    action = state;
                }
                editBar.clearSelection(state);
            }
        }
        WidgetInfo target = toWidgetInfo(child);
        endDrag();
        child.setWidgetState(WidgetState.NORMAL);
        switch (action) {
            case DELETE:
                child.animate().scaleX(0f).scaleY(0f).alpha(0f).setDuration(200L)
                        .withEndAction(new WidgetChildTask(child, (byte) 1)).start();
                return;
            case EDIT:
                moveBack(child);
                new WidgetChildTask(child, (byte) 2).run();
                return;
            case HIDE:
                moveBack(child);
                WidgetInfo info = child.getWidgetInfo();
                info.setFullscreenModeHide(!info.isFullscreenModeHide()).setFullscreenMode(true);
                return;
            default:
                child.getWidgetInfo().setLocationX(target.getLocationX()).setLocationY(target.getLocationY());
                child.moveToX(WidgetContainer.getGridWidth() * target.getLocationX());
                child.moveToY(WidgetContainer.getGridHeight() * target.getLocationY());
        }
    }

    private void moveBack(BaseWidgetChild child) {
        child.moveToX(startX);
        child.moveToY(startY);
    }

    /** The grid cell nearest to the widget's current top-left corner, with its spans. */
    public WidgetInfo toWidgetInfo(BaseWidgetChild child) {
        WidgetInfo info = child.getWidgetInfo().copy();
        float gridWidth = WidgetContainer.getGridWidth();
        float gridHeight = WidgetContainer.getGridHeight();
        int column = gridWidth > 0 ? Math.round(child.getX() / gridWidth) : info.getLocationX();
        int row = gridHeight > 0 ? Math.round(child.getY() / gridHeight) : info.getLocationY();
        column = Math.max(0, Math.min(column, WidgetContainer.getMaxWidth() - info.getWidthWeight()));
        row = Math.max(0, Math.min(row, WidgetContainer.getMaxHeight() - info.getHeightWeight()));
        return info.setLocationX(column).setLocationY(row);
    }

    public void updatePreview(WidgetInfo info, boolean visible) {
        WidgetDragPreviewView preview = previewView;
        if (preview == null) {
            return;
        }
        preview.targetGridX = info.getLocationX();
        preview.targetGridY = info.getLocationY();
        preview.targetX = WidgetContainer.getGridWidth() * info.getLocationX();
        preview.targetY = WidgetContainer.getGridHeight() * info.getLocationY();
        preview.setX(preview.targetX);
        preview.setY(preview.targetY);
        preview.setPreviewVisible(visible);
    }

    public void removePreview() {
        if (previewView != null) {
            container.removeView(previewView);
            previewView = null;
        }
    }

    public void endDrag() {
        BaseWidgetChild child = currentView;
        if (child != null) {
            child.animate().cancel();
            child.animate().scaleX(1f).scaleY(1f).setDuration(160L).start();
        }
        removePreview();
        currentView = null;
        dragging = false;
    }
}
