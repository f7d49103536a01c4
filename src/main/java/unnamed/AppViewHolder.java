/*
 * Binds a list row view by finding its app icon and app name views once, so later binding can
 * reuse them without further lookups.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixveza.R;

public final class AppViewHolder extends ViewHolderBase {
    public final ImageView appIcon;
    public final TextView appName;

    public AppViewHolder(View view) {
        super(view);
        appIcon = (ImageView) findView(R.id.app_icon);
        appName = (TextView) findView(R.id.app_name);
    }
}
