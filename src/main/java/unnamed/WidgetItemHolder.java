/*
 * View holder for one widget list row. It looks up the row layout, add checkbox, name text and
 * icon once by id when constructed.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixveza.R;
import com.ruffian.library.widget.RRelativeLayout;

public final class WidgetItemHolder extends ViewHolderBase {
    public final RRelativeLayout itemLayout;
    public final CheckBox addCheckBox;
    public final TextView nameText;
    public final ImageView iconView;

    public WidgetItemHolder(View view) {
        super(view);
        // Each cast throws ClassCastException if the row layout binds that id to a different view
        // type.
        itemLayout = (RRelativeLayout) findView(R.id.widget_item);
        addCheckBox = (CheckBox) findView(R.id.widget_add);
        nameText = (TextView) findView(R.id.widget_name);
        iconView = (ImageView) findView(R.id.widget_icon);
    }
}
