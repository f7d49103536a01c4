/*
 * Static pass-throughs to three View methods: setting gesture exclusion rectangles, getting the
 * accessibility delegate, and saving styleable attribute data. Each forwards its arguments
 * unchanged and returns what the View method returns.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

public abstract class ViewUtils2 {
    public static void setGestureExclusionRects(View view, List<Rect> exclusionRects) {
        view.setSystemGestureExclusionRects(exclusionRects);
    }

    public static View.AccessibilityDelegate getAccessibilityDelegate(View view) {
        return view.getAccessibilityDelegate();
    }

    public static void saveStyleableAttributes(View view, Context context, int[] attrs, AttributeSet set, TypedArray a, int defStyleAttr, int defStyleRes) {
        view.saveAttributeDataForStyleable(context, attrs, set, a, defStyleAttr, defStyleRes);
    }
}
