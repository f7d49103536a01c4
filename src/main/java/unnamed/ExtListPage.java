/*
 * Lists key extension groups requested through ApiClient and lets the user add one after a
 * confirmation. loadData sends a METHOD_KEY_EXT request with this page as the listener. onResponse
 * turns the returned list into ItemGroup objects, each holding the KeyExtInfo entries built from
 * its ext_list, and hands them to the adapter. onDestroy clears the client's listener and drops
 * the client before the base cleanup.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.ixveza.R;
import com.ixveza.service.LogcatService;
import com.ixveza.utils.model.KeyExtInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ExtListPage extends ListPage implements SetupActionListener {
    /**
     * Replaced on every loadData call; null after onDestroy.
     */
    public ApiClient loader;

    @Override
    public final BaseListAdapter createAdapter(Context context) {
        ExtListAdapter adapter = new ExtListAdapter(null);
        adapter.itemSource = this;
        return adapter;
    }

    @Override
    public final void onItemClick(BaseListAdapter adapter, View view, int position) {
        ItemGroup item = (ItemGroup) adapter.getItem(position);

        // The dialog shows only when a context exists and LogcatService reports log permission;
        // otherwise the tap does nothing. The cancel label sits on the ok-button slot, and the
        // confirm button runs ClickCallback with the tapped group.
        if (this.context != null && LogcatService.checkLogPermission(this.context)) {
            ItemFactory dialog = new ItemFactory(this.context);
            dialog.setTitle(R.string.msg_tips);
            dialog.setMessage(R.string.dialog_ol_ext_add_tips);
            ItemFactory cancelDialog = (ItemFactory) dialog.setOkButton(R.string.msg_cancel, null);
            ItemFactory okDialog = (ItemFactory) cancelDialog.setOtherButton(R.string.msg_sure, new ClickCallback(this, item, (byte) 11));
            okDialog.show();
        }
    }

    @Override
    public final void loadData() {
        this.loader = new ApiClient();
        this.loader.setListener(this);
        ApiClient client = this.loader;
        JSONObject params = new JSONObject();
        client.request(ApiMethod.METHOD_KEY_EXT, params, null, false);
    }

    @Override
    public final boolean isEditable() {
        return true;
    }

    @Override
    public final boolean onDestroy() {
        ApiClient loader = this.loader;
        if (loader != null) {
            loader.setListener(null);
            this.loader = null;
        }
        super.onDestroy();
        return true;
    }

    @Override
    public final void onResponse(int code, String message, JSONObject jsonResult, TaggedValue taggedValue) throws JSONException {
        // Loading ends whatever the outcome. An error code or a missing body shows the server
        // message as a toast.
        this.setLoading(false);

        if (code != 0 || jsonResult == null) {
            ToastUtils.showMessage(this.context, message, 2);
            return;
        }

        if (taggedValue.method == ApiMethod.METHOD_KEY_EXT) {
            ArrayList items = new ArrayList();
            // A missing list key throws JSONException out of this method.
            JSONArray list = jsonResult.getJSONArray("list");

            for (int i = 0; i < list.length(); i++) {
                // Each group is parsed on its own. A missing field, or an event_type that
                // EventType.valueOf doesn't know, skips that whole group, and the loop goes on
                // with the next one.
                try {
                    String name = list.getJSONObject(i).getString("name");
                    String icon = list.getJSONObject(i).getString("icon");
                    String title = list.getJSONObject(i).getString("support_car");
                    ArrayList keyExtInfos = new ArrayList();
                    ItemGroup group = new ItemGroup(icon, name, title, keyExtInfos);

                    JSONArray extList = list.getJSONObject(i).getJSONArray("ext_list");
                    for (int j = 0; j < extList.length(); j++) {
                        String extLogcat = extList.getJSONObject(j).getString("logcat");
                        String eventTypeStr = extList.getJSONObject(j).getString("event_type");
                        KeyExtInfo keyExtInfo = new KeyExtInfo(extLogcat, KeyExtInfo.EventType.valueOf(eventTypeStr));
                        keyExtInfos.add(keyExtInfo);
                    }
                    items.add(group);
                } catch (Exception e) {
                    // do nothing
                }
            }
            // An empty result leaves the adapter's current items in place.
            if (this.listAdapter != null && !items.isEmpty()) {
                ExtListAdapter adapter = (ExtListAdapter) this.listAdapter;
                adapter.setItems(items);
            }
        }
    }

    @Override
    public final String getTitle() {
        return AppUtils.getStringSafe(R.string.dialog_ol_ext_title);
    }

    protected ExtListPage() {
        super(null);
    }
}
