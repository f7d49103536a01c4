/*
 * A mutable holder that pairs a fixed View with its width, height and four edge offsets.
 */
package unnamed;

import android.view.View;

public final class ViewOffsetHolder {
    public int width;
    public int height;
    public int rightOffset;
    public int topOffset;
    public int leftOffset;
    public int bottomOffset;
    public final View view;

    public ViewOffsetHolder(View view) {
        this.view = view;
    }
}
