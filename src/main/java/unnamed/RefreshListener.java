package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Kind 3: pulling a store page down starts it again from its first page. */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final AbstractThemeFragment<?, ?> page;
    public final byte kind;

    public RefreshListener(AbstractThemeFragment<?, ?> page, byte kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public void onRefresh() {
        // Marks the refresh as the user's, so the first page that arrives tells of the update.
        page.isLoading = true;
        page.pageInfo.reset();
        page.setupViews();
    }
}
