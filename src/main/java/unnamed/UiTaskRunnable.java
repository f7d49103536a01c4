package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.view.MotionEvent;
import android.view.Surface;

import androidx.media3.exoplayer.video.VideoRendererEventListener;
import androidx.media3.exoplayer.video.VideoSink;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;
import androidx.media3.extractor.SeekMap;
import androidx.media3.ui.PlayerView;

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
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import androidx.viewbinding.ViewBinding;

/**
 * Runs one UI or background step picked by opcode. first and second must have the types the chosen
 * case casts them to. Every opcode above 28 falls to the default case.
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
            case 1: {
                DialogController ctrl = (DialogController) first;
                Context ctx = (Context) second;
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                // Each run registers a new receiver that wraps ctrl.
                ctx.registerReceiver(new SystemEventReceiver(ctrl, (byte) 4), filter);
                break;
            }
            case 2: {
                SystemEventReceiver receiverWrapper = (SystemEventReceiver) first;
                Context ctx = (Context) second;
                DialogController ctrl =
                    (DialogController) receiverWrapper.target;
                int state;
                ConnectivityManager manager =
                    (ConnectivityManager) ctx.getSystemService("connectivity");
                // Result 0 comes from a missing service, from a SecurityException, or from NR
                // below API 29.
                if (manager == null) {
                    state = 0;
                } else {
                    try {
                        NetworkInfo info = manager.getActiveNetworkInfo();
                        if (info != null && info.isConnected()) {
                            int type = info.getType();
                            // Types 0, 4 and 5 are ConnectivityManager's TYPE_MOBILE,
                            // TYPE_MOBILE_DUN and TYPE_MOBILE_HIPRI. For these, the cellular
                            // subtype decides the state.
                            if (type == 0 || type == 4 || type == 5) {
                                switch (info.getSubtype()) {
                                    // Subtype 18, TelephonyManager.NETWORK_TYPE_IWLAN, maps to the
                                    // same 2 as type 1, TYPE_WIFI.
                                    case 18: {
                                        state = 2;
                                        break;
                                    }
                                    case 20: {
                                        // Subtype 20, NETWORK_TYPE_NR, maps to 9 only from API 29.
                                        // Lower levels get 0.
                                        if (Build.VERSION.SDK_INT >= 29) {
                                            state = 9;
                                        } else {
                                            state = 0;
                                        }
                                        break;
                                    }
                                    default: {
                                        int subType = info.getSubtype();
                                        // GPRS and EDGE (1, 2) give 3, LTE (13) gives 5, the
                                        // listed subtypes give 4, and any unlisted subtype gives
                                        // 6.
                                        switch (subType) {
                                            case 1:
                                            case 2: {
                                                state = 3;
                                                break;
                                            }
                                            default: {
                                                switch (subType) {
                                                    case 13: {
                                                        state = 5;
                                                        break;
                                                    }
                                                    case 3:
                                                    case 4:
                                                    case 5:
                                                    case 6:
                                                    case 7:
                                                    case 8:
                                                    case 9:
                                                    case 10:
                                                    case 11:
                                                    case 12:
                                                    case 14:
                                                    case 15:
                                                    case 17: {
                                                        state = 4;
                                                        break;
                                                    }
                                                    default: {
                                                        state = 6;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } else if (type == 1) {
                                state = 2;
                            } else {
                                // TYPE_WIMAX (6) shares 5 with LTE, TYPE_ETHERNET (9) gives 7, and
                                // any other connected type gives 8.
                                if (type == 6) {
                                    state = 5;
                                } else {
                                    if (type == 9) {
                                        state = 7;
                                    } else {
                                        state = 8;
                                    }
                                }
                            }
                        } else {
                            // No active network, or one that is not connected, gives 1.
                            state = 1;
                        }
                    } catch (SecurityException e) {
                        state = 0;
                    }
                }
                // From API 31, state 5 is not passed to notifyState. ctrl goes to
                // registerPhoneStateCallback instead.
                if (Build.VERSION.SDK_INT >= 31 && state == 5) {
                    AndroidApiCompat.registerPhoneStateCallback(ctx, ctrl);
                } else {
                    ctrl.notifyState(state);
                }
                break;
            }
            case 3: {
                VideoSink.Listener primary = (VideoSink.Listener) first;
                PageOffset commit = (PageOffset) second;
                primary.Q(commit);
                break;
            }
            case 4: {
                PlayerView player = (PlayerView) first;
                Bitmap bitmap = (Bitmap) second;
                int viewType = PlayerView.v;
                player.R(bitmap);
                break;
            }
            case 5: {
                androidx.media3.exoplayer.source.P source = (androidx.media3.exoplayer.source.P) first;
                SeekMap map = (SeekMap) second;
                source.t(map);
                break;
            }
            case 6: {
                wt0 sink = (wt0) first;
                Typeface typeface = (Typeface) second;
                sink.B(typeface);
                break;
            }
            case 7: {
                LrcTextAnimator animator = (LrcTextAnimator) first;
                CharSequence text = (CharSequence) second;
                SingleLrcView textView = animator.view;
                // Lyric text always ends in two spaces. "abc" becomes "abc  ", and text already
                // ending that way is unchanged.
                if (!(text.toString().endsWith("  "))) {
                    text = text.toString() + "  ";
                }
                // A hidden view just takes the text at full alpha, with no animator reset or
                // measuring.
                if (!textView.isShown()) {
                    animator.setLyric(text);
                    animator.alpha = 1.0f;
                    textView.invalidate();
                } else {
                    android.text.Layout layout = textView.getLayout();
                    float lineLeft;
                    if (layout == null)
                        lineLeft = 0.0f;
                    else
                        lineLeft = textView.getLayout().getLineLeft(0);
                    animator.lineOffset = lineLeft;
                    // Running animations are cancelled before the offsets below are reset.
                    animator.slideAnimator.cancel();
                    animator.fadeAnimator.cancel();
                    animator.anchorOffset = 0.0f;
                    // scrollOffset is the usable text width: width 400 with padding 10 and 10
                    // gives 380.
                    animator.scrollOffset = (textView.getWidth()
                        - textView.getPaddingLeft()
                        - textView.getPaddingRight());
                    float measuredWidth = 0.0f;
                    String s = text.toString();
                    int i = 0;
                    while (i < s.length()) {
                        // The width is summed character by character, so spacing between character
                        // pairs is not measured.
                        measuredWidth += animator.paint.measureText("" + s.charAt(i));
                        ++i;
                    }
                    animator.progress = measuredWidth;
                    boolean ready;
                    // ready is true only when the text is strictly wider than the space. Equal
                    // width counts as fitting.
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
                    Context context = ((AppInstallPage) wrapper.target).context;
                    // A page without a context skips installation silently. A failure shows the
                    // install error string followed by the exception text.
                    if (context != null) {
                        DeviceUtils.installApk(context, apkFile, false);
                    }
                } catch (Exception e) {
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
                    // Loads only while the activity is alive and a holder exists. Any exception
                    // from the request is swallowed.
                    if (!AppUtils.isActivityDestroyed(target.context)
                            && target.holder != null) {
                        int icon = R.mipmap.ic_launcher;
                        if (DeviceUtils.isYgxDevice()) {
                            icon = R.mipmap.ic_launcher_ygx;
                        }
                        ((RequestBuilder)
                            ((RequestBuilder)
                                ((RequestBuilder)
                                    Glide.with(((ImageHolder) target.holder).imageView)
                                        .asDrawable()
                                        .load(url)
                                        .C(icon))
                                    .Z(((ImageHolder) target.holder).imageView.getWidth()))
                                .P(icon))
                            .into(((ImageHolder) target.holder).imageView);
                    }
                } catch (Exception ignored) {
                }
                break;
            }
            case 10: {
                ArrowHolder arrowHolder = (ArrowHolder) first;
                ArrayList list = (ArrayList) second;
                ClickTarget target = (ClickTarget) arrowHolder.target;
                if (target.apiClient != null) {
                    // Only the first item is read, and its appName is used as the file path. An
                    // empty list throws IndexOutOfBoundsException.
                    String path = ((LauncherItem) list.get(0)).appName;
                    File file = new File(path);
                    // 2097152 is 2 * 1024 * 1024, so files over 2 MiB are refused with a toast and
                    // exactly 2 MiB passes. A missing file has length 0 and passes too.
                    if (file.length() > 2097152L) {
                        ToastUtils.showToast(target.context, R.string.setup_user_upload_avatar_size, 2);
                    } else {
                        okhttp3.MediaType mediaType = okhttp3.MediaType.get("image/*");
                        ApiClient apiClient = target.apiClient;
                        apiClient.getClass();
                        JSONObject params = new JSONObject();
                        DrawableUtils.showLoading(null, R.string.data_loading);
                        TaggedValue argHolder =
                            new TaggedValue(
                                ApiMethod.METHOD_UPLOAD_AVATAR, null, true);
                        // The loading indicator is shown first, then the upload runs on the IO
                        // pool.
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
            case 13: {
                SphericalGLSurfaceView view = (SphericalGLSurfaceView) first;
                SurfaceTexture texture = (SurfaceTexture) second;
                int state = SphericalGLSurfaceView.N;
                SurfaceTexture oldTexture = view.K;
                Surface oldSurface = view.L;
                Surface newSurface = new Surface(texture);
                // The new texture and surface are stored and announced before the old ones are
                // released. Listeners therefore switch before the old surface goes away.
                view.K = texture;
                view.L = newSurface;
                for (SphericalGLSurfaceView.VideoSurfaceListener listener
                        : (CopyOnWriteArrayList<SphericalGLSurfaceView.VideoSurfaceListener>) view.S) {
                    listener.D(newSurface);
                }
                // Both old values are null on the first run.
                if (oldTexture != null) {
                    oldTexture.release();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                }
                break;
            }
            case 14: {
                BaseTaskView taskView = (TaskView) first;
                AppInfo info = (AppInfo) second;
                int flag = TaskView.DEFAULT_FLAG;
                // The icon's touch listener is removed before the uninstalled app is handled.
                taskView.appIcon.setOnTouchListener(null);
                taskView.handleUninstalledApp(info, true);
                break;
            }
            case 15: {
                BaseTaskView taskView = (com.ixveza.widget.view.TaskView) first;
                AppInfo info = (AppInfo) second;
                int index = com.ixveza.widget.view.TaskView.BASE_INDEX;
                taskView.appIcon.setOnTouchListener(null);
                taskView.handleUninstalledApp(info, true);
                break;
            }
            case 16: {
                ResourceListener listener = (ResourceListener) first;
                ResourceInfo info = (ResourceInfo) second;
                // A given listener alone is notified. With null, every entry in
                // ThemeUtils.listeners is.
                if (listener != null) {
                    listener.onFailed(info);
                    return;
                }
                ArrayList listeners = ThemeUtils.listeners;
                // The size is read once, so listeners added during the loop are not notified.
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
                ThemeGalleryFragment wrapper = (ThemeGalleryFragment) first;
                ArrayList themes = (ArrayList) second;
                BaseListAdapter baseAdapter = wrapper.adapter;
                if (baseAdapter != null) {
                    ((ThemeListAdapter) baseAdapter).setThemes(themes);
                }
                ViewBinding binding = wrapper.binding;
                // The toast and refresh stop happen only while refreshLayout.F is set.
                if (binding != null && ((RefreshListBinding) binding).refreshLayout.F) {
                    ToastUtils.showToast(wrapper.context, R.string.msg_update_list, 3);
                    ((RefreshListBinding) wrapper.binding).refreshLayout.setRefreshing(false);
                }
                break;
            }
            case 18: {
                ThemeListFragment fragment = (ThemeListFragment) first;
                JSONObject data = (JSONObject) second;
                ArrayList<ThemeInfo> result = new ArrayList();
                // A bad item ends parsing, keeping the themes already read, and that partial list
                // is still posted. An unknown access_level also ends it, because valueOf throws.
                try {
                    JSONArray arr = data.getJSONArray("list");
                    for (int i = 0; i < arr.length(); i++) {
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
                    }
                } catch (Exception ignored) {
                }
                // Parsing runs here, and the list is handed to opcode 20 on the main thread.
                MainThreads.runOnMain(new UiTaskRunnable(fragment, result, (byte) 20));
                break;
            }
            case 19: {
                ViewContext wrapper = (ThemeListFragment) first;
                ThemeInfo info = (ThemeInfo) second;
                Context theContext = wrapper.context;
                if (theContext != null) {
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
                if (binding != null && ((RefreshListBinding) binding).refreshLayout.F) {
                    // pendingToast limits the update toast to once per time it is set.
                    if (fragment.pendingToast) {
                        fragment.pendingToast = false;
                        ToastUtils.showToast(fragment.context, R.string.msg_update_list, 3);
                    }
                    ((RefreshListBinding) fragment.binding).refreshLayout.setRefreshing(false);
                }
                // An empty page marks paging as not loading and leaves the adapter alone. Without
                // adapterWrapper, the empty list still reaches the adapter below.
                if (fragment.adapterWrapper != null && themes.isEmpty()) {
                    ((LoadStateDispatcher) fragment.adapterWrapper.holder).submit(new PagingNotLoading(true));
                    break;
                }

                BaseListAdapter adapter = fragment.adapter;
                if (adapter != null && fragment.binding != null) {
                    // An empty adapter or the first page replaces the list and schedules
                    // TaskRunnable 10 after 300 ms. Later pages append.
                    if (((ThemeListAdapter) adapter).getItemCount() == 0
                            || fragment.pageInfo.isFirstPage()) {
                        ((ThemeListAdapter) fragment.adapter).setThemes(themes);
                        MainThreads.postDelayed(
                            new TaskRunnable(fragment, (byte) 10), 300L);
                    } else {
                        ((ThemeListAdapter) fragment.adapter).append(themes);
                        ((LoadStateDispatcher) fragment.adapterWrapper.holder).submit(
                            new PagingNotLoading(false));
                    }
                }
                break;
            }
            case 21: {
                LabelHolder holder = (LabelHolder) first;
                String text = (String) second;
                holder.label.setText(text);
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
                DialogManager mgr = (DialogManager) first;
                TrafficSound sound = (TrafficSound) second;
                // The cue plays at once. The next step waits for the sound's duration plus 100 ms,
                // so 1500 ms gives 1600 ms, and an unreadable duration gives 100 ms.
                mgr.soundPool.play(mgr.soundId, 1.0f, 1.0f, 0, 0, 1.0f);
                int resId = sound.getRaw();
                long duration = 0L;
                try {
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    long extracted;
                    try {
                        Context context = App.instance;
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
                        // Missing duration metadata counts as 0.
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
                            // A close failure is attached as suppressed, so the original error is
                            // the one rethrown.
                            e.addSuppressed(closeError);
                        }
                        throw e;
                    }
                    if (retriever instanceof AutoCloseable) {
                        ((AutoCloseable) retriever).close();
                    } else {
                        retriever.release();
                    }
                    duration = extracted;
                } catch (Exception e) {
                }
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
                    DeviceUtils.installApk(App.instance, apkFile, true);
                } catch (Exception e) {
                    // On an install failure, loading is hidden and TpmsRefreshTask 10 is posted to
                    // the main thread.
                    DrawableUtils.hideLoading();
                    MainThreads.runOnMain(new TpmsRefreshTask(utils, (byte) 10));
                }
                break;
            }
            case 27: {
                DeviceUtils utils = (DeviceUtils) first;
                String filePath = (String) second;
                // The downloaded version is recorded before the install dialog is built.
                utils.setDownloadedVersion(filePath);
                DrawableUtils.hideLoading();
                BaseActivity activity = DeviceUtils.getTopActivity();
                BaseDialogBuilder builder = new ItemFactory(activity);
                String title = AppUtils.getStringSafe(
                            R.string.update_download_succeed);
                DialogContent content = (DialogContent) builder.content;
                content.setTitle(title);
                content.setMessage(
                        AppUtils.getStringSafe(
                            R.string.update_download_succeed_msg));
                builder.setOtherButton(
                        AppUtils.getStringSafe(
                            R.string.msg_Install_app),
                        new MenuActionListener(utils, filePath, (byte) 4));
                builder.show();
                break;
            }
            case 28: {
                ExtractorOutput2 holder = (ExtractorOutput2) first;
                String message = (String) second;
                VideoRendererEventListener listener = (VideoRendererEventListener) holder.output;
                String tag = BitConstants.TAG;
                listener.E(message);
                break;
            }
            // Opcode 28 and this default both forward to holder.output. This case takes every
            // opcode above 28.
            default: {
                ExtractorOutput2 holder = (ExtractorOutput2) first;
                PageOffset commit = (PageOffset) second;
                VideoRendererEventListener listener = (VideoRendererEventListener) holder.output;
                String tag = BitConstants.TAG;
                listener.Q(commit);
                break;
            }
        }
    }
}
