package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The holder type every BaseListAdapter creates and binds. */
public class ViewHolder extends RecyclerView.ViewHolder {
    public ViewHolder(View itemView) {
        super(itemView);
    }
}
