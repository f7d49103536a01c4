package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixveza.utils.model.SetupInfo;

/**
 * A settings page: SetupInfo rows (an ItemList) in a list. Subclasses fill the rows in
 * loadSetupItems; one with a layout of its own also says where its list is (getRecyclerView).
 */
public abstract class BaseListPage<T> extends BindingFragment {

    public abstract void loadSetupItems(ItemList itemList);

    /** The default layout is the list alone. */
    @Override
    public ViewBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        return () -> list;
    }

    public RecyclerView getRecyclerView() {
        return (RecyclerView) binding.getRoot();
    }

    @Override
    public void onViewCreated(Context context) {
        ItemList itemList = new ItemList(context);
        RecyclerView list = getRecyclerView();
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(itemList);
        itemList.itemSource = (adapter, view, position) -> ((SetupInfo) itemList.getItem(position)).performClick(itemList, position);
        loadSetupItems(itemList);
    }
}
