package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding of a settings list page: the list of its rows. */
public final class SetupListBinding implements ViewBinding {
    public final RecyclerView list;

    public SetupListBinding(RecyclerView list) {
        this.list = list;
    }

    @Override
    public View getRoot() {
        return list;
    }
}
