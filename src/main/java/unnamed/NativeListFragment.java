package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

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
    public final native PageBinding createBinding(LayoutInflater inflater, ViewGroup parent);

    @Override
    public final native void s0(ItemList item);

    @Override
    public final native RecyclerView t0();

    @Override
    public final native void v0(Context context);

    public final native void x0();

    public final native void y0(int index);

}
