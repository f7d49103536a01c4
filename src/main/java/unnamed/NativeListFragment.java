/*
 * A static block loads the native side when the class initializes, before onResponse, x0 or y0 can
 * be called, since those three are declared native. loadSetupItems builds the page from one row
 * that reads the app's version name.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixveza.R;
import com.ixveza.utils.model.SetupInfo;
import com.leco.dex2c.Dex2cBridge;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The about page (SETUP_ABOUT): the version row, whose taps count in position until developer
 * mode turns on (ClickHandler2 kind 5). The other entry points stay native.
 */
public class NativeListFragment extends BaseListPage<AboutPageBinding> implements SetupActionListener {

    static {
        Dex2cBridge.ensureLoaded();
    }

    public int position = 0;
    public JSONObject params;
    public ApiClient adapter;

    @Override
    public final native void onResponse(int code, String message, JSONObject response, TaggedValue value);

    @Override
    public final void loadSetupItems(ItemList item) {
        String version;
        try {
            // Any failure looking up the package info leaves the version null, and the row is
            // built with a null title.
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            version = null;
        }
        ArrayList list = new ArrayList<>();
        // The lambda ignores its list and index arguments and builds a new ClickHandler2 on each
        // tap, passing a null view.
        list.add(SetupInfo.build(SetupInfo.SetupType.IMAGE, R.string.setup_about_version)
                .setIcon(R.drawable.icon_setup_about).setSelectTitle(version)
                .setOnClick((items, index) -> new ClickHandler2(this, context, (byte) 5).onClick(null)));
        item.setItems(list);
    }

    public final native void x0();

    public final native void y0(int index);

}
