/*
 * On click, prepares the floating widgets in a BaseSwap's layout state and then triggers a swap.
 * BaseSwap.getMultiCount() sets how many are prepared: 1 prepares the first, 2 the first two, 3
 * all three, and any other count none. Null slots are skipped. The stored slot byte is then
 * written to swapMode, and the gesture handler applies the pending update with false.
 */
package unnamed;

import android.view.View;

import com.ixveza.widget.base.swap.BaseSwap;

public final class SwapButtonClickListener implements View.OnClickListener {
    public final byte slot;
    public final BaseSwap swap;
    public SwapButtonClickListener(BaseSwap swap, int slot) {
        this.swap = swap;
        // The cast keeps only values from -128 to 127 unchanged; larger ints wrap around.
        this.slot = (byte) slot;
    }

    @Override
    public final void onClick(View view) {
        BaseSwap swap = this.swap;
        LayoutState slots = swap.layoutState;

        FloatWidget dataSlot1 = slots.firstWidget;

        FloatWidget dataSlot2 = slots.secondWidget;

        FloatWidget dataSlot3 = slots.thirdWidget;

        int count = BaseSwap.getMultiCount();
        if (count != 1) {
            if (count == 2) {
                if (dataSlot1 != null) {
                    dataSlot1.prepareSwap();
                }
                if (dataSlot2 != null) {
                    dataSlot2.prepareSwap();
                }
            } else if (count == 3) {
                if (dataSlot1 != null) {
                    dataSlot1.prepareSwap();
                }
                if (dataSlot2 != null) {
                    dataSlot2.prepareSwap();
                }
                if (dataSlot3 != null) {
                    dataSlot3.prepareSwap();
                }
            }
        } else if (dataSlot1 != null) {
            dataSlot1.prepareSwap();
        }
        // The swap runs whatever the count was, after any preparation.
        // The divider's number picks the pair: 2 swaps the second and third window, else the first two.
        slots.swapMode = slot;
        swap.gestureHandler.applyPendingUpdate(false);
    }
}
