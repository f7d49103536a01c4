package unnamed;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** A holder that looks its child views up by id once and keeps them. */
public class ViewHolderBase extends ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolderBase(View itemView) {
        super(itemView);
    }

    /** Inflates layoutRes into parent's layout params, not attached. */
    public ViewHolderBase(ViewGroup parent, int layoutRes) {
        this(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    /** The child with this id, or null when the item has none. */
    public View findView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            if (view != null) {
                views.put(id, view);
            }
        }
        return view;
    }
}
