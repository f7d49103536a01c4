/*
 * Checks the loader returned by ThemeUtils.getLayoutLoader. findLayout resolves a LayoutInfo, and
 * inflateLayout fills the given card and returns that same card when the layout exists. When the
 * layout does not exist, it returns null.
 */
package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.widget.FrameLayout;

import com.ixveza.R;
import com.ixveza.widget3.model.LayoutInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The widget-group layout a widget3 card asks for, and the null that sends it to its built-in one. */
@RunWith(RobolectricTestRunner.class)
public class ThemeUtilsLayoutLoaderTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void namedLayoutIsInflatedIntoTheCardAndAMissingOneGivesNull() {
        FrameLayout card = new FrameLayout(context);
        // widget_navigbar is an app layout that contains bar_list, which is then found inside the
        // card.
        LayoutInfo known = new LayoutInfo("navig", "widget_navigbar");
        assertSame(card, ThemeUtils.getLayoutLoader(context).findLayout(known).inflateLayout(card, known));
        assertNotNull(card.findViewById(R.id.bar_list));

        LayoutInfo missing = new LayoutInfo("navig", "no_such_layout");
        // A name with no layout gives null rather than an exception, so callers can fall back to
        // their own layout.
        assertNull(ThemeUtils.getLayoutLoader(context).findLayout(missing).inflateLayout(new FrameLayout(context), missing));
    }
}
