/*
 * Row holder that finds a text view and a check view in the item layout once, at construction.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.ixveza.R;

public final class TrackSelectionViewHolder extends ViewHolder {

    public final TextView textView;
    public final View checkView;

    public TrackSelectionViewHolder(View itemView) {
        super(itemView);
        // Below API 26 the row is made focusable explicitly.
        if (Build.VERSION.SDK_INT < 26) {
            itemView.setFocusable(true);
        }
        textView = itemView.findViewById(R.id.exo_text);
        checkView = itemView.findViewById(R.id.exo_check);
    }
}
