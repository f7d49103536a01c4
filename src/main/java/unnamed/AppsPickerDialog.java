/*
 * Shows a cancelable dialog with a five-column grid of apps whose list arrives through
 * onItemsChanged. onShow registers ruleIndex with AppListCache and onClose removes it, and each
 * also notifies dismissListener. applyFilter turns loading on, sets flags on ruleIndex for the
 * chosen case and asks the cache to refresh; onItemsChanged then fills the adapter and turns
 * loading off. A click hands the app to popup, except for the entry matching LecoApps.APPS, which
 * reloads the grid instead.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixveza.R;
import com.ixveza.utils.enums.LecoApps;
import com.ixveza.utils.model.AppInfo;
import com.ixveza.utils.model.AppsResolveRuleIndex;

import java.util.List;

public final class AppsPickerDialog extends ListPickerDialog implements ItemsListener, ItemClickListener {

  public final AppsResolveRuleIndex ruleIndex;
  public PickedAppHandler popup;
  /** Told when the picker shows and when it closes. */
  public EventHandler2 dismissListener;

  public AppsPickerDialog(final Context context) {
    super(context);
    // Built once with this dialog; the same instance is added in onShow and removed in onClose, so
    // it must not be replaced between those calls.
    this.ruleIndex = AppsResolveRuleIndex.build(this);
  }

  @Override
  public final BaseListAdapter createAdapter(final Context context) {
    final BaseListAdapter adapter = new AppListAdapter(context, 4);
    // The adapter takes its items through this dialog, set as its itemSource.
    adapter.itemSource = this;
    return adapter;
  }

  public final void applyFilter(final int index) {
    // Without context there is nothing to refresh, and the loading state is not turned on.
    if (context == null) return;
    setLoading(true);
    final AppsResolveRuleIndex ruleIndex1;
    // Values outside cases 0 to 3 call DoubleReducer.noWhenBranchMatched() and return before any refresh.
    switch (Gravity2.ordinal(index)) {
      case 0:
        ruleIndex1 = ruleIndex.setShowHide(true).setShowLeco(true).setShowSystem(true).setShowMusic(false);
        break;
      case 1:
        ruleIndex1 = ruleIndex.setShowHide(true).setShowLeco(false).setShowSystem(true).setShowMusic(true);
        break;
      case 2:
        ruleIndex1 = ruleIndex.setShowHide(true).setShowLeco(false).setShowSystem(true).setShowMusic(false);
        break;
      case 3:
        ruleIndex1 = ruleIndex.setShowLauncher(true);
        break;
      default:
        DoubleReducer.noWhenBranchMatched();
        return;
    }
    // Loading stays on until onItemsChanged delivers the items.
    AppListCache.getInstance().refreshFastListApps(context, ruleIndex1);
  }

  @Override
  public final void onItemClick(final BaseListAdapter adapter, final View view, final int position) {
    final AppInfo appInfo = (AppInfo) adapter.getItem(position);
    // Matching is by class name. For the APPS entry the grid is emptied, loading is shown and a
    // RefreshTask is posted after 333 ms, and the dialog stays open.
    if (this.adapter != null && LecoApps.APPS.getAppInfo().getClassName().equals(appInfo.getClassName())) {
      ((AppListAdapter) this.adapter).setItems(null);
      setLoading(true);
      MainThreads.postDelayed(new RefreshTask(this, (byte) 28), 333L);
      return;
    }
    // With no popup, or when the popup rejects the app, the dialog closes through close().
    if (popup == null || !popup.accept(appInfo)) {
      close();
    }
  }

  @Override
  public final RecyclerView.LayoutManager createLayoutManager(final Context context) {
    return new GridLayoutManager(context, 5);
  }

  @Override
  public final boolean cancelable() {
    return true;
  }

  @Override
  public final boolean onClose() {
    // This pairs with onShow(), which registers ruleIndex with AppListCache. Here it is removed
    // before super.onClose().
    AppListCache.getInstance().removeListener(ruleIndex);
    if (dismissListener != null) dismissListener.onDismiss();
    super.onClose();
    return true;
  }

  @Override
  public final void onItemsChanged(final List items) {
    if (adapter != null) ((AppListAdapter) adapter).setItems(items);
    setLoading(false);
  }

  @Override
  public final void onShow() {
    AppListCache.getInstance().addListener(ruleIndex);
    if (dismissListener != null) dismissListener.onShow();
  }

  @Override
  public final String title() {
    return AppUtils.getStringSafe(R.string.dialog_apps_title);
  }

  public final void setSelectedApp(final AppInfo app) {
    // Ignored while the adapter does not exist yet.
    if (adapter != null) ((AppListAdapter) adapter).selectedApp = app;
  }

}
