/*
 * Interface for a popup list that callers position, size, fill through an adapter and style, and
 * whose selection, height, title, background and showing state they can read back or end by
 * dismissing it.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ListAdapter;

public interface PopupController {
    int getSelectedPosition();

    void setHorizontalOffset(int offset);

    void setVerticalOffset(int offset);

    void setBounds(int first, int second);

    boolean isShowing();

    void setWidth(int width);

    void setAdapter(ListAdapter adapter);

    CharSequence getTitle();

    void setTitle(CharSequence title);

    int getHeight();

    Drawable getBackground();

    void dismiss();

    void setBackgroundDrawable(Drawable drawable);
}
