package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixveza.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The task-view slot masks that the split-screen cards rest on. */
@RunWith(RobolectricTestRunner.class)
public class CompatHelpersTest {

    @Test
    public void slotIdsAndMasksMapBothWays() {
        assertEquals(4, CompatHelpers.taskViewToBit(R.id.task_view3));
        assertEquals(5, CompatHelpers.normalizeTaskView(13));
        assertEquals(R.id.task_view2, CompatHelpers.bitToTaskView(2));
        // Two bits name no single view.
        assertEquals(0, CompatHelpers.bitToTaskView(6));
        assertTrue(CompatHelpers.hasTaskViewBit(R.id.task_view1, 5));
        assertFalse(CompatHelpers.hasTaskViewBit(R.id.task_view2, 5));
    }

    @Test
    public void allowedMaskFollowsTheConcurrencyMode() {
        int[] ids = {R.id.task_view1, R.id.task_view2, R.id.task_view3};
        // Mode 2: at most one of view1/view2.
        assertEquals(1, CompatHelpers.computeAllowedMask(5, 2, ids));
        assertEquals(0, CompatHelpers.computeAllowedMask(7, 2, ids));
        // Mode 3: first and last slot only; the middle bit is cleared.
        assertEquals(5, CompatHelpers.computeAllowedMask(7, 3, ids));
        assertEquals(0, CompatHelpers.computeAllowedMask(7, 1, ids));
    }

    @Test(expected = IllegalArgumentException.class)
    public void hexDigitRejectsNonHex() {
        assertEquals(15, CompatHelpers.hexDigitValue('F'));
        CompatHelpers.hexDigitValue('g');
    }
}
