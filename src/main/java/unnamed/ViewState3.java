/*
 * Mutable record of one view's placement: the view, its index, size, offsets, alpha and
 * visibility, plus three untyped slots for extra data.
 */
package unnamed;

import android.view.View;

public final class ViewState3 {
    public Object extra;
    public int height;
    public int index;
    public Object payload;
    public Object tag;
    public int width;
    public View view;
    public int offsetX;
    public float alpha;
    public boolean visible;
    public int offsetY;
}
