/*
 * Drives a DraggableFloatTouchListener by hand with synthetic MotionEvents against the
 * WindowRootLayout of a FloatingWindow. In the first test, a DOWN over an enabled child that
 * consumes touches makes that child the touchedView and forwards the gesture to it until UP clears
 * it. A DOWN over a disabled child or over empty space returns false, and the following MOVE sets
 * the window's layoutParams from the finger's travel. The second test shows that a child which
 * declines the DOWN still leaves a clean drag. dragListener sets the listener's window and root
 * fields directly.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.hjq.window.WindowRootLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A floating window's touches: a child under the finger gets the gesture, elsewhere the window is dragged. */
@RunWith(RobolectricTestRunner.class)
public class DraggableFloatTouchListenerTest {

    /**
     * Down time, event time and meta state are all 0; only the action and the coordinates vary
     * between calls.
     */
    private static MotionEvent event(int action, float x, float y) {
        return MotionEvent.obtain(0L, 0L, action, x, y, 0);
    }

    @Test
    public void childUnderFingerTakesGestureAndEmptySpaceDragsWindow() {
        Context context = RuntimeEnvironment.getApplication();
        FloatingWindow window = new FloatingWindow(context);
        WindowRootLayout root = window.decorView;
        List<Integer> childActions = new ArrayList<>();
        View child = new View(context) {
            @Override
            public boolean onTouchEvent(MotionEvent e) {
                childActions.add(e.getActionMasked());
                return true;
            }
        };
        root.addView(child);
        // Layout is set by hand because nothing is attached to a real window. The root spans 400
        // by 300 and the child covers the top-left 100 by 100, so (50, 50) hits the child and
        // (300, 200) does not.
        root.layout(0, 0, 400, 300);
        child.layout(0, 0, 100, 100);
        DraggableFloatTouchListener listener = dragListener(window);

        // true means the listener consumed the DOWN on the child's behalf.
        assertTrue(listener.onTouch(root, event(MotionEvent.ACTION_DOWN, 50, 50)));
        assertSame(child, listener.touchedView);
        listener.onTouch(root, event(MotionEvent.ACTION_UP, 50, 50));
        assertEquals(List.of(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP), childActions);
        assertNull(listener.touchedView);

        // A disabled child is not touchable: the gesture drags the window instead.
        child.setEnabled(false);
        assertFalse(listener.onTouch(root, event(MotionEvent.ACTION_DOWN, 50, 50)));
        assertNull(listener.touchedView);

        child.setEnabled(true);
        assertFalse(listener.onTouch(root, event(MotionEvent.ACTION_DOWN, 300, 200)));
        // The finger travels from (300, 200) to (600, 400), that is (300, 200). The window ends at
        // exactly that travel, which fits a window starting at 0, 0.
        assertTrue(listener.onTouch(root, event(MotionEvent.ACTION_MOVE, 600, 400)));
        assertEquals(300, window.layoutParams.x);
        assertEquals(200, window.layoutParams.y);
        // The child still holds only the first DOWN and UP, so neither the disabled-child gesture
        // nor the drag reached it.
        assertEquals(2, childActions.size());
    }

    @Test
    public void childThatLetsTheDownGoLeavesTheDragWithoutAJump() {
        Context context = RuntimeEnvironment.getApplication();
        FloatingWindow window = new FloatingWindow(context);
        WindowRootLayout root = window.decorView;
        View label = new View(context); // enabled, but takes no touches
        root.addView(label);
        root.layout(0, 0, 400, 300);
        label.layout(100, 50, 300, 150);
        DraggableFloatTouchListener listener = dragListener(window);

        // The label lies under (150, 100) but does not consume the DOWN, so the listener returns
        // false and sets no touchedView.
        assertFalse(listener.onTouch(root, event(MotionEvent.ACTION_DOWN, 150, 100)));
        assertNull(listener.touchedView);
        // The travel from (150, 100) to (650, 500) is (500, 400), and the window lands exactly
        // there. This shows the DOWN over the label still served as the drag origin.
        assertTrue(listener.onTouch(root, event(MotionEvent.ACTION_MOVE, 650, 500)));
        assertEquals(500, window.layoutParams.x);
        assertEquals(400, window.layoutParams.y);
    }

    /** The window's drag listener, as the window's own root hands it the touches. */
    private static DraggableFloatTouchListener dragListener(FloatingWindow window) {
        // Built as an empty anonymous subclass, with floatWindow and rootLayout assigned directly
        // rather than through the window.
        DraggableFloatTouchListener listener = new DraggableFloatTouchListener() {
        };
        listener.floatWindow = window;
        listener.rootLayout = window.decorView;
        return listener;
    }
}
