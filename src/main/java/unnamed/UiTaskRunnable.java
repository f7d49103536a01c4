/*
 * Each opcode runs one step on first and second. The steps include showing text on bars and cards,
 * laying out lyric text, installing APKs, loading a launcher-style icon with Glide, uploading an
 * avatar, notifying resource listeners, filling theme lists, playing a traffic sound and showing a
 * download dialog. Some cases chain further work: case 18 parses themes off the JSON and hands
 * them to case 20 through MainThreads.runOnMain. Cases 20 and 24 schedule TaskRunnable steps with
 * a delay, and case 26 posts a TpmsRefreshTask if the install fails.
 */
package unnamed;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.MotionEvent;


import com.ixveza.App;
import com.ixveza.R;
import com.ixveza.utils.enums.ResAccessLevel;
import com.ixveza.utils.enums.ResourceSource;
import com.ixveza.utils.enums.TrafficSound;
import com.ixveza.utils.model.AppInfo;
import com.ixveza.utils.model.ResourceInfo;
import com.ixveza.utils.model.ThemeInfo;
import com.ixveza.widget.base.BaseTaskView;
import com.ixveza.widget.lview.music.SingleLrcView;
import com.ixveza.widget.user.UserAvatar;
import com.ixveza.widget2.view.NavigBar;
import com.ixveza.widget2.view.TirePresCard;
import com.ixveza.widget2.view.TrafficLightCard;
import com.ixveza.widget3.base.SizeHandleView;
import com.ixveza.widget3.chlid.TaskView;
import com.ixveza.widget3.model.LrcInfo;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import androidx.viewbinding.ViewBinding;
import com.chad.library.adapter4.loadState.LoadState;

/**
 * Runs one UI or background step picked by opcode. first and second must have the types the chosen
 * case casts them to. Other opcodes do nothing.
 */
