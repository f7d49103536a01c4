package unnamed;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.loadState.LoadState;
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter;
import com.ixveza.R;

/**
 * The load-state footer under a store list (themes, widgets): "loading" while a page is fetched,
 * a tap-to-retry line after a failed page and an end line when no page follows. Reaching the
 * footer asks the owner page for the next page, while the page allows it.
 */
public class ClickableAdapter extends TrailingLoadStateAdapter<ClickableAdapter.FooterHolder> {
    /** The list page that fetches the pages. */
    public AbstractThemeFragment owner;
    public boolean loadingMore;

    public ClickableAdapter() {
        super(true);
        setOnLoadMoreListener(new OnTrailingListener() {
            @Override
            public void onLoad() {
                if (owner != null) owner.onLoadAfter();
            }

            @Override
            public void onFailRetry() {
                if (owner != null) owner.onLoadAfter();
            }

            @Override
            public boolean isAllowLoading() {
                return owner != null && owner.isLoadMoreEnabled();
            }
        });
    }

    public void setPagingState(LoadState state) {
        setLoadState(state);
    }

    public void submitLoadState(LoadState state) {
        setLoadState(state);
    }

    public void showError(LoadState.Error error) {
        setLoadState(error);
    }

    @Override
    public FooterHolder onCreateViewHolder(ViewGroup parent, LoadState loadState) {
        TextView text = new TextView(parent.getContext());
        text.setGravity(Gravity.CENTER);
        int padding = AppUtils.dpToPx(parent.getContext(), 12);
        text.setPadding(padding, padding, padding, padding);
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FooterHolder holder = new FooterHolder(text);
        text.setOnClickListener(v -> {
            if (getLoadState() instanceof LoadState.Error) invokeFailRetry();
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(FooterHolder holder, LoadState loadState) {
        int text = loadState instanceof LoadState.Loading ? R.string.brvah_loading
                : loadState instanceof LoadState.Error ? R.string.brvah_load_failed
                : loadState.getEndOfPaginationReached() ? R.string.brvah_load_end : R.string.brvah_load_complete;
        holder.text.setText(text);
    }

    public static final class FooterHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public FooterHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
