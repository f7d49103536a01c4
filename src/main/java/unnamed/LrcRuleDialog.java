/*
 * A list dialog of lyric rules fetched from a remote API. loadData sends a METHOD_LRC_RULE_LIST
 * request with this dialog as listener. onResponse turns the reply's lrclist array into
 * LrcRuleInfo items, puts DEFAULT_RULE ahead of them when the reply's connected flag is true, and
 * adds them to the adapter. Clicking an item asks for confirmation before a ConfirmAction runs for
 * that rule. Closing clears the requester's listener and drops the requester.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ixveza.R;
import com.ixveza.utils.model.LrcRuleInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LrcRuleDialog extends ListDialog implements SetupActionListener, ItemClickListener {
    public static final LrcRuleInfo DEFAULT_RULE = new LrcRuleInfo(
            AppUtils.getStringSafe(R.string.dialog_lrc_rule_default),
            AppUtils.getStringSafe(R.string.app_name), "", "");
    public LrcRuleInfo rule;
    public ApiClient requester;
    public View rootView;

    public LrcRuleDialog(Context context) {
        super(context);
    }

    /**
     * Returns null when no rule string is stored or it is empty. Otherwise the string is parsed as
     * JSON into an LrcRuleInfo.
     */
    public static LrcRuleInfo loadSavedRule() {
        String jsonStr = SettingStore.getStringItem(SettingStore.lrcRule);
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        return (LrcRuleInfo) JsonUtils.fromJson(jsonStr, LrcRuleInfo.class);
    }

    @Override
    public final BaseListAdapter createAdapter(Context context) {
        // 1. 创建适配器
        LrcRuleAdapter adapter = new LrcRuleAdapter(this);

        // 2. 设置点击监听器
        adapter.itemSource = this;

        return adapter;
    }

    @Override
    public final void onItemClick(BaseListAdapter adapter, View view, int position) {
        // Without a host context no confirmation dialog is shown.
        if (hostContext == null) {
            return;
        }

        LrcRuleInfo lrcRuleInfo = (LrcRuleInfo) adapter.getItem(position);
        // The sure label sits on the other button and carries the ConfirmAction. The cancel label
        // sits on the ok button with no action.
        BaseDialogBuilder builder = new ItemFactory(hostContext);
        builder.setTitle(R.string.msg_tips);
        builder.setMessage(R.string.dialog_lrc_rule_set_tips);
        ((ItemFactory) ((ItemFactory) builder.setOtherButton(R.string.msg_sure, new ConfirmAction(this, lrcRuleInfo, view, (byte) 4)))
                .setOkButton(R.string.msg_cancel, null)).show();
    }

    @Override
    public final void loadData() {
        requester = new ApiClient();
        requester.setListener(this);
        // Refreshing stays on until a response tagged METHOD_LRC_RULE_LIST arrives.
        setRefreshing(true);
        JSONObject jO = new JSONObject();
        // The request body is an empty JSON object.
        requester.request(ApiMethod.METHOD_LRC_RULE_LIST, jO, null, false);
    }

    @Override
    public final boolean isCancelable() {
        return true;
    }

    @Override
    public final boolean onClose() {
        if (requester != null) {
            requester.setListener((SetupActionListener) null);
            requester = null;
        }
        super.onClose();
        return true;
    }

    @Override
    public final void onResponse(int i, String s, JSONObject jO, TaggedValue tag) throws JSONException {
        // Responses for any other method are ignored and leave refreshing as it is.
        if (tag.method == ApiMethod.METHOD_LRC_RULE_LIST) {
            setRefreshing(false);
            // A non-zero code or a missing body shows the server's message s as a long toast.
            if (i != 0 || jO == null) {
                ToastUtils.showToast(hostContext, s, 1);
                return;
            }
            // getJSONArray, getString and getBoolean throw JSONException when a key is missing,
            // which this method passes on.
            JSONArray array = jO.getJSONArray("lrclist");
            if (array.length() == 0) {
                ToastUtils.showToastRes(hostContext, R.string.setup_music_set_rule_online_empty, 1);
                return;
            }
            ArrayList<LrcRuleInfo> list = new ArrayList<>();
            // Each entry must carry user, rule, icon and player. The constructor takes them as
            // player, user, icon, rule.
            for (int index = 0; index < array.length(); index++) {
                JSONObject jO2 = array.getJSONObject(index);
                String user = jO2.getString("user");
                String rule = jO2.getString("rule");
                String icon = jO2.getString("icon");
                String player = jO2.getString("player");
                LrcRuleInfo lrcRuleInfo = new LrcRuleInfo(player, user, icon, rule);
                list.add(lrcRuleInfo);
            }
            // With no adapter, the parsed rules are dropped.
            if (adapter != null) {
                // When connected is true, DEFAULT_RULE is added before the fetched rules.
                if (jO.getBoolean("connected")) {
                    ((LrcRuleAdapter) adapter).addItem(DEFAULT_RULE);
                }
                ((LrcRuleAdapter) adapter).addItems(list);
            }
        }
    }

    @Override
    public final String getTitle() {
        return AppUtils.getStringSafe(R.string.setup_music_lrc_rule_title);
    }
}
