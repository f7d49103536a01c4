package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import com.ixveza.widget3.model.LayoutInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemeUtilsLayoutLoaderTest {

    /** A widget3 card with a named layout inflates it; an unknown name gives null (built-in layout). */
    @Test
    public void cardLayoutByNameOrNothing() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout card = new FrameLayout(context);
        LayoutInfo known = new LayoutInfo("group", "widget2_tire_pressure_4x1");
        assertNotNull(ThemeUtils.getLayoutLoader(context).findLayout(known).inflateLayout(card, known));
        assertEquals(1, card.getChildCount());

        LayoutInfo missing = new LayoutInfo("group", "no_such_layout");
        assertNull(ThemeUtils.getLayoutLoader(context).findLayout(missing).inflateLayout(card, missing));
        assertEquals(1, card.getChildCount());
    }
}
