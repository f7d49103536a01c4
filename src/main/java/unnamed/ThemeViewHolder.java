package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixveza.R;
import com.ruffian.library.widget.RTextView;

/**
 * One theme tile. The layout id is the view type: item_theme_local has the theme's icon and an
 * update mark, item_theme_online a "new" badge; views a layout lacks stay null.
 */
public final class ThemeViewHolder extends ViewHolderBase {
    public final View rootView;
    public final ImageView previewView;
    public final TextView nameView;
    public final TextView developerView;
    public final TextView versionView;
    public final RTextView priceView;
    public final ImageView iconView;
    public final View updateView;
    public final View newBadgeView;

    public ThemeViewHolder(ViewGroup parent, int layoutRes) {
        super(parent, layoutRes);
        rootView = itemView;
        previewView = (ImageView) findView(R.id.preview_image);
        nameView = (TextView) findView(R.id.name);
        developerView = (TextView) findView(R.id.developer);
        versionView = (TextView) findView(R.id.theme_version);
        priceView = (RTextView) findView(R.id.price);
        iconView = (ImageView) findView(R.id.img_icon);
        updateView = findView(R.id.theme_update);
        newBadgeView = findView(R.id.theme_new);
    }
}
