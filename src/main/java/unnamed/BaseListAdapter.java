package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * A RecyclerView adapter over a plain item list. Subclasses create and bind holders; taps go to
 * itemSource and long presses to itemListener, each with this adapter and the item's position.
 */
public abstract class BaseListAdapter extends RecyclerView.Adapter<ViewHolder> {
    private List items;
    public ItemClickListener itemSource;
    public ItemLongClickHandler itemListener;

    public BaseListAdapter(List items) {
        this.items = items == null ? Collections.emptyList() : items;
    }

    public List getItems() {
        return items;
    }

    /** Replaces the whole list; null empties it. */
    public void setItems(List items) {
        this.items = items == null ? Collections.emptyList() : items;
        notifyDataSetChanged();
    }

    /** Replaces the item at position; the list must be modifiable. */
    public void setItem(int position, Object item) {
        items.set(position, item);
        notifyItemChanged(position);
    }

    /** The item at position, or null outside the list. */
    public Object getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public abstract ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(ViewHolder holder, int position, Object item);

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = onCreateViewHolder(parent.getContext(), parent, viewType);
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (itemSource != null && position != RecyclerView.NO_POSITION) {
                itemSource.onItemClick(this, v, position);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            return itemListener != null && position != RecyclerView.NO_POSITION
                    && itemListener.accept(this, position);
        });
        return holder;
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        onBindViewHolder(holder, position, getItem(position));
    }

    /** The page or dialog the adapter serves, and its host; both are cleared on release. */
    public Object owner;
    public Object host;
    private RecyclerView attachedTo;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        attachedTo = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        attachedTo = null;
    }

    /** The context of the list the adapter is attached to, or null while detached. */
    public Context getContext() {
        return attachedTo == null ? null : attachedTo.getContext();
    }

    /** The view type of the item at position in list; one type unless a subclass says more. */
    public int getItemViewType(int position, List list) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return getItemViewType(position, items);
    }

    /** Shows a copy of list (null empties it), so later changes to the caller's list stay out. */
    public void submitList(List list) {
        setItems(list == null ? null : new java.util.ArrayList(list));
    }

    /** Removes the first item equal to item, if the list holds it; the list must be modifiable. */
    public void removeItem(Object item) {
        int position = items.indexOf(item);
        if (position >= 0) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }
}
