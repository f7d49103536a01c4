package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixveza.R;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The membership offers of the VIP dialog. Each item is a StringRecord as VipDialog builds it:
 * title = id, subtitle = name, description = price, format = old price, group = time,
 * host = background colour, source = quantity, extra = tips. The row the dialog (the owner)
 * marks stays selected.
 */
public final class VipItemAdapter extends BaseListAdapter {
    private final Map<android.view.View, Drawable> defaultBackgrounds = new WeakHashMap<>();

    public VipItemAdapter(VipDialog owner) {
        super(new ArrayList<>());
        this.owner = owner;
    }

    @Override
    public ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        ViewHolderBase row = new ViewHolderBase(parent, R.layout.item_vip);
        defaultBackgrounds.put(row.itemView, row.itemView.getBackground());
        return row;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, Object item) {
        ViewHolderBase row = (ViewHolderBase) holder;
        StringRecord offer = (StringRecord) item;
        ((TextView) row.findView(R.id.name)).setText(offer.subtitle);
        ((TextView) row.findView(R.id.price)).setText(offer.description);
        TextView oldPrice = (TextView) row.findView(R.id.vip_price_old);
        oldPrice.setText(offer.format);
        oldPrice.setPaintFlags(oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        ((TextView) row.findView(R.id.vip_time)).setText(offer.group);
        ((TextView) row.findView(R.id.tips)).setText(offer.extra);
        // An unreadable colour leaves the layout's background.
        row.itemView.setBackground(defaultBackgrounds.get(row.itemView));
        if (!TextUtils.isEmpty(offer.host)) {
            try {
                row.itemView.setBackground(new ColorDrawable(Color.parseColor(offer.host)));
            } catch (IllegalArgumentException ignored) {
            }
        }
        VipDialog dialog = (VipDialog) owner;
        boolean selected = dialog != null && dialog.selectedIndex == position;
        row.itemView.setSelected(selected);
        if (selected) {
            dialog.selectedView = row.itemView;
        }
    }
}
