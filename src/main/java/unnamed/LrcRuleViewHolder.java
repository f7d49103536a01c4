/*
 * Row holder that inflates the item_lrcrule layout through ViewHolderBase and keeps its tips text,
 * icon and title views, so binding code avoids repeated findViewById lookups.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixveza.R;

public final class LrcRuleViewHolder extends ViewHolderBase {
    public final TextView tipsView;
    public final ImageView iconView;
    public final TextView titleView;

    public LrcRuleViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_lrcrule);
        this.tipsView = (TextView) this.itemView.findViewById(R.id.tips);
        this.iconView = (ImageView) this.itemView.findViewById(R.id.icon);
        this.titleView = (TextView) this.itemView.findViewById(R.id.title);
    }
}
