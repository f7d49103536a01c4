/*
 * A base fragment that shows a grid list inside a pull-to-refresh layout. createBinding inflates
 * the layout and wraps its root and list. onViewCreated then asks subclasses for an optional
 * presenter, the adapter and an optional adapter wrapper, picks a column count from the screen
 * shape, installs the layout manager and adapter, and only then calls setupViews. While the
 * fragment is started it is registered on the event bus, and an event whose kind matches
 * createPageKey() scrolls the list to the top. onDestroyView releases the adapter, layout manager,
 * presenter link, wrapper adapters and binding, and sets each field to null.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager;
import com.ixveza.R;
import com.ixveza.utils.model.ThemePageInfo;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONObject;
import org.greenrobot.eventbus.Subscribe;
import androidx.viewbinding.ViewBinding;

public abstract class AbstractThemeFragment<Model, ADAPTER extends BaseListAdapter>
        extends BindingFragment<PageDownThemeBinding>
        implements ItemClickListener, ItemLongClickHandler, SetupActionListener {


    /**
     * Created in onViewCreated. onDestroyView sets it to null only when context is non-null, after
     * a ReleasableAdapter has released its resources.
     */
    public BaseListAdapter adapter;
    /**
     * When non-null, its primary ConcatAdapter is set on the list instead of adapter. Its extra
     * list holds adapters that are removed from that ConcatAdapter on destroy.
     */
    public MultiTypeHolder adapterWrapper;
    /**
     * Final and shared across view recreations; onViewCreated resets it each time, so paging state
     * starts over with every new view.
     */
    public final ThemePageInfo pageInfo = new ThemePageInfo();

    public boolean isLoading;
    public QuickGridLayoutManager layoutManager;
    /**
     * Null unless createPresenter returns one. This fragment stays its listener until
     * onDestroyView sets the listener back to null.
     */
    public ApiClient presenter;


    /**
     * Registers for events on start. onStop() unregisters, so each start is paired with one stop.
     */
    @Override public final void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override public final void onStart() {
        // The bus registration follows super.onStart() and is undone in onStop, so events are only
        // received between start and stop.
        super.onStart();
        AppUtils.registerEventBus(this);
    }

    @Override public final void onStop() {
        super.onStop();
        AppUtils.unregisterEventBus(this);
    }

    @Subscribe
    public void onMessageEvent(EventMessage message) {
        // A new key is made for every event and compared with ==, so createPageKey must return the
        // same instance each time for a match.
        final PageKey pageKey = createPageKey();
        // Events can still arrive after onDestroyView has set binding to null, so the scroll is
        // skipped then.
        if (message.kind == pageKey && binding != null) {
            ((PageDownThemeBinding) binding).recyclerView.scrollToPosition(0);
        }
    }

    public abstract PageKey createPageKey();

    @Override public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup root) {
        // The view is inflated without attaching it to root (false). The root view is both the
        // binding root and the swipe-refresh layout, which is why it is passed twice.
        View view = inflater.inflate(R.layout.page_down_theme, root, false);
        int id = R.id.down_list;
        RecyclerView recyclerView = (RecyclerView) CarPlateValidator.findChildViewById(view, id);
        if (recyclerView != null) {
            return new PageDownThemeBinding((SwipeRefreshLayout) view, recyclerView, (SwipeRefreshLayout) view);
        } else {
            // A layout without the down_list child is reported through ThrowUtils with the
            // resource name of the missing id; null is returned only if that call comes back.
            ThrowUtils.throwNullPointer("Missing required view with ID: " + view.getResources().getResourceName(id));
            return null;
        }
    }

    @Override public final void onViewCreated(Context context) {
        if (binding == null) return;
        // createPresenter may return null; the listener is set only on a real presenter.
        presenter = createPresenter();
        if (presenter != null) presenter.setListener(this);
        ((PageDownThemeBinding) binding).recyclerView.setHasFixedSize(true);
        ((PageDownThemeBinding) binding).recyclerView.setItemViewCacheSize(10);
        ((PageDownThemeBinding) binding).swipeRefresh.setOnRefreshListener(new RefreshListener(this, (byte) 3));

        // createAdapter must not return null, because its fields are written on the next lines;
        // this fragment serves as both its item source and its click listener.
        adapter = createAdapter(context);
        adapter.itemSource = this;
        adapter.itemListener = this;

        adapterWrapper = createAdapterWrapper(adapter);

        pageInfo.reset();
        // Wider screens get more columns
        int spanCount;
        // Example: landscape 2400x1080 gives a ratio of about 2.22, so 4 columns; 1920x1080 gives
        // 1.78 with a long side of at least 1280, so 3; 1024x768 gives 1.33, so 2. A ratio of 2.6
        // or more gives 5. Taking the max and min makes the ratio the same whichever side the
        // metrics report as width.
        if (AppUtils.isLandscape(context)) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            int r1 = Math.max(metrics.widthPixels, metrics.heightPixels);
            int r2 = Math.min(metrics.widthPixels, metrics.heightPixels);
            float ratio = (float) r1 / (float) r2;
            spanCount = ratio >= 2.6F ? 5 : (ratio >= 2.05F ? 4 : ((ratio >= 1.5F && r1 >= 1280) ? 3 : 2));
        } else {
            // Portrait always uses 2 columns, whatever the size.
            spanCount = 2;
        }
        QuickGridLayoutManager manager = new QuickGridLayoutManager(context, spanCount);
        layoutManager = manager;
        ((PageDownThemeBinding) binding).recyclerView.setLayoutManager(manager);
        // With a wrapper, the list shows its ConcatAdapter, which is expected to contain adapter
        // along with any extra adapters.
        if (adapterWrapper != null) {
            ((PageDownThemeBinding) binding).recyclerView.setAdapter((ConcatAdapter) adapterWrapper.primary);
        } else {
            ((PageDownThemeBinding) binding).recyclerView.setAdapter(adapter);
        }
        // Called last, so subclasses see the presenter, adapter and layout manager already in
        // place.
        setupViews();
    }

    /**
     * Default: no presenter, so the presenter-related steps in onViewCreated and onDestroyView are
     * skipped.
     */
    public ApiClient createPresenter() {
        return null;
    }

    public abstract void setupViews();
    public abstract BaseListAdapter createAdapter(Context context);

    /**
     * Default: no wrapper, so onViewCreated sets adapter directly on the list.
     */
    public MultiTypeHolder createAdapterWrapper(BaseListAdapter mAdapter) {
        return null;
    }

    @Override public final void onDestroyView() {
        super.onDestroyView();
        if (adapter != null && context != null) {
            if (adapter instanceof ReleasableAdapter rvAdapter)
                rvAdapter.release(context);
            adapter = null;
        }
        if (layoutManager != null) {
            // Detaches the child views still held by the layout manager before the reference is
            // dropped.
            layoutManager.removeAllViews();
            layoutManager = null;
        }
        if (presenter != null) {
            // Clearing the listener stops the presenter from calling back into this fragment after
            // its view is gone.
            presenter.setListener(null);
            presenter = null;
        }
        if (adapterWrapper != null) {
            // Detach every extra adapter from the concatenated adapter
            ArrayList<BaseListAdapter> extraAdapters = (ArrayList<BaseListAdapter>) adapterWrapper.extra;
            for (BaseListAdapter mAdapter : extraAdapters) {
                // The extra adapter leaves the concatenated adapter (with its view types and
                // observer); removing one that was never added does nothing.
                ((ConcatAdapter) adapterWrapper.primary).removeAdapter(mAdapter);
            }
            // Emptied after removal so the wrapper holds no adapters once it is dropped.
            extraAdapters.clear();
            adapterWrapper = null;
        }
        if (binding != null) {
            binding = null;
        }
    }

    /**
     * Defaults to true; subclasses override it to turn load-more off.
     */
    public boolean isLoadMoreEnabled() {
        return true;
    }

    /**
     * No-op by default; subclasses override it to react to item taps.
     */
    @Override
    public void onItemClick(BaseListAdapter adapter, View view, int position) {
    }

    public void onLoadBefore() {
    }

    public void onLoadAfter() {
    }

    /**
     * Empty default; subclasses that use a presenter override it to handle page responses.
     */
    @Override
    public void onResponse(int pageNo, String tag, JSONObject json, TaggedValue flags) {
    }

    /**
     * Returns false for every position by default.
     */
    @Override public boolean accept(BaseListAdapter adapter, int position) {
        return false;
    }
}
