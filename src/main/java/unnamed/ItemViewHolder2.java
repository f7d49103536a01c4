/*
 * Holds an item view's image and title views, looked up through the base class's findView.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder2
        extends ViewHolderBase {

    /**
     * Field initializers run after super(view) returns, so findView already has the item view to
     * search.
     */
    public final ImageView icon = (ImageView) findView(com.ixveza.R.id.widget_image);
    public final TextView title = (TextView) findView(com.ixveza.R.id.widget_name);

    public ItemViewHolder2(View view) {
        super(view);
    }
}