public final class UiTaskRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final byte opcode;

    public UiTaskRunnable(
        Object input, Object extra, byte opcode) {
        this.opcode = opcode;
        this.first = input;
        this.second = extra;
    }

    @Override
    public final void run() {
        switch (opcode) {
            case 0: {
                NavigBar bar = (NavigBar) first;
                String text = (String) second;
                int defaultFlag = NavigBar.DEFAULT_FLAG;
                bar.showMessage(text);
                break;
            }
            // Kinds 1 and 2 (network-type watch) belong to the left-out library copy
            // DialogController, its only caller; kinds 3 to 6, 13, 28 and above forwarded to
            // media3 and material internals under their shrunk names, which nothing in the
            // project calls. They are not kept.
            case 7: {
                LrcTextAnimator animator = (LrcTextAnimator) first;
                CharSequence text = (CharSequence) second;
                SingleLrcView textView = animator.view;
                // Pads the lyric with two trailing spaces unless it already ends with them, so the
                // width measured below includes that gap.
                if (!(text.toString().endsWith("  "))) {
                    text = text.toString() + "  ";
                }
                // A hidden view takes the text at once at full alpha. Only a visible view goes
                // through the measuring path below.
                if (!textView.isShown()) {
                    animator.setLyric(text);
                    animator.alpha = 1.0f;
                    textView.invalidate();
                } else {
                    android.text.Layout layout = textView.getLayout();
                    float lineLeft;
                    // getLayout() returns null until the view has been laid out, so the line's
                    // left edge then defaults to 0.
                    if (layout == null)
                        lineLeft = 0.0f;
                    else
                        lineLeft = textView.getLayout().getLineLeft(0);
                    animator.lineOffset = lineLeft;
                    animator.slideAnimator.cancel();
                    animator.fadeAnimator.cancel();
                    animator.anchorOffset = 0.0f;
                    // scrollOffset is the view's inner width. For example, a view 600 wide with 20
                    // padding on each side gives 560.
                    animator.scrollOffset = (textView.getWidth()
                        - textView.getPaddingLeft()
                        - textView.getPaddingRight());
                    float measuredWidth = 0.0f;
                    String s = text.toString();
                    int i = 0;
                    // Sums the width of each character measured on its own with the animator's
                    // paint.
                    while (i < s.length()) {
                        measuredWidth += animator.paint.measureText("" + s.charAt(i));
                        ++i;
                    }
                    animator.progress = measuredWidth;
                    boolean ready;
                    // ready is true only when the text is wider than the space. For example, 700
                    // against 560 gives true, while text that fits leaves it false.
                    if (animator.progress > animator.scrollOffset)
                        ready = true;
                    else
                        ready = false;
                    animator.ready = ready;
                    animator.setLyric(text);
                }
                break;
            }
            case 8: {
                SharedWrapper wrapper = (SharedWrapper) first;
                File apkFile = (File) second;
                try {
                    // wrapper.target must be a ViewContext. A null context skips the install with
                    // no message, and this case passes false as the third argument.
                    Context context = ((ViewContext) wrapper.target).context;
                    if (context != null) {
                        DeviceUtils.installApk(context, apkFile, false);
                    }
                } catch (Exception e) {
                    // Any exception in the try, including a failed cast, shows the install-error
                    // string followed by the exception's text.
                    AppUtils.showToast(
                            AppUtils.getStringSafe (R.string.setup_indiv_app_Install_error)
                                    + e);
                }
                break;
            }
            case 9: {
                ClickTarget target = (ClickTarget) first;
                String url = (String) second;
                try {
                    // Loads only while the activity is not destroyed and a holder exists. Any
                    // exception from the load is swallowed.
                    if (!AppUtils.isActivityDestroyed(target.context)
                            && target.holder != null) {
                        // The launcher icon, or its ygx variant when DeviceUtils.isYgxDevice() is
                        // true, serves as both placeholder and error image. Glide's single-value
                        // override asks for a square of the view's current width.
                        int icon = R.mipmap.ic_launcher;
                        if (DeviceUtils.isYgxDevice()) {
                            icon = R.mipmap.ic_launcher_ygx;
                        }
                        ((RequestBuilder)
                            ((RequestBuilder)
                                ((RequestBuilder)
                                    Glide.with(target.holder.imageView)
                                        .asDrawable()
                                        .load(url)
                                        .placeholder(icon))
                                    .override(target.holder.imageView.getWidth()))
                                .error(icon))
                            .into(target.holder.imageView);
                    }
                } catch (Exception ignored) {
                }
                break;
            }
            case 10: {
                ClickTarget target = (ClickTarget) first;
                ArrayList list = (ArrayList) second;
                if (target.apiClient != null) {
                    // The path is read from appName of the first list item, so the list must hold
                    // at least one LauncherItem.
                    String path = ((LauncherItem) list.get(0)).appName;
                    File file = new File(path);
                    // 2097152 bytes is 2 MiB. Larger files only show the size toast and nothing is
                    // uploaded.
                    if (file.length() > 2097152L) {
                        ToastUtils.showToastRes(target.context, R.string.setup_user_upload_avatar_size, 2);
                    } else {
                        okhttp3.MediaType mediaType = okhttp3.MediaType.get("image/*");
                        ApiClient apiClient = target.apiClient;
                        apiClient.getClass();
                        JSONObject params = new JSONObject();
                        DrawableUtils.showLoading(null, R.string.data_loading);
                        TaggedValue argHolder =
                            new TaggedValue(
                                ApiMethod.METHOD_UPLOAD_AVATAR, null, true);
                        ThreadPools.executeIo(
                            new AvatarUploadTask(
                                apiClient, params, file, mediaType, argHolder));
                    }
                }
                break;
            }
            case 11: {
                SingleLrcView view = (SingleLrcView) first;
                LrcInfo info = (LrcInfo) second;
                int flag = SingleLrcView.DEFAULT_LINE_INDEX;
                view.applyInfo(info);
                break;
            }
            case 12: {
                SizeHandleView handle = (SizeHandleView) first;
                MotionEvent event = (MotionEvent) second;
                int defaultState = SizeHandleView.DEFAULT_STATE;
                handle.forwardLongPress(event);
                break;
            }
            case 14: {
                BaseTaskView taskView = (TaskView) first;
                AppInfo info = (AppInfo) second;
                // Clears the icon's touch listener before handleUninstalledApp is called with
                // true. Case 15 repeats this exactly for the other TaskView class.
                taskView.appIcon.setOnTouchListener(null);
                taskView.handleUninstalledApp(info, true);
                break;
            }
            case 15: {
                BaseTaskView taskView = (com.ixveza.widget.view.TaskView) first;
                AppInfo info = (AppInfo) second;
                taskView.appIcon.setOnTouchListener(null);
                taskView.handleUninstalledApp(info, true);
                break;
            }
            case 16: {
                ResourceListener listener = (ResourceListener) first;
                ResourceInfo info = (ResourceInfo) second;
                // A non-null listener alone gets the failure. Only when listener is null is every
                // entry of the shared ThemeUtils.listeners told.
                if (listener != null) {
                    listener.onFailed(info);
                    return;
                }
                ArrayList listeners = ThemeUtils.listeners;
                // size is read once before the loop, so listeners added during the loop are not
                // visited.
                int size = listeners.size();
                int i = 0;
                while (i < size) {
                    Object resourceListener = listeners.get(i);
                    i++;
                    ((ResourceListener) resourceListener).onFailed(info);
                }
                break;
            }
            case 17: {
                LocalThemeListFragment wrapper = (LocalThemeListFragment) first;
                ArrayList themes = (ArrayList) second;
                // The adapter gets the new list whether or not a refresh is running.
                BaseListAdapter baseAdapter = wrapper.adapter;
                if (baseAdapter != null) {
                    ((ThemeListAdapter) baseAdapter).setThemes(themes);
                }
                Object binding = wrapper.binding;
                // The toast and refresh stop happen only while the list is refreshing.
                if (binding != null && ((PageDownThemeBinding) binding).swipeRefresh.isRefreshing()) {
                    ToastUtils.show(wrapper.context, R.string.msg_update_list, 3);
                    ((PageDownThemeBinding) wrapper.binding).swipeRefresh.setRefreshing(false);
                }
                break;
            }
            case 18: {
                ThemeListFragment fragment = (ThemeListFragment) first;
                JSONObject data = (JSONObject) second;
                ArrayList<ThemeInfo> result = new ArrayList();
                // A bad item, or one with an unknown access_level (valueOf throws), is skipped;
                // the other themes are still posted.
                try {
                    // A missing or malformed list leaves result empty, yet case 20 is still
                    // posted, so the fragment still stops its refresh and marks paging as ended.
                    JSONArray arr = data.getJSONArray("list");
                    for (int i = 0; i < arr.length(); i++) {
                        try {
                            JSONObject item = arr.getJSONObject(i);
                            result.add(
                                ThemeInfo.build(item.getString("name"), item.getString("nickname"))
                                    .setId(item.getInt("id"))
                                    .setPreviewImage(item.getString("img"))
                                    .setThemeType(ResourceSource.ONLINE)
                                    .setNewTheme(item.getBoolean("newTheme"))
                                    .setVersion((float) item.getDouble("version"))
                                    .setPrice((float) item.getDouble("price"))
                                    .setPriceUsd((float) item.getDouble("price_usd"))
                                    .setResType(
                                        ResAccessLevel.valueOf(item.getString("access_level"))));
                        } catch (Exception skipped) {
                        }
                    }
                } catch (Exception ignored) {
                }
                // Parsing runs on whatever thread runs this step; only the list update in case 20
                // is posted through runOnMain.
                MainThreads.runOnMain(new UiTaskRunnable(fragment, result, (byte) 20));
                break;
            }
            case 19: {
                ViewContext wrapper = (ThemeListFragment) first;
                ThemeInfo info = (ThemeInfo) second;
                Context theContext = wrapper.context;
                if (theContext != null) {
                    // A null context skips the detail dialog without notice.
                    new ThemeDetailDialog(
                        theContext,
                        ContentType.THEME,
                        info,
                        null).loadTheme();
                }
                break;
            }
            case 20: {
                ThemeListFragment fragment = (ThemeListFragment) first;
                ArrayList themes = (ArrayList) second;
                ViewBinding binding = fragment.binding;
                if (binding != null && ((PageDownThemeBinding) binding).swipeRefresh.isRefreshing()) {
                    // isLoading (set by a pull to refresh) limits the update toast to once per
                    // time it is set.
                    if (fragment.isLoading) {
                        fragment.isLoading = false;
                        ToastUtils.show(fragment.context, R.string.msg_update_list, 3);
                    }
                    ((PageDownThemeBinding) fragment.binding).swipeRefresh.setRefreshing(false);
                }
                // An empty page marks paging as ended with NotLoading(true) and returns before
                // touching the adapter. The refresh indicator has already been stopped above.
                if (fragment.adapterWrapper != null && themes.isEmpty()) {
                    ((ClickableAdapter) fragment.adapterWrapper.holder).setPagingState(new LoadState.NotLoading(true));
                    break;
                }

                BaseListAdapter adapter = fragment.adapter;
                if (adapter != null && fragment.binding != null) {
                    // An empty adapter or the first page replaces the list and posts TaskRunnable
                    // step 10 after 300 ms. Later pages are appended, and NotLoading(false) marks
                    // more pages as still possible.
                    if (((ThemeListAdapter) adapter).getItemCount() == 0
                            || fragment.pageInfo.isFirstPage()) {
                        ((ThemeListAdapter) fragment.adapter).setThemes(themes);
                        MainThreads.postDelayed(
                            new TaskRunnable(fragment, (byte) 10), 300L);
                    } else {
                        ((ThemeListAdapter) fragment.adapter).append(themes);
                        ((ClickableAdapter) fragment.adapterWrapper.holder).setPagingState(
                            new LoadState.NotLoading(false));
                    }
                }
                break;
            }
            case 21: {
                TimeUpdateTask holder = (TimeUpdateTask) first;
                String text = (String) second;
                holder.timeView.setText(text);
                break;
            }
            case 22: {
                TirePresCard card = (TirePresCard) first;
                String text = (String) second;
                int flag = TirePresCard.DEFAULT_FLAG;
                card.showMessage(text);
                break;
            }
            case 23: {
                TrafficLightCard card = (TrafficLightCard) first;
                String text = (String) second;
                int type = TrafficLightCard.DEFAULT_FLAG;
                card.showMessage(text);
                break;
            }
            case 24: {
                TrafficSoundPlayer mgr = (TrafficSoundPlayer) first;
                TrafficSound sound = (TrafficSound) second;
                // Plays the pool's loaded sound once at full volume on both channels, priority 0,
                // no loop and normal rate. It then reads the length of the traffic sound's raw
                // resource.
                mgr.soundPool.play(mgr.soundId, 1.0f, 1.0f, 0, 0, 1.0f);
                int resId = sound.getRaw();
                long duration = 0L;
                try {
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    long extracted;
                    try {
                        Context context = App.instance;
                        // The raw resource is addressed as an android.resource URI made of the
                        // package name and the resource id, which the retriever can open through
                        // the context.
                        retriever.setDataSource(
                            context,
                            Uri.parse(
                                "android.resource://"
                                    + context.getPackageName()
                                    + "/"
                                    + resId));
                        String dur =
                            retriever.extractMetadata(
                                MediaMetadataRetriever.METADATA_KEY_DURATION);
                        // Duration metadata is in milliseconds. A missing value counts as 0.
                        extracted = dur != null ? Long.parseLong(dur) : 0L;
                    } catch (Throwable e) {
                        try {
                            // Older platforms lack AutoCloseable on the retriever
                            if (retriever instanceof AutoCloseable) {
                                ((AutoCloseable) retriever).close();
                            } else {
                                retriever.release();
                            }
                        } catch (Throwable closeError) {
                            // A failure while closing is attached to the original error instead of
                            // replacing it.
                            e.addSuppressed(closeError);
                        }
                        throw e;
                    }
                    // Closes the retriever on the success path as well, so it is released on every
                    // path.
                    if (retriever instanceof AutoCloseable) {
                        ((AutoCloseable) retriever).close();
                    } else {
                        retriever.release();
                    }
                    // Any error while reading leaves duration at 0, so the follow-up still runs
                    // after 100 ms.
                    duration = extracted;
                } catch (Exception e) {
                }
                // Example: a 1500 ms clip schedules TaskRunnable step 16 at 1600 ms. The task is
                // stored in mgr.pendingTask, replacing any earlier reference.
                long delay = duration + 100L;
                mgr.pendingTask = new TaskRunnable(mgr, (byte) 16);
                MainThreads.postDelayed(mgr.pendingTask, delay);
                break;
            }
            case 25: {
                UserAvatar avatar = (UserAvatar) first;
                String url = (String) second;
                int defaultState = UserAvatar.DEFAULT_STATE;
                avatar.loadAvatar(url);
                break;
            }
            case 26: {
                DeviceUtils utils = (DeviceUtils) first;
                File apkFile = (File) second;
                try {
                    // Unlike case 8, this installs with true, using App.instance instead of a
                    // view's context. On failure it hides the loading indicator and posts
                    // TpmsRefreshTask step 10 through runOnMain.
                    DeviceUtils.installApk(App.instance, apkFile, true);
                } catch (Exception e) {
                    DrawableUtils.hideLoading();
                    MainThreads.runOnMain(new TpmsRefreshTask(utils, (byte) 10));
                }
                break;
            }
            case 27: {
                DeviceUtils utils = (DeviceUtils) first;
                String filePath = (String) second;
                // Records the downloaded file's path before hiding the loader. It then builds a
                // dialog on the top activity whose extra button runs MenuActionListener step 4
                // with the same path.
                utils.setDownloadedVersion(filePath);
                DrawableUtils.hideLoading();
                Context activity = com.kongzue.dialogx.interfaces.BaseDialog.getTopActivity();
                BaseDialogBuilder builder = new ItemFactory(activity);
                builder.setTitle(R.string.update_download_succeed);
                builder.setMessage(R.string.update_download_succeed_msg);
                builder.setOtherButton(
                        AppUtils.getStringSafe(
                            R.string.msg_Install_app),
                        new MenuActionListener(utils, filePath, (byte) 4));
                builder.show();
                break;
            }
        }
    }
}
