/*
 * Caches a list row's two text views, two icons and edit-query view, each found once by id when
 * the holder is built. findViewById leaves null any view that the row layout lacks.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ListItemViewHolder {
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView iconView;
    public final ImageView subIconView;
    public final ImageView editQueryView;

    public ListItemViewHolder(View view) {
        titleView = view.findViewById(android.R.id.text1);
        subtitleView = view.findViewById(android.R.id.text2);
        iconView = view.findViewById(android.R.id.icon1);
        subIconView = view.findViewById(android.R.id.icon2);
        editQueryView = view.findViewById(com.ixveza.R.id.edit_query);
    }
}
