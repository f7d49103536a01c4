/*
 * A row or grid of shortcut app slots whose contents come from AppListCache through a resolve rule
 * keyed by orientation. Attributes set the row count, app count and orientation, and these decide
 * between a grid manager and a horizontal list. Tapping the placeholder slot or the accept
 * callback opens a picker, and other taps launch the app. A changed slot is posted as a
 * LaunchRequest with action 6; on receipt a copy of the app and the position are posted back to
 * this view. replaceApp stores the choice, updates the adapter and saves the list. Other
 * LaunchRequest actions reload the slots, and a sticky IndexPage event tells the adapter whether
 * the home page is off screen.
 */
package com.ixveza.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixveza.R;
import com.ixveza.utils.enums.IndexPage;
import com.ixveza.utils.enums.LecoApps;
import com.ixveza.utils.model.AppInfo;
import com.ixveza.utils.model.AppsResolveRuleCard;
import com.ixveza.utils.widget.AppsLayoutManager;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppListAdapter;
import unnamed.AppListCache;
import unnamed.AppListCallback;
import unnamed.AppLauncher;
import unnamed.AppsPickerDialog;
import unnamed.AppUtils;
import unnamed.BaseListAdapter;
import unnamed.CardView2;
import unnamed.CornerRadiusHelper;
import unnamed.EventHandler3;
import unnamed.ItemClickListener;
import unnamed.ItemLongClickHandler;
import unnamed.ItemsListener;
import unnamed.LaunchRequest;
import unnamed.StyleableAttrs2;
import unnamed.TaggedRunnable;
import unnamed.ThemeUtils;
import unnamed.SettingStore;
import unnamed.ToastUtils;
import org.greenrobot.eventbus.Subscribe;

