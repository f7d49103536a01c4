package unnamed;

import android.content.Context;
import android.view.View;

import com.ixveza.utils.model.ThemeInfo;

/**
 * The local themes page of the store dialog: the two built-in themes followed by the downloaded
 * ones, read off the main thread (TaskRunnable kind 9) and shown by UiTaskRunnable kind 17. A tap
 * asks whether to use the theme; the list has no further pages.
 */
public class LocalThemeListFragment extends AbstractThemeFragment<ThemeInfo, ThemeListAdapter> {

    @Override
    public BaseListAdapter createAdapter(Context context) {
        return new ThemeListAdapter(context);
    }

    @Override
    public PageKey createPageKey() {
        return PageKey.THEME_LOCAL;
    }

    @Override
    public void setupViews() {
        ThreadPools.executeIo(new TaskRunnable(this, (byte) 9));
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public void onItemClick(BaseListAdapter listAdapter, View view, int position) {
        Context context = this.context;
        if (adapter == null || context == null) return;
        ThemeInfo info = (ThemeInfo) ((ThemeListAdapter) adapter).getItem(position);
        // Asks before applying it (MenuActionListener kind 0; tapping the theme in use switches
        // between the normal and the create layout).
        ItemFactory dialog = new ItemFactory(context);
        dialog.setTitle(com.ixveza.R.string.msg_tips);
        dialog.setMessage(info.getName());
        dialog.setOkButton(com.ixveza.R.string.msg_use, new MenuActionListener(context, info, (byte) 0));
        dialog.setCancelButton(com.ixveza.R.string.msg_cancel, null);
        dialog.show();
    }
}
