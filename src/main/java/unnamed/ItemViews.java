/*
 * Holds the title, left and right icons, and spacer views of one item.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

public final class ItemViews {
    public TextView titleView;
    public ImageView leftIcon;
    public ImageView rightIcon;
    public Space spacer;
}
