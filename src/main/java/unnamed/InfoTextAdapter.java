/*
 * Shows LogcatLine entries in a list that grows one row at a time. setMeasureKey appends each row,
 * and binding puts third and fourth joined into the primary text and first, second and
 * width-height into the secondary line; a null item leaves the row as it was.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

public final class InfoTextAdapter extends BaseListAdapter {
    public InfoTextAdapter() {
        super(new java.util.ArrayList());
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position, Object item) {
        InfoTextHolder thisHolder = (InfoTextHolder) holder;
        LogcatLine data = (LogcatLine) item;
        if (data == null) {
            return;
        }

        String text = data.third + data.fourth;
        thisHolder.primaryText.setText(text);
        String mini = data.first + " " + data.second + " " + data.width + "-" + data.height;
        thisHolder.secondaryText.setText(mini);
    }

    @Override
    public final ViewHolderBase onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new InfoTextHolder(parent);
    }

    /** Adds a log line at the end of the list. */
    public final void setMeasureKey(LogcatLine line) {
        getItems().add(line);
        // The new item's position is the count minus one: after the third add the count is 3, so
        // position 2 is announced.
        notifyItemInserted(getItemCount() - 1);
    }
}
