package unnamed;

import android.content.Context;
import android.view.View;

import com.ixveza.widget3.model.WidgetGroupInfo;

/**
 * The local widgets page of the store dialog (create mode): the downloaded widget groups, read off
 * the main thread (TaskRunnable kind 24). A tap opens the group's detail dialog behind the same
 * sign-in check as the online page; the list has no further pages.
 */
public class LocalWidgetListFragment extends AbstractThemeFragment<WidgetGroupInfo, WidgetAdapter> {

    @Override
    public BaseListAdapter createAdapter(Context context) {
        return new WidgetAdapter(context, true);
    }

    @Override
    public PageKey createPageKey() {
        return PageKey.WIDGET_LOCAL;
    }

    @Override
    public void setupViews() {
        ThreadPools.executeIo(new TaskRunnable(this, (byte) 24));
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public void onItemClick(BaseListAdapter listAdapter, View view, int position) {
        Context context = this.context;
        if (adapter == null || context == null) return;
        WidgetGroupInfo info = (WidgetGroupInfo) adapter.getItem(position);
        LoginState.execute(() -> new ThemeDetailDialog(context, ContentType.WIDGET, null, info).loadTheme(), true);
    }
}
