package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.tabs.TabLayout;
import com.ixveza.activity.MainActivity;
import com.ixveza.utils.model.ThemeSortInfo;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The theme and widget store, shown over the home screen as a full-window layer (AppLauncher's
 * DOWNLOAD shortcut): tabs of online and local themes (and widgets in create mode), a search box
 * whose keyword goes to the theme pages (KeywordEvent) or the widget pages (WidgetKeywordEvent), sort
 * choices (asked from the server, METHOD_SORT_RULE), and import. A KeyListenAction.DISMISS on the bus
 * closes it.
 */
public class DownloadDialog extends FocusHost implements TabLayout.OnTabSelectedListener, ResourceListener, SetupActionListener {
    public MainActivity activity;
    public DialogLayer popup;
    /** The sort choices offered by the sort button. */
    public ArrayList items;
    public EventSubscriber subscriber;
    public DownloadPagerAdapter pagerAdapter;

    /** The keyword of the search box goes to the pages of the current tab; an empty box clears it. */
    public void search() {
        if (binding == null || pagerAdapter == null) return;
        String keyword = binding.themeKeyword.getText().toString().trim();
        hideKeyboard();
        if (TextUtils.isEmpty(keyword)) {
            AppUtils.postEvent(KeyListenAction.CLEAR_KEYWORD);
            return;
        }
        DownloadPage page = pagerAdapter.pages.get(binding.viewPager2.getCurrentItem());
        if (page == DownloadPage.THEME_ONLINE || page == DownloadPage.THEME_LOCAL) {
            AppUtils.postEvent(new KeywordEvent(keyword));
        } else {
            AppUtils.postEvent(new WidgetKeywordEvent(keyword));
        }
    }

    public void clearKeyword() {
        if (binding != null) binding.themeKeyword.setText("");
        AppUtils.postEvent(KeyListenAction.CLEAR_KEYWORD);
    }

    /** The sort choices as a menu; picking one re-sorts and reloads the current pages. */
    public void showSortMenu() {
        if (activity == null || items == null || items.isEmpty()) return;
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) names[i] = ((ThemeSortInfo) items.get(i)).getName();
        DialogView menu = new DialogView(activity);
        menu.setItems(names);
        menu.setItemClickListener(new MultiListener(this, (byte) 0));
        menu.show();
    }

    /** Asks the server for the sort choices; the answer comes to onResponse. */
    public void requestSortRules() {
        ApiClient client = new ApiClient();
        client.setListener(this);
        client.request(ApiMethod.METHOD_SORT_RULE, new JSONObject(), null, true);
    }

    /** Each {name, rule, reverse} entry of the sort_rule answer becomes a choice of the sort menu. */
    @Override
    public void onResponse(int code, String message, JSONObject data, TaggedValue tag) {
        JSONArray rules = data == null ? null : data.optJSONArray("data");
        for (int i = 0; rules != null && i < rules.length(); i++) {
            JSONObject rule = rules.optJSONObject(i);
            items.add(new ThemeSortInfo(rule.optString("name"), rule.optString("rule"), rule.optBoolean("reverse")));
        }
        sortInfos = items;
    }

    public void dismiss() {
        hideKeyboard();
        if (subscriber != null) subscriber.unregister();
        if (popup != null) popup.dismiss();
    }

    public void hideKeyboard() {
        if (activity == null || binding == null) return;
        binding.themeKeyword.clearFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(binding.themeKeyword.getWindowToken(), 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(KeyListenAction action) {
        if (action == KeyListenAction.DISMISS) dismiss();
    }

    /** An imported theme package (the import button) was applied: the store closes, the home reloads. */
    @Override
    public void onFailed(com.ixveza.utils.model.ResourceInfo info) {
        MainThreads.runOnMain(() -> {
            DrawableUtils.hideLoading();
            dismiss();
            AppUtils.postEvent(EventType2.RELOAD_MAIN);
        });
    }

    /** The chosen file is no package (the listener's names read backwards, see ResourceListener). */
    @Override
    public void onSucceeded(com.ixveza.utils.model.ResourceInfo info, String message) {
        MainThreads.runOnMain(() -> ToastUtils.showToast(activity, message, 2));
    }

    /** Changing tabs leaves the search box. */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        hideKeyboard();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
