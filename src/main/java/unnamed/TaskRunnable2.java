/*
 * Runnable that carries a target, a payload and a type byte, and on run casts target and payload
 * to whatever the selected case expects before doing one small job. The jobs are unrelated:
 * list-page delivery, theme JSON parsing, scrolling, weather observer updates, wake-lock release,
 * view tagging, video probing and video-listener forwarding. Some cases chain into others. Case 17
 * parses JSON and posts type 18, which has no label and so runs the default branch on the main
 * thread. Case 4 starts a thread that runs case 5.
 */
package unnamed;

import com.chad.library.adapter4.loadState.LoadState;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

import com.ixveza.R;
import com.ixveza.utils.enums.ResAccessLevel;
import com.ixveza.utils.enums.ResourceSource;
import com.ixveza.utils.model.AppInfo;
import com.ixveza.utils.model.WeatherInfo;
import com.ixveza.widget.base.BaseTaskView;
import com.ixveza.widget.lview.WidgetContent;
import com.ixveza.widget.view.NestedHorizontalScrollView;
import com.ixveza.widget2.view.WeatherCard;
import com.ixveza.widget2.view.WidgetGroup;
import com.ixveza.widget3.base.WidgetEditBar;
import com.ixveza.widget3.model.WidgetGroupInfo;
import com.ixveza.widget3.view.WidgetContainer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;
import com.kongzue.dialogx.interfaces.BaseDialog;

public final class TaskRunnable2 implements Runnable {
    /**
     * Selects the case. Any value without a label, such as the 18 posted by case 17, runs the
     * default branch.
     */
    public final byte type;
    /**
     * target and payload must match the types the chosen case casts to; a mismatched pair throws
     * ClassCastException when run executes.
     */
    public final Object target;
    public final Object payload;

    /**
     * Argument order is target, payload, then type.
     */
    public TaskRunnable2(
        final Object o,
        final Object o2,
        final byte b) {
        super();
        this.type = b;
        this.target = o;
        this.payload = o2;
    }

