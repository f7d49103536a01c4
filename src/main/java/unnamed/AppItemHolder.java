package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixveza.R;

/**
 * A cell of an apps card's grid: the whole cell (it fills its slot), the icon and the label.
 */
public final class AppItemHolder extends ViewHolder {
    public final LinearLayout rootView;
    public final ImageView iconView;
    public final TextView nameView;

    public AppItemHolder(LinearLayout rootView) {
        super(rootView);
        this.rootView = rootView;
        this.iconView = rootView.findViewById(R.id.app_icon);
        this.nameView = rootView.findViewById(R.id.app_name);
    }

    /** A centred icon over a one-line label, filling its grid slot. */
    public static AppItemHolder create(Context context) {
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView icon = new ImageView(context);
        icon.setId(R.id.app_icon);
        cell.addView(icon, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView name = new TextView(context);
        name.setId(R.id.app_name);
        name.setSingleLine(true);
        name.setEllipsize(TextUtils.TruncateAt.END);
        name.setGravity(Gravity.CENTER);
        cell.addView(name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new AppItemHolder(cell);
    }

    /** The adapter position this holder is bound to. */
    public int getBindPosition() {
        return getBindingAdapterPosition();
    }
}
