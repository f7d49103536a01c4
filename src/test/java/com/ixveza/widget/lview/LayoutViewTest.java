/*
 * A LayoutView built from an attribute set loads the layout named by layoutViewName as its single
 * child. When the name matches no layout, it shows one red TextView with the layout_view_fail
 * message formatted with "LayoutView".
 */
package com.ixveza.widget.lview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ixveza.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A theme layout names another layout to load in its place; a name that does not load shows why. */
@RunWith(RobolectricTestRunner.class)
public class LayoutViewTest {

    /**
     * Builds the view as layout inflation would, with the layout name given as the layoutViewName
     * attribute.
     */
    private static LayoutView layoutView(Activity activity, String name) throws Exception {
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.layoutViewName, name).build();
        return new LayoutView(activity, attrs);
    }

    @Test
    public void namedLayoutIsInflatedAndAnUnknownNameShowsTheFailureText() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        LayoutView loaded = layoutView(activity, "widget3_statusbar");
        assertEquals(1, loaded.getChildCount());
        // Finding user_nick shows that the child's content came from the named layout.
        assertNotNull(loaded.findViewById(R.id.user_nick));

        LayoutView missing = layoutView(activity, "no_such_layout");
        // An unknown name still yields exactly one child, the failure text.
        assertEquals(1, missing.getChildCount());
        TextView failure = (TextView) missing.getChildAt(0);
        assertEquals(Color.RED, failure.getCurrentTextColor());
        assertEquals(activity.getString(R.string.layout_view_fail, "LayoutView"), failure.getText().toString());
    }
}
