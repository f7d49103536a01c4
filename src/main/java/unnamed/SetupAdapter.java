package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixveza.R;
import com.ixveza.activity.SetupActivity;
import com.ixveza.theme.ThemeManager;
import com.ixveza.utils.model.SetupInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The side list of the settings screen (landscape): one entry per page, icon over title. A tap
 * shows that page in the pager and marks the entry as selected.
 */
public final class SetupAdapter extends RecyclerView.Adapter<SetupAdapter.Holder> {

    public final SetupActivity activity;
    private final ArrayList<SetupInfo> items = new ArrayList<>();
    private RecyclerView recyclerView;
    public int selected;
    /** Set while the screen takes taps; cleared when the screen goes. */
    public Object clickListener;
    /** Bound entries, themed again when day/night changes, pooled ones too. */
    private final ThemeSet themeSet = new ThemeSet();

    public SetupAdapter(SetupActivity activity) {
        this.activity = activity;
        ThemeManager.registerThemeListener(activity, themeSet);
    }

    public List<SetupInfo> getItems() {
        return items;
    }

    public void add(SetupInfo info) {
        items.add(info);
        notifyItemInserted(items.size() - 1);
    }

    public void remove(SetupInfo info) {
        int i = items.indexOf(info);
        if (i >= 0) {
            items.remove(i);
            if (i < selected) {
                selected--;
            }
            if (selected >= items.size()) {
                selected = Math.max(0, items.size() - 1);
            }
            notifyItemRemoved(i);
        }
    }

    /** Marks the entry at position as the shown page. */
    public void select(int position) {
        int old = selected;
        selected = position;
        notifyItemChanged(old);
        notifyItemChanged(position);
    }

    public void scrollToPosition(int position) {
        if (recyclerView != null && position >= 0) {
            recyclerView.scrollToPosition(position);
        }
    }

    public void clearListener(Object owner) {
        clickListener = null;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView rv) {
        recyclerView = rv;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView rv) {
        recyclerView = null;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setup_side, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        SetupInfo info = items.get(position);
        themeSet.register(holder.itemView);
        holder.icon.setImageResource(info.getIcon());
        holder.title.setText(info.getTitle());
        holder.itemView.setSelected(position == selected);
        holder.itemView.setOnClickListener(v -> onItemClick(holder.getBindingAdapterPosition()));
    }

    /** Taps before the listener is set, or after the screen is gone, are ignored. */
    private void onItemClick(int position) {
        if (clickListener == null || position == RecyclerView.NO_POSITION) {
            return;
        }
        if (activity.viewPager != null) {
            activity.viewPager.setCurrentItem(position, false);
        }
        select(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;

        Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.setup_side_icon);
            title = itemView.findViewById(R.id.setup_side_title);
        }
    }
}
