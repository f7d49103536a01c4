/*
 * Checks Gravity2's orientation-dependent slot lookup and its small numeric helpers. MMKV is
 * initialised and AnalyticsEvents.initialized is set before any slot is read. Switching
 * Robolectric qualifiers between land and port changes which enum arrays getTaskViewIds and
 * getSlots return. A widget key set on a landscape slot is not seen by the matching portrait slot.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.ixveza.utils.enums.FloatViewId;
import com.ixveza.utils.enums.FloatViewIdVer;
import com.ixveza.utils.enums.TaskViewId;
import com.ixveza.utils.enums.TaskViewIdVer;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Gravity2Test {

    /** Landscape and portrait each have their own embed and float slots with their own settings. */
    @Test
    public void slotsFollowTheOrientation() {
        Context context = RuntimeEnvironment.getApplication();
        MMKV.initialize(context);
        AnalyticsEvents.initialized = true;

        RuntimeEnvironment.setQualifiers("land");
        assertSame(TaskViewId.TASK_VIEW_1, Gravity2.getTaskViewIds(context)[0]);
        assertSame(FloatViewId.FLOAT_VIEW_1, Gravity2.getSlots(context)[0]);
        // The key written here on the first landscape slot later shows that the two orientations
        // keep separate settings.
        Gravity2.getSlots(context)[0].setWidgetKey(42);

        RuntimeEnvironment.setQualifiers("port");
        assertSame(TaskViewIdVer.values()[0], Gravity2.getTaskViewIds(context)[0]);
        FloatViewSlot portrait = Gravity2.getSlots(context)[0];
        assertSame(FloatViewIdVer.values()[0], portrait);
        assertEquals(0, portrait.getWidgetKey());
        assertEquals(42, FloatViewId.FLOAT_VIEW_1.getWidgetKey());
    }

    /** Kinds coded 1..n switch on 0..n-1; a field-wise hash step adds the value's hash then multiplies. */
    @Test
    public void kindOrdinalsAndHashSteps() {
        // Both map a 1-based code to a 0-based index: 1 gives 0 and 3 gives 2.
        assertEquals(0, Gravity2.styleIndex(1));
        assertEquals(2, Gravity2.toIndex(3));
        // combineHash(h, m, v) is (h + v.hashCode()) * m, with null adding nothing, so 7 and 31
        // give 217 for null.
        assertEquals((7 + "a".hashCode()) * 31, Gravity2.combineHash(7, 31, "a"));
        assertEquals(7 * 31, Gravity2.combineHash(7, 31, null));
        // join places the first string, the first number, the last string and then the second
        // number.
        assertEquals("position: 5. size:3", Gravity2.join("position: ", 5, 3, ". size:"));
    }
}
