/*
 * Turns on rounded-corner clipping for views. It stores a radius under the corner_radius_helper
 * tag and attaches the shared CornerOutlineProvider. setCornerRadius does this from code and
 * undoes it for a radius of 0 or less. readCornerRadius does it from the layout attributes in
 * attrs and frees the TypedArray on both the normal and the failing path. setCornerRadius stores
 * the tag as a Float, while readCornerRadius stores it as an Integer.
 */
package unnamed;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.ixveza.R;

import java.util.concurrent.ExecutorService;

public abstract class CornerRadiusHelper
{

    /**
     * A single provider instance is shared by every view configured here.
     */
    public static final CornerOutlineProvider outlineProvider = new CornerOutlineProvider();

    public static void setCornerRadius(View view, float radius)
    {
        // The tag is set before the branch. For a radius of 0 or below it is reset to null, so a
        // non-positive radius leaves no tag behind.
        view.setTag(R.id.corner_radius_helper, Float.valueOf(radius));
        if(radius > 0.0F)
        {
            view.setOutlineProvider(outlineProvider);
            view.setClipToOutline(true);
            // invalidateOutline forces the outline to be rebuilt with the new radius, even when
            // this provider was already attached.
            view.invalidateOutline();
        } else
        {
            view.setOutlineProvider(null);
            view.setClipToOutline(false);
            view.setTag(R.id.corner_radius_helper, null);
        }
    }

    public static void readCornerRadius(ViewGroup vgroup, AttributeSet attrs, int defStyleAttr)
            throws Exception
    {
        TypedArray array = vgroup.getContext().obtainStyledAttributes(attrs, StyleableAttrs2.CORNER_RADIUS, defStyleAttr, 0);
        try {
            // getDimensionPixelOffset truncates, so 7.8px becomes 7. If the value is missing or
            // rounds to 0, nothing on the view changes and any earlier clipping stays as it was.
            int i = array.getDimensionPixelOffset(0, 0);
            if (i > 0) {
                vgroup.setTag(R.id.corner_radius_helper, Integer.valueOf(i));
                vgroup.setOutlineProvider(outlineProvider);
                vgroup.setClipToOutline(true);
            }
        }
        catch (Throwable throwable) {
            // On failure the array is still freed. A second failure during freeing is attached as
            // suppressed, so the caller sees the first one.
            if (array != null) {
                try {
                    if (array instanceof AutoCloseable) {
                        ((AutoCloseable) array).close();
                    } else if (array instanceof ExecutorService) {
                        ExecutorCloser.close((ExecutorService) array);
                    } else {
                        array.recycle();
                    }
                }
                catch (Throwable suppressed) {
                    throwable.addSuppressed(suppressed);
                }
            }
            throw throwable;
        }
        // TypedArray is AutoCloseable only on newer platform levels, which is why there is a
        // recycle fallback.
        if (array instanceof AutoCloseable) {
            ((AutoCloseable) array).close();
        } else if (array instanceof ExecutorService) {
            ExecutorCloser.close((ExecutorService) array);
        } else {
            array.recycle();
        }
    }
}
