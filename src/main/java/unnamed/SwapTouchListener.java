package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.ixveza.widget.base.swap.BaseSwap;

/**
 * Drags a divider of the split home (group 1: between the first and second window, 2: between the
 * second and third). Kind 0 is the divider bar: a plain tap goes through to its click (the swap)
 * until the finger moves past the touch slop. Kind 1 is the divider's size handle, which takes the
 * whole gesture. The windows follow the finger; on release the split is stored
 * (multi_picture_size, multi_picture_size_2) and the swap state saved. Dividers stay put with a
 * fixed resize ratio or while a window is folded.
 */
public final class SwapTouchListener implements View.OnTouchListener {
    public final BaseSwap swap;
    public final int group;
    public final byte kind;
    private float downPos;
    private int[] startCuts;
    private boolean dragging;

    public SwapTouchListener(BaseSwap swap, int group, byte kind) {
        this.swap = swap;
        this.group = group;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        LayoutState state = swap.layoutState;
        if (state.mode < 2 || state.activeMask != 0 || CarPlateValidator.isFixedResizeRatio()) {
            return false;
        }
        float pos = state.landscape ? event.getRawX() : event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downPos = pos;
                dragging = false;
                MultiTypeHolder swapper = swap.widgetSwapper;
                startCuts = state.mode == 3 ? swapper.getSwapWeights() : new int[]{swapper.getDefaultWeight(), 0};
                return kind == 1;
            case MotionEvent.ACTION_MOVE:
                if (startCuts == null) {
                    return false;
                }
                if (!dragging) {
                    if (Math.abs(pos - downPos) < ViewConfiguration.get(view.getContext()).getScaledTouchSlop()) {
                        return kind == 1;
                    }
                    dragging = true;
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                }
                moveTo(pos, false);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return kind == 1;
                }
                dragging = false;
                moveTo(pos, true);
                return true;
            default:
                return dragging;
        }
    }

    /**
     * Moves the divider by the finger's travel (in thousandths of the split axis), keeping every
     * window at least a tenth of the axis; store keeps the new split.
     */
    private void moveTo(float pos, boolean store) {
        LayoutState state = swap.layoutState;
        int delta = swap.selectionHandler.computeProgress(pos - downPos);
        int first = startCuts[0];
        int second = startCuts[1];
        if (state.mode == 2) {
            first = Math.max(100, Math.min(900, first + delta));
        } else if (group == 1) {
            first = Math.max(100, Math.min(second - 100, first + delta));
        } else {
            second = Math.max(first + 100, Math.min(900, second + delta));
        }
        TransitionTask task = swap.layoutHelper;
        swap.measureHelper.updateToolBarState();
        task.animateLayout(task.createLayoutInfo(state.mode, first, second, state.activeMask), false, null);
        if (store) {
            SettingStore.setIntItem(SettingStore.multiPictureSize, first);
            if (state.mode == 3) {
                SettingStore.setIntItem(SettingStore.multiPictureSize2, second);
            }
            swap.widgetSwapper.saveSwapState();
        }
    }
}
