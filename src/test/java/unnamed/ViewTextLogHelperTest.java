/*
 * Checks ViewTextLogHelper. createView builds a widget from a package prefix and a simple class
 * name, and gives null for an unknown class. getTextWidth gives the width of the widest text line,
 * capped by the view's width less four paddings, and 0 when there is no view.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The theme inflater builds views by class name through ViewTextLogHelper. */
@RunWith(RobolectricTestRunner.class)
public class ViewTextLogHelperTest {

    @Test
    public void createsWidgetsByNameAndGivesNullForUnknownOnes() {
        Context context = RuntimeEnvironment.getApplication();
        View view = ViewTextLogHelper.createView(ViewTextLogHelper.WIDGET_PACKAGES[0], "TextView", context, null);
        assertTrue(view instanceof TextView);
        // An unknown class gives null instead of an exception.
        assertNull(ViewTextLogHelper.createView("android.widget.", "NoSuchWidget", context, null));
    }

    @Test
    public void textWidthIsCappedByTheViewWidthLessPaddings() {
        Context context = RuntimeEnvironment.getApplication();
        TextView view = new TextView(context);
        view.setText("a rather long line of lyric text\nshort");
        view.layout(0, 0, 40, 40);
        // 40 - 10 - 10 - 5 - 5 = 10: the view is narrower than the text, so the cap decides.
        assertEquals(40 - 10 - 10 - 5 - 5, ViewTextLogHelper.getTextWidth(view, 10, 10, 5, 5), 0.001f);
        // At 4000 pixels the cap is far above any line, so the measured width of a line is
        // returned.
        view.layout(0, 0, 4000, 40);
        // The widest line counts, not the whole text.
        float longest = view.getPaint().measureText("a rather long line of lyric text");
        assertEquals(longest, ViewTextLogHelper.getTextWidth(view, 10, 10, 5, 5), 0.001f);
        // A null view gives 0.
        assertEquals(0f, ViewTextLogHelper.getTextWidth(null, 0, 0, 0, 0), 0f);
    }
}
