/*
 * Looks up each view of a settings row once, when the holder is made, and keeps it in a final
 * field. Binding code then reads these fields instead of searching the row's tree again.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.ixveza.R;
import com.ruffian.library.widget.RRelativeLayout;

/**
 * One settings row (title, image or switch layout). Views a layout lacks stay null: a title row
 * has only its title.
 */
public final class SetupItemHolder extends ViewHolderBase {
    public final View rootView;
    public final View divider;
    public final TextView title;
    public final RRelativeLayout card;
    public final TextView tips;
    public final ImageView icon;
    public final TextView selectTitle;
    public final ImageView appIcon;
    public final ImageView rightIcon;
    public final SwitchCompat switchView;

    /**
     * rootView is the same view handed to the base class.
     */
    public SetupItemHolder(View view) {
        super(view);
        rootView = view;
        // divider stays an untyped View, while the other lookups are cast to their widget types,
        // so a layout with another widget under one of these ids fails with ClassCastException
        // here.
        divider = findView(R.id.setup_item_divider);
        title = (TextView) findView(R.id.setup_item_title);
        card = (RRelativeLayout) findView(R.id.setup_item_card);
        tips = (TextView) findView(R.id.tips);
        icon = (ImageView) findView(R.id.setup_item_icon);
        selectTitle = (TextView) findView(R.id.setup_item_select_title);
        appIcon = (ImageView) findView(R.id.app_icon);
        rightIcon = (ImageView) findView(R.id.setup_item_right_icon);
        switchView = (SwitchCompat) findView(R.id.setup_item_switch);
    }
}