    public final void run() {
        switch (this.type) {
            default: {
                // Delivers a fetched page to a WidgetListFragment. It first stops a spinning
                // refresh indicator, then ends paging, appends the page, or replaces the data.
                final WidgetListFragment fragment = (WidgetListFragment) this.target;
                final ArrayList c = (ArrayList) this.payload;
                final Object binding = fragment.binding;
                if (binding != null) {
                    if (((PageDownThemeBinding) binding).swipeRefresh.isRefreshing()) {
                        // isLoading (a user refresh) is cleared before the toast is shown, so each flag set
                        // yields at most one toast.
                        if (fragment.isLoading) {
                            fragment.isLoading = false;
                            ToastUtils.showToastRes(
                                fragment.context, R.string.msg_update_list, 3);
                        }
                        ((PageDownThemeBinding) fragment.binding).swipeRefresh.setRefreshing(false);
                    }
                }
                // When adapterWrapper is null, an empty list falls through to the adapter path
                // below and can replace the data with nothing.
                if (fragment.adapterWrapper != null && c.isEmpty()) {
                    // NotLoading(true) marks the end of pagination, so the load-more footer stops
                    // asking for further pages after an empty page.
                    final MultiTypeHolder holder = fragment.adapterWrapper;
                    ((ClickableAdapter) holder.holder).submitLoadState(
                        new LoadState.NotLoading(true));
                }
                else {
                    final BaseListAdapter adapter = fragment.adapter;
                    if (adapter != null && fragment.binding != null) {
                        // Appends only when the adapter already holds rows and this is not the
                        // first page. For example, a first page, or a later page into an empty
                        // adapter, replaces the data instead.
                        if (((WidgetGroupAdapter) adapter).getDataSize() != 0 && !fragment.pageInfo.isFirstPage()) {
                            ((WidgetGroupAdapter) fragment.adapter).appendData(c);
                            // NotLoading(false) leaves pagination open, so the next page can still
                            // be requested.
                            final MultiTypeHolder holder2 = fragment.adapterWrapper;
                            ((ClickableAdapter) holder2.holder).submitLoadState(
                                new LoadState.NotLoading(false));
                        }
                        else {
                            ((WidgetGroupAdapter) fragment.adapter).setData(c);
                            // The follow-up TaskRunnable of type 25 runs 300 ms after the data is
                            // replaced; it is not scheduled on the append path.
                            MainThreads.postDelayed(
                                new TaskRunnable(fragment, (byte) 25),
                                300L);
                        }
                    }
                }
                break;
            }
            case 17: {
                // Parses the online widget-group list. The parse can run on any thread because the
                // result is handed to the main thread.
                final WidgetListFragment widgetListFragment = (WidgetListFragment) this.target;
                final JSONObject jsonObject = (JSONObject) this.payload;
                final ArrayList<WidgetGroupInfo> list = new ArrayList<WidgetGroupInfo>();
                // Any malformed entry, missing key or unknown access_level name (valueOf throws)
                // skips only that entry silently. The other entries are still delivered, so the list
                // may be empty.
                try {
                    // A missing or non-array "list" key is swallowed by the outer catch, so an
                    // empty list is still delivered.
                    final JSONArray jsonArray = jsonObject.getJSONArray("list");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            final JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                            // Each entry becomes an ONLINE WidgetGroupInfo, with "name" passed as
                            // both of the first two build arguments and the double fields narrowed
                            // to float.
                            list.add(WidgetGroupInfo.build(jsonObject2.getString("name"), jsonObject2.getString("name"), jsonObject2.getString("nickname")).setId(jsonObject2.getInt("id")).setPreviewImage(jsonObject2.getString("img")).setThemeType(ResourceSource.ONLINE).setNewWidget(jsonObject2.getBoolean("newTheme")).setVersion((float) jsonObject2.getDouble("version")).setPrice((float) jsonObject2.getDouble("price")).setPriceUsd((float) jsonObject2.getDouble("price_usd")).setResType(ResAccessLevel.valueOf(jsonObject2.getString("access_level"))));
                        } catch (Exception entryEx) {
                        }
                    }
                } catch (Exception ex) {
                }
                // Always posts, even after parse failures, so the fragment's refresh indicator is
                // still stopped by the default branch.
                MainThreads.runOnMain(new TaskRunnable2(widgetListFragment, list, (byte)18));
                break;
            }
            case 16: {
                // Opens a detail dialog for the chosen widget group; nothing happens when the
                // fragment has no context.
                final WidgetListFragment listFragment = (WidgetListFragment) this.target;
                final WidgetGroupInfo info = (WidgetGroupInfo) this.payload;
                final Context context = listFragment.context;
                if (context != null) {
                    new ThemeDetailDialog(context, ContentType.WIDGET, null, info).loadTheme();
                }
                break;
            }
            case 15: {
                // Loads a local widget list. Unlike the default branch, it always replaces the
                // data, and it shows the update toast whenever the refresh indicator was spinning,
                // with no isLoading check.
                final LocalWidgetListFragment groupFragment = (LocalWidgetListFragment) this.target;
                final ArrayList arrayList4 = (ArrayList) this.payload;
                final BaseListAdapter adapter = groupFragment.adapter;
                if (adapter != null) {
                    ((WidgetGroupAdapter) adapter).setData((List <WidgetGroupInfo> )arrayList4);
                }
                final Object binding = groupFragment.binding;
                if (binding != null && ((PageDownThemeBinding) binding).swipeRefresh.isRefreshing()) {
                    ToastUtils.showToastRes(
                        groupFragment.context,
                        R.string.msg_update_list,
                        3);
                    ((PageDownThemeBinding) groupFragment.binding).swipeRefresh.setRefreshing(false);
                    break;
                }
                break;
            }
            case 14: {
                // Brings a view into sight inside a WidgetGroup. Nothing happens until both the
                // content layout and the scroll container exist.
                final WidgetGroup group = (WidgetGroup) this.target;
                final View view2 = (View) this.payload;
                final int default_INDEX = WidgetGroup.DEFAULT_INDEX;

                if (group.contentLayout == null || group.scrollContainer == null) {
                    return;
                }
                // An offscreen view first scrolls the container to the end of its content, then
                // WidgetGroupRunnable runs 280 ms later. A view already on screen is animated in
                // at once.
                if (group.isOffscreen(view2)) {
                    final FrameLayout scrollContainer = group.scrollContainer;
                    if (scrollContainer instanceof NestedScrollView) {
                        final NestedScrollView nestedScrollView = (NestedScrollView) scrollContainer;
                        final int scrollX = nestedScrollView.getScrollX();
                        final View view4 = group.contentLayout;
                        final int n2 = (view4 != null) ? view4.getMeasuredHeight() : 0;
                        // The deltas move the view to x = 0 and y = the content height. For
                        // example, with scrollY 100 and a measured height of 900, the view scrolls
                        // by 800.
                        nestedScrollView.smoothScrollBy(0 - scrollX, n2 - nestedScrollView.getScrollY());
                    } else if (scrollContainer instanceof NestedHorizontalScrollView) {
                        final NestedHorizontalScrollView nestedHorizontalScrollView = (NestedHorizontalScrollView) scrollContainer;
                        final View view5 = group.contentLayout;
                        final int n3 = (view5 != null) ? view5.getMeasuredWidth() : 0;
                        // The horizontal container scrolls to an absolute x equal to the content's
                        // measured width.
                        nestedHorizontalScrollView.smoothScrollTo(n3, 0);
                    }
                    view2.postDelayed(new WidgetGroupRunnable(group, view2), 280L);
                } else {
                    WidgetGroup.animateIn(view2);
                }
                break;
            }
            case 13: {
                // Adds the picked widgets to the edit bar's container. The layout is saved only
                // after the add, so the new widgets are part of what is saved, and the edit bar is
                // raised last so it stays above them.
                final WidgetEditBar widgetEditBar = (WidgetEditBar) this.target;
                final ArrayList widgetInfos = (ArrayList) this.payload;
                final int default_MODE = WidgetEditBar.DEFAULT_MODE;
                final WidgetContainer container2 = widgetEditBar.container;
                
                ResourceIds.addWidgets(container2, widgetInfos);
                
                container2.saveLayout();
                container2.bringEditBarToFront();
                break;
            }
            case 12: {
                final WidgetContent widgetContent = (WidgetContent) this.target;
                final AppInfo appInfo = (AppInfo) this.payload;
                final int defaultType = WidgetContent.DEFAULT_TYPE;
                // Binds the app info to the widget content view.
                widgetContent.bindApp(appInfo);
                break;
            }
            case 11: {
                // Handles a dots click for a view that is still attached. Below API 29, or when
                // the view cannot receive touch, it calls onDotsClick directly; otherwise it runs
                // ViewRunnable type 9 on the IO pool.
                final DotsManager dotsManager = (DotsManager) this.target;
                final BaseTaskView baseTaskView = (BaseTaskView) this.payload;
                try {
                    if (baseTaskView.isAttachedToWindow()) {
                        if (Build.VERSION.SDK_INT < 29 || !BaseTaskView.canReceiveTouch(baseTaskView)) {
                            DotsManager.onDotsClick(baseTaskView.getContext());
                        } else {
                            final ViewRunnable command = new ViewRunnable(baseTaskView, (byte) 9);
                            ThreadPools.executeIo(command);
                        }
                    }
                } finally {
                    // In finally, so the manager drops its pending task reference even when the
                    // click path throws.
                    dotsManager.pendingTask = null;
                }
                break;
            }
            case 10: {
                // Sends a weather update to every non-null observer. The size is read once, so
                // observers added during the loop are not called.
                final BaseMonitor monitor = (WeatherHelper) this.target;
                final WeatherInfo weatherInfo = (WeatherInfo) this.payload;
                final ArrayList<WeatherCardPresenter> list2 = monitor.getObservers();
                for (int size2 = list2.size(), j = 0; j < size2; ++j){
                    final WeatherCardPresenter presenter = list2.get(j);
                    if (presenter != null) {
                        presenter.onWeatherUpdate(weatherInfo);
                    }
                }
                break;
            }
            case 9: {
                // Updates observer titles. An empty string skips every observer, and a title is
                // faded only when its text differs from the new one.
                final BaseMonitor monitor2 = (WeatherHelper) this.target;
                final String s = (String) this.payload;
                final ArrayList<WeatherCardPresenter> list3 = monitor2.getObservers();
                for (int size3 = list3.size(), k = 0; k < size3; ++k) {
                    final WeatherCardPresenter presenter2 = list3.get(k);
                    if (presenter2 != null) {
                        if (TextUtils.isEmpty((CharSequence) s)) {
                            continue;
                        }
                        // A failure for one observer is swallowed, so the remaining observers are
                        // still updated.
                        try {
                            final AppCompatTextView textView = presenter2.titleView;
                            if (textView != null) {
                                if (!textView.getText().equals(s)) {
                                    presenter2.titleView.fadeTo(s, true);
                                }
                            }
                        } catch (Exception ex2) {
                        }
                    }
                }
                break;
            }
            case 8: {
                final WeatherCard weatherCard = (WeatherCard) this.target;
                final String s2 = (String) this.payload;
                final int default_FLAG = WeatherCard.DEFAULT_FLAG;
                // Shows the message on the weather card.
                weatherCard.showMessage(s2);
                break;
            }
            case 7: {
                final Context applicationContext5 = (Context) this.target;
                final List list4 = (List)this.payload;
                // The application context is passed, so the cleanup does not hold the caller's
                // context.
                WallpaperVideoProcessor.deleteUnusedCache(applicationContext5.getApplicationContext(), list4);
                break;
            }
            case 6: {
                final Context context2 = (Context) this.target;
                final Throwable t = (Throwable) this.payload;
                // Error dialog whose message is the throwable's toString; the OK button has no
                // listener and only closes the dialog.
                final BaseDialogBuilder dialog = new ItemFactory(context2);
                dialog.setTitle(R.string.setup_indiv_wallpaper_choice_error);
                dialog.setMessage(t.toString());
                dialog.setOtherButton(R.string.msg_ok, null).show();
                break;
            }
            case 5: {
                final ExtractorOutput2 extractorOutput2 = (ExtractorOutput2) this.target;
                final AtomicBoolean atomicBoolean2 = (AtomicBoolean) this.payload;
                
                // The flag is read while holding the same monitor as the holder object, so the
                // release happens only if the flag is still set inside the lock.
                synchronized (extractorOutput2) {
                    if (atomicBoolean2.get()) {
                        final PowerManager.WakeLock wakeLock = (PowerManager.WakeLock) extractorOutput2.value;
                        if (wakeLock != null) {
                            wakeLock.release();
                        }
                    }
                }
                
                break;
            }
            case 4: {
                final WakeLockController controller = (WakeLockController) this.target;
                final AtomicBoolean atomicBoolean = (AtomicBoolean) this.payload;
                final ExtractorOutput2 extractorOutput1 = controller.lockHolder;
                // When the flag is set, the wake lock is released on a new named thread that runs
                // case 5, so the caller never blocks on that monitor.
                if (atomicBoolean.get()) {
                    new Thread(new TaskRunnable2(extractorOutput1, atomicBoolean, (byte) 5), "ExoPlayer:WakeLockManager").start();
                }
                break;
            }
            case 3: {
                final ViewTagUpdater tagUpdater = (ViewTagUpdater) this.target;
                final View[] array = (View[]) this.payload;
                // Stamps each view with the current System.nanoTime under timeTagId, then clears
                // clearTagId; -1 disables either step. If both ids are equal, the clear wins
                // because it runs second.
                if (tagUpdater.timeTagId != -1) {
                    for (final View view6 : array) {
                        view6.setTag(tagUpdater.timeTagId, (Object) System.nanoTime());
                    }
                }
                if (tagUpdater.clearTagId != -1) {
                    final int length2 = array.length;
                    int l = 0;
                    while (l < length2) {
                        array[l].setTag(tagUpdater.clearTagId, (Object) null);
                        ++l;
                    }
                }
                break;
            }
            case 2: {
                final WallpaperVideoProcessor wallpaperVideoProcessor = (WallpaperVideoProcessor) this.target;
                final VideoWallpaperTask videoWallpaperTask = (VideoWallpaperTask) this.payload;
                // Probes every source, recording its metadata in pendingMap. An unacceptable
                // source sets shouldStop, but probing continues, so each source still gets an
                // entry.
                try {
                    // 记录是否有视频不满足配置要求
                    boolean shouldStop = false;
                    ArrayList<String> sources = wallpaperVideoProcessor.sources;
                    for(String source : sources) {
                        // 检查是否被取消
                        if (wallpaperVideoProcessor.cancelled || Thread.currentThread().isInterrupted()) {
                            // Cancellation or interruption returns without posting anything back
                            // to the main thread.
                            return;
                        }
                        
                        // 视频探测
                        TrackInfo meta = wallpaperVideoProcessor.probeVideo(source);
                        wallpaperVideoProcessor.pendingMap.put(source, meta);

                        // 检查配置要求
                        if (!wallpaperVideoProcessor.profile.accepts(meta.width, meta.height, meta.frameRate, meta.bitrate, meta.codec)) {
                            shouldStop = true;
                        }
                    }
                    
                    // 回到主线程通知结果
                    final boolean finalShouldStop = shouldStop;
                    // Posts the task and the shouldStop result to the main thread.
                    wallpaperVideoProcessor.mainHandler.post(new NavBarRunnable((byte) 4,wallpaperVideoProcessor, videoWallpaperTask, finalShouldStop));
                    
                } catch (Throwable e1) {
                    // Any failure during probing is posted to the main thread together with the
                    // task instead.
                    wallpaperVideoProcessor.mainHandler.post(new EventRunnable(wallpaperVideoProcessor, videoWallpaperTask , e1, (byte) 1));
                }
                break;
            }
            case 1: {
                final ExtractorOutput2 extractorOutput3 = (ExtractorOutput2) this.target;
                final DecoderCounters stats = (DecoderCounters) this.payload;
                ((VideoRendererEventListener) extractorOutput3.value).onVideoEnabled(stats);
                break;
            }
            case 0: {
                final ExtractorOutput2 extractorOutput4 = (ExtractorOutput2) this.target;
                final Exception ex3 = (Exception) this.payload;
                ((VideoRendererEventListener) extractorOutput4.value).onVideoCodecError(ex3);
                break;
            }
        }
    }

}
