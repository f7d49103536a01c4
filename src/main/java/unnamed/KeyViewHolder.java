package unnamed;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixveza.R;

/** One row of the key extension list: icon, title, the key (code or logcat text) and a checkbox. */
public final class KeyViewHolder extends ViewHolderBase {
    public final ImageView iconView;
    public final TextView titleText;
    public final TextView keyText;
    public final CheckBox checkBox;

    public KeyViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_key_ext);
        iconView = (ImageView) findView(R.id.icon);
        titleText = (TextView) findView(R.id.title);
        keyText = (TextView) findView(R.id.key_text);
        checkBox = (CheckBox) findView(R.id.check);
    }
}
