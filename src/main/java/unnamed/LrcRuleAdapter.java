/*
 * Binds lyric rule entries to list rows and tells the owning dialog which row holds the selected
 * rule. A row is selected when it matches the saved rule, or the default rule when none is saved,
 * and its icon comes from Glide or falls back to a built-in music icon.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixveza.utils.model.LrcRuleInfo;

import java.util.ArrayList;
import java.util.List;

public final class LrcRuleAdapter extends BaseListAdapter {
    /**
     * Despite its name, this holds the dialog; binding the selected row writes that row's view and
     * rule into it.
     */
    public final LrcRuleDialog adapter;

    public LrcRuleAdapter(LrcRuleDialog lrcRuleFragment) { super(new ArrayList<>()); this.adapter = lrcRuleFragment; }

    public final void addItem(Object item) {
        getItems().add(item);
        // Notifies at the new last index, for example position 3 after the fourth item is added.
        notifyItemInserted(getItems().size() - 1);
    }

    public final void addItems(List items) {
        // The start is read before adding, so 5 existing items plus 3 new ones notify positions 5
        // to 7.
        int start = getItems().size();
        getItems().addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    @Override
    public final ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new LrcRuleViewHolder(parent);
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int position, Object item) {
        LrcRuleViewHolder viewHolderBase = (LrcRuleViewHolder) viewHolder;
        View itemView = viewHolderBase.itemView;
        LrcRuleInfo player = (LrcRuleInfo) item;
        ImageView iconImageView;
        // A null item binds nothing, so the row keeps whatever it showed before.
        if (player != null) {
            player.setCheck(LrcRuleDialog.loadSavedRule() == null && player.equals(LrcRuleDialog.DEFAULT_RULE) || player.equals(LrcRuleDialog.loadSavedRule()));
            if (player.isCheck()) {
                itemView.setSelected(true);
                this.adapter.rootView = itemView;
                this.adapter.rule = player;
            } else {
                itemView.setSelected(false);
            }

            TextView titleTxt = viewHolderBase.titleView;
            iconImageView = viewHolderBase.iconView;
            titleTxt.setText(player.getPlayer());
            viewHolderBase.tipsView.setText(player.getUser());
            if (TextUtils.isEmpty(player.getIcon())) {
                iconImageView.setImageResource(com.ixveza.R.drawable.icon_music);
                return;
            }
            try {
                // Glide is not started for a destroyed activity, and the error drawable covers a
                // failed load.
                if (!AppUtils.isActivityDestroyed(itemView.getContext())) {
                    com.bumptech.glide.Glide.with(iconImageView).load(player.getIcon()).error(com.ixveza.R.drawable.icon_music).into(iconImageView);
                }
            } catch (Exception e) {
                // the icon is optional, a failed load keeps the current image
            }
        }
    }

}