public class HomeApps extends RelativeLayout 
implements 
	ItemsListener,
	ItemClickListener,
	ItemLongClickHandler,
	CardView2,
	AppListCallback {

  public static final int sDefaultPosition = 0;
  /**
   * Built once in the constructor; the same instance is added to the cache on attach and removed
   * on detach.
   */
  public final AppsResolveRuleCard resolveRule;
  public AppListAdapter adapter;
  public RecyclerView appList;
  public LinearLayoutManager linearLayoutManager;
  public AppsLayoutManager gridLayoutManager;

  public HomeApps(Context context) throws Exception {
     this(context, null);
  }

  public HomeApps(Context context, AttributeSet attrs) throws Exception {
     this(context, attrs, 0);
  }

  public HomeApps(Context context,
		  AttributeSet attrs,
		  int defStyleAttr)
       throws Exception {
    super(context, attrs, defStyleAttr);

    int appCols;
    int appCounts;
    int orientation;
    int rowCounts;

    TypedArray a = context.obtainStyledAttributes(
            attrs,
            StyleableAttrs2.HOME_APPS,
            defStyleAttr, 0
  	);
    try {
    	// Defaults are 2 rows, 6 apps and orientation 0.
    	rowCounts = a.getInt(2, 2);
    	appCounts = a.getInt(0, 6);
    	orientation = a.getInt(3, 0);
    } finally {
        // Recycled in finally, so the TypedArray is returned even if reading fails.
        a.recycle();
    }

     ThemeUtils.with(mContext)
      .attrs(attrs)
      .inflate(this, R.layout.widget_homeapps, true);

        appList = findViewById(R.id.app_list);
        appList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        adapter = new AppListAdapter(mContext, 3);
        adapter.itemSource = this;
        adapter.itemListener = this;

    // Columns follow from counts per row, falling back to 3.
    appCols = appCounts / rowCounts;
    // Example: 6 apps over 2 rows gives 3 columns; 2 apps over 3 rows gives 0, which becomes 3. A
    // row count of 0 throws ArithmeticException in the division.
    if (appCols <= 0) appCols = 3;

    // RecyclerView.HORIZONTAL is 0, so the default orientation gives the grid; any other value
    // gives a single horizontal list.
    if (orientation == RecyclerView.HORIZONTAL) {
    	gridLayoutManager = new AppsLayoutManager(
    		rowCounts, appCols);
    	appList.setLayoutManager(gridLayoutManager);
    } else {
        linearLayoutManager = new LinearLayoutManager(
        	context, RecyclerView.HORIZONTAL, false);
        appList.setLayoutManager(linearLayoutManager);
    }

    if (appList != null) appList.setAdapter(adapter);
    CornerRadiusHelper.readCornerRadius(this, attrs, defStyleAttr);

    // Landscape and portrait keep separate slot lists under different keys.
    String key = AppUtils.isLandscape(mContext) ?
	"home_apps" : "home_apps_ver";
    resolveRule = AppsResolveRuleCard
        .build(key, this)
        .setCounts(appCounts);

    // First load of the slots; later reloads come from bus events while attached.
    AppListCache.getInstance().refreshFastListApps(context, resolveRule);
  }

  @Override
  public final boolean accept(BaseListAdapter listAdapter, int position) {
    AppsPickerDialog dialog = new AppsPickerDialog(mContext);
    dialog.applyFilter(1);
    dialog.popup = new EventHandler3(this, position, (byte) 6);
    dialog.show();
    return true;
  }

  @Override
  public final void onItemClick(BaseListAdapter listAdapter, View view, int position) {
    AppInfo appInfo = (AppInfo) listAdapter.getItem(position);
    if (appInfo.getClassName().equals(LecoApps.ADDK.getClassName())) {
      AppsPickerDialog dialog = new AppsPickerDialog(mContext);
      dialog.applyFilter(1);
      dialog.popup = new EventHandler3(this, position, (byte) 6);
      dialog.show();
    } else {
      AppLauncher.startApp(appInfo, true);
    }
  }

  @Override
  public final void release() {
    if (adapter != null) {
      adapter.release(mContext);
      adapter = null;
    }
    if (gridLayoutManager != null) {
      gridLayoutManager.removeAllViews();
      gridLayoutManager = null;
    }
    if (linearLayoutManager != null) {
      linearLayoutManager.removeAllViews();
      linearLayoutManager = null;
    }
    appList = null;
  }

  @Override
  public final void onAppInfoChanged(int position, AppInfo appInfo) {
    LaunchRequest request =
      new LaunchRequest(6, appInfo);
    request.position = position;
    AppUtils.postEvent(request);
  }

  @Override
  public final void onItemsChanged(List list) {
    if (adapter == null) return;
    adapter.setItems(list);
  }

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();
    AppUtils.registerEventBus(this);
    AppListCache.getInstance().addListener(resolveRule);
  }

  @Override
  public final void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    AppUtils.unregisterEventBus(this);
    AppListCache.getInstance().removeListener(resolveRule);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(LaunchRequest event) {
    if (adapter == null) return;
    int code = event.action;
    AppInfo appInfo = event.appInfo;
    
    switch (code) {
      case 6:
        if (appInfo.copy() != null) {
          int dst = event.position;
          AppInfo clone = appInfo.copy();
          // A copy of the app and the target position are posted to run on this view's thread, not
          // the event's own object.
          post(new TaggedRunnable(this, clone, dst, (byte) 4));
        }
        break;
        
      default:
        // Other app events (installs, removals, renames) read the slots again.
        AppListCache.getInstance().refreshFastListApps(mContext, resolveRule);
        break;
    }
  }

  /**
   * Stores the choice under "home_app_" plus the position, e.g. home_app_2, before any
   * substitution. Choosing HOME while on the home page shows APPS in the slot, but the stored
   * setting keeps HOME. The toast shows even when the position is past the adapter's item count
   * and the list is neither updated nor saved.
   */
  public final void replaceApp(int position, AppInfo newApp) {
    if (adapter == null) return;
    ToastUtils.showToastRes(mContext, R.string.home_apps_change_succeed, 3);

    SettingStore.writeString("ixveza_setting", "home_app_" + position, newApp.toNameInfo());
    if (newApp.getClassName().equals(
		    LecoApps.HOME.getClassName()) &&
        IndexPage.getCurrentPage() == IndexPage.HOME) {
      	newApp = LecoApps.APPS.getAppInfo();
    }
    
    if (adapter.getItemCount() > position) {
      adapter.setItem(position, newApp);
      List stringList = adapter.getItems();
      resolveRule.saveFastListApps(stringList);
    }
  }

  @Override
  public AppListAdapter getAdapter() {
    return adapter;
  }

  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onMessageEvent(IndexPage page) {
    if (adapter == null) return;
    adapter.setOffHomePage(page != IndexPage.HOME);
  }
}
