package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.leco.dex2c.Dex2cBridge;

import org.json.JSONObject;

/**
 * Behavior lives in native code; the Java side only declares the entry points.
 */
public class NativeListFragment extends BaseListPage<ListEntry> implements SetupActionListener {

    static {
        // The native library must be loaded before any native method runs. This block loads it
        // when the class is initialized.
        Dex2cBridge.ensureLoaded();
    }

    public int position = 0;
    public JSONObject params;
    public ApiClient adapter;

    @Override
    public final native void onResponse(int code, String message, JSONObject response, TaggedValue value);

    @Override
    public final native ViewBinding createBinding(LayoutInflater inflater, ViewGroup parent);

    @Override
    public final native void loadSetupItems(ItemList item);

    @Override
    public final native RecyclerView getRecyclerView();

    @Override
    public final native void onViewCreated(Context context);

    public final native void x0();

    public final native void y0(int index);

}
