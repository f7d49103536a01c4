/*
 * List adapter that binds IncludeMetadata items into TextItemHolder rows. The third field goes to
 * the primary text, the second to the secondary text and the fourth to the count.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

public final class TextItemBinder extends BaseListAdapter {

    public TextItemBinder(AdapterCallback callback) {
        super(callback);
    }

    @Override
    public final ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        return new TextItemHolder(parent);
    }

    @Override
    public final void bindViewHolder(ViewHolder holder, int position, Object data) {
        final TextItemHolder vh = (TextItemHolder) holder;
        IncludeMetadata item = (IncludeMetadata) data;
        // A null item leaves the recycled holder showing whatever text it last held.
        if (item == null) {
            return;
        }

        String name = item.third;
        vh.primaryText.setText(name);
        vh.secondaryText.setText(item.second);
        // String.valueOf hands setText a string, e.g. 12 becomes "12", so the number is never read
        // as a resource ID.
        vh.countText.setText(String.valueOf(item.fourth));
    }
}
