/*
 * Stores three untyped arguments with a byte kind and, when run, casts them to the types that kind
 * expects and does one small job, such as forwarding a media-player callback, downloading a
 * response body with progress updates, writing a file, parsing lyrics, showing a dialog, loading a
 * theme or launching an activity. Nothing checks that the arguments suit the kind, so each object
 * must sit where the matching case casts it, or run() throws ClassCastException. The download case
 * creates a kind 10 TaskRunnable4 to report an IOException, and any kind without its own case runs
 * the default branch, a second download.
 */
package unnamed;

import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioTrack;
import android.media.metrics.LogSessionId;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import com.ixveza.R;
import com.ixveza.fragment.IndexHome;
import com.ixveza.utils.model.AppInfo;
import com.ixveza.utils.model.ResourceInfo;
import com.ixveza.utils.model.ThemeInfo;
import com.ixveza.widget.lview.LottieView;
import com.ixveza.widget.lview.WidgetContent;
import com.ixveza.widget3.model.WidgetGroupInfo;
import com.ixveza.widget3.model.WidgetInfo;

import java.util.Objects;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.Collections;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import android.view.ViewGroup;
import androidx.emoji2.text.DefaultEmojiCompatConfig;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import androidx.media3.common.Format;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.analytics.AnalyticsCollector;
import androidx.media3.exoplayer.analytics.MediaMetricsListener;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.video.VideoRendererEventListener;
import com.airbnb.lottie.LottieComposition;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.common.collect.ImmutableList;

public final class TaskRunnable4 implements Runnable {
   // Selects which task run() performs with the three stored arguments.
   public final byte kind;
   /**
    * What each argument holds depends on kind; the case for that kind casts them, and some cases
    * read only one or two of them.
    */
   public final Object arg1;
   public final Object arg2;
   public final Object arg3;

   /**
    * Stores the arguments in order as arg1, arg2 and arg3 for the case chosen by kind.
    */
   public TaskRunnable4(Object first, Object second, Object third, byte kind) {
      this.kind = kind;
      this.arg1 = first;
      this.arg2 = second;
      this.arg3 = third;
   }

   /**
    * Builds a kind 4 task; granted goes into arg1 and holder into arg2, the positions case 4 casts
    * them from, so the parameter order differs from the field order.
    */
   public TaskRunnable4(ContextHolder holder, AtomicBoolean granted, CountDownLatch latch) {
      this.kind = 4;
      this.arg2 = holder;
      this.arg1 = granted;
      this.arg3 = latch;
   }

   /**
    * Kind 12. A missing metrics service is logged and skipped rather than thrown.
    */
   private final void attachMetricsSession() {
      Context context = (Context)this.arg1;
      ExoPlayer player = (ExoPlayer)this.arg2;
      MediaMetricsListener listener = MediaMetricsListener.create(context);
      if (listener == null) {
         LogUtil.warn("MediaMetricsService unavailable.");
         return;
      }
      player.addAnalyticsListener(listener);
   }

   /**
    * Kind 11. Reads the context, the init callback and the loading executor from the three
    * arguments and starts EmojiCompat with a font-request config. A null config from
    * DefaultEmojiCompatConfig.create is turned into an exception so it takes the same path as any
    * other failure: the callback's onFailed gets the error and the executor is shut down. On
    * success the callback is wrapped together with the executor in ShutdownAfterCallback before
    * being registered.
    */
   private final void initEmojiCompat() {
      Context context = (Context)this.arg1;
      EmojiCompat.InitCallback callback = (EmojiCompat.InitCallback)this.arg2;
      ThreadPoolExecutor executor = (ThreadPoolExecutor)this.arg3;
      try {
         FontRequestEmojiCompatConfig config = DefaultEmojiCompatConfig.create(context);
         if (config == null) {
            throw new RuntimeException("EmojiCompat font provider not available on this device.");
         }
         config.setLoadingExecutor(executor);
         EmojiCompat.init(config.registerInitCallback(new ShutdownAfterCallback(callback, executor)));
      } catch (Throwable e) {
         callback.onFailed(e);
         executor.shutdown();
      }
   }

   @Override
   public final void run() {
      switch (this.kind) {
      case 0: {
         AtomicBoolean cancelled = (AtomicBoolean)this.arg1;
         DispatchRunnable2 task = (DispatchRunnable2)this.arg2;
         IdleTask idleTask = (IdleTask)this.arg3;
         // Kind 0. When the flag is set the task is skipped and the idle handler stays registered;
         // otherwise the task runs first and then idleTask is removed from the current thread's
         // message queue.
         if (!cancelled.get()) {
            task.run();
            Looper.myQueue().removeIdleHandler(idleTask);
         }
         return;
      }
      case 1: {
         AppListCache cache = (AppListCache)this.arg1;
         Context context = (Context)this.arg2;
         FastAppListRepository repository = (FastAppListRepository)this.arg3;
         // The app list is reloaded when it was never loaded, is empty, or was loaded under a
         // different stamp than AppUtils.currentStamp(); otherwise the cached list is reused.
         if (!cache.loaded || cache.appList.isEmpty() || !Objects.equals(cache.loadedStamp, AppUtils.currentStamp())) {
            cache.reloadAppList();
         }
         // Saving and notifying happen on both paths, with a null third argument.
         cache.saveAndNotifyFastList(context, repository, null);
         return;
      }
      case 2: {
         // Kind 2 forwards the format change to holder.secondary, which must be a
         // VideoRendererEventListener.
         TaggedHolder3 holder = (TaggedHolder3)this.arg1;
         Format format = (Format)this.arg2;
         DecoderReuseEvaluation evaluation = (DecoderReuseEvaluation)this.arg3;
         ((VideoRendererEventListener)holder.secondary).onVideoInputFormatChanged(format, evaluation);
         return;
      }
      case 3: {
         // Kind 3. flush discards audio written but not yet played, and release frees the track,
         // which cannot be used afterwards.
         AudioTrack track = (AudioTrack)this.arg1;
         track.flush();
         track.release();
         return;
      }
      case 4: {
         ContextHolder holder = (ContextHolder)this.arg2;
         AtomicBoolean granted = (AtomicBoolean)this.arg1;
         CountDownLatch latch = (CountDownLatch)this.arg3;
         Context context = holder.context;
         try {
            AppUtils.showToast(String.format(context.getString(R.string.permission_bluetooth_connect_request_tips),
                  context.getString(R.string.ats_open_bluetooth_tips)));
            SubtitleCues request = new SubtitleCues(context, (byte)12);
            request.moveToEnd(LauncherPermissions.getConnectPermission());
            request.requestPermissions(new ClickCallback(granted, latch, (byte)0));
         } catch (Exception e) {
            latch.countDown();
         }
         return;
      }
      case 5: {
         MultiTypeHolder holder = (MultiTypeHolder)this.arg1;
         View view = (View)this.arg2;
         View anchor = (View)this.arg3;
         try {
            // Kind 5. Nothing changes for a view that is not attached to a window, and any
            // exception from the block is ignored.
            if (view.isAttachedToWindow()) {
               // The view mirrors the anchor: an INVISIBLE or GONE anchor hides the view with
               // GONE, and a VISIBLE anchor shows it.
               if (anchor.getVisibility() != View.VISIBLE) {
                  view.setVisibility(View.GONE);
               } else {
                  view.setVisibility(View.VISIBLE);
                  // Translation is reset to zero only when the holder's LayoutState does not lock
                  // it.
                  if (!((LayoutState)holder.holder).translationLocked) {
                     view.setTranslationX(0.0F);
                     view.setTranslationY(0.0F);
                  }
               }
            }
         } catch (Exception e) {
         }
         return;
      }
      case 6: {
         ViewGroup container = (ViewGroup)this.arg1;
         View view = (View)this.arg2;
         Runnable end = (Runnable)this.arg3;
         // Kind 6. The view transition ends before end runs.
         container.endViewTransition(view);
         end.run();
         return;
      }
      case 7: {
         FileSelectDialog dialog = (FileSelectDialog)this.arg1;
         HashMap labels = (HashMap)this.arg2;
         ArrayList items = (ArrayList)this.arg3;
         // Kind 7 shows the current path as the title, then clears the date labels before copying
         // the new map in, so labels of files no longer listed do not linger; the adapter then
         // gets the new file list and redraws.
         dialog.titleView.setText(dialog.currentPath);
         Map dateLabels = dialog.adapter.dateLabels;
         dateLabels.clear();
         dateLabels.putAll(labels);
         FileListAdapter adapter = dialog.adapter;
         adapter.files = items;
         adapter.notifyDataSetChanged();
         return;
      }
      case 8: {
         FileSelectDialog dialog = (FileSelectDialog)this.arg1;
         ArrayList roots = (ArrayList)this.arg2;
         String[] names = (String[])this.arg3;
         Context context = dialog.context;
         // Kind 8 builds a storage chooser listing names; the click callback gets the dialog and
         // roots, and the dismiss callback gets roots.
         DialogView menu = new DialogView(context);
         String title = context.getString(R.string.dialog_file_choice_storage);
         menu.setTitle(title);
         menu.setItems(names);
         menu.setItemClickListener(new ClickCallback(dialog, roots, (byte)6));
         menu.setDismissListener(new DismissCallback(roots, (byte)0));
         menu.show();
         return;
      }
      case 9: {
         ResourceDownloader downloader = (ResourceDownloader)this.arg1;
         okhttp3.Response response = (okhttp3.Response)this.arg2;
         ResourceInfo info = (ResourceInfo)this.arg3;
         // Kind 9 streams the body to info's path in 4096-byte chunks.
         okhttp3.ResponseBody body = response.body();
         InputStream input = null;
         OutputStream output = null;
         try {
            byte[] buffer = new byte[4096];
            long total = body.contentLength();
            input = body.source().inputStream();
            String path = info.getPath();
            // An empty path returns without creating a file and without a success or failure
            // report; the finally block still closes the input.
            if (TextUtils.isEmpty(path)) {
               return;
            }
            output = new FileOutputStream(path);
            long written = 0L;
            int lastProgress = -1;
            while (true) {
               int read = input.read(buffer);
               if (read == -1) {
                  break;
               }
               output.write(buffer, 0, read);
               written += (long)read;
               // With a known length, progress is a whole percent sent only when it changes; for
               // example 4096 of 8192 bytes gives 50, and the next full read gives 100.
               if (total > 0L) {
                  int progress = (int)(written * 100L / total);
                  if (progress != lastProgress) {
                     MainThreads.runOnMain(new TaggedRunnable(downloader, info, progress, (byte)2));
                     lastProgress = progress;
                  }
                  continue;
               }
               // With an unknown length, where contentLength returns -1, an update is sent only
               // when the running total lands exactly on a multiple of 102400 bytes, such as after
               // 25 full 4096-byte reads.
               if (written % 102400L == 0L) {
                  MainThreads.runOnMain(new DelayedMessageTask(downloader, info, (byte)4));
               }
            }
            output.flush();
            downloader.markSucceeded(info, path);
         } catch (IOException e) {
            // A read or write failure is reported through a kind 10 task carrying the downloader,
            // info and exception in the order case 10 casts them.
            MainThreads.runOnMain(new TaskRunnable4(downloader, info, e, (byte)10));
         } finally {
            if (input != null) {
               try {
                  input.close();
               } catch (IOException e) {
               }
            }
            if (output != null) {
               try {
                  output.close();
               } catch (IOException e) {
               }
            }
         }
         return;
      }
      case 10: {
         ResourceDownloader downloader = (ResourceDownloader)this.arg1;
         ResourceInfo info = (ResourceInfo)this.arg2;
         IOException error = (IOException)this.arg3;
         // Kind 10 builds the failure message from the localized parse-error text followed by the
         // exception's string form.
         downloader.markFailed(info, AppUtils.getStringSafe(R.string.data_parse_error) + "，E：" + error);
         return;
      }
      case 11:
         this.initEmojiCompat();
         return;
      case 12:
         this.attachMetricsSession();
         return;
      case 13: {
         FileListAdapter adapter = (FileListAdapter)this.arg1;
         String path = (String)this.arg2;
         FileItemViewHolder holder = (FileItemViewHolder)this.arg3;
         ContentType unknownType = ContentType.UNKNOWN;
         Map cache = adapter.typeCache;
         // Kind 13 detects the file's content type from its text and caches it per path.
         String content = NativeBridge.readFileContent(path);
         // Empty content is cached as UNKNOWN with no UI update; otherwise the detected type is
         // posted to the view holder through ResourceTask and then cached.
         if (TextUtils.isEmpty(content)) {
            cache.put(path, unknownType);
         } else {
            ContentType type = ThemeUtils.detectContentType(content);
            MainThreads.runOnMain(new ResourceTask(adapter, type, holder, path));
            cache.put(path, type);
         }
         return;
      }
      case 14: {
         String dirName = (String)this.arg1;
         String fileName = (String)this.arg2;
         String text = (String)this.arg3;
         // Kind 14 writes only when external storage reports the mounted state; otherwise it does
         // nothing.
         if ("mounted".equals(Environment.getExternalStorageState())) {
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            // dirName is appended to the storage root's path as plain text, so it needs its own
            // leading separator: "/logs" gives the folder logs under the root.
            File dir = new File(externalStorageDirectory.getAbsolutePath() + dirName);
            if (dir.exists() || dir.mkdirs()) {
               File file = new File(dir, fileName);
               // FileOutputStream truncates an existing file, so text replaces any earlier
               // contents; write errors are ignored.
               try (OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(file),
                     StandardCharsets.UTF_8)) {
                  writer.write(text);
                  writer.flush();
               } catch (IOException e) {
               }
            }
         }
         return;
      }
      case 15: {
         IndexHome home = (IndexHome)this.arg1;
         AppInfo info = (AppInfo)this.arg2;
         OpenMode mode = (OpenMode)this.arg3;
         WidgetContent content = home.widgetContent;
         // Kind 15 skips the update while the home has no widget content.
         if (content != null) {
            content.update(mode, info);
         }
         return;
      }
      case 16: {
         WidgetInfo info = (WidgetInfo)this.arg1;
         Context context = (Context)this.arg2;
         Exception error = (Exception)this.arg3;
         // Kind 16. Without layout info a placeholder text stands in for the file name; otherwise
         // ".xml" is appended to the layout name.
         String layoutName = info.getLayoutInfo() == null ? "Unknow" : info.getLayoutInfo().layoutName() + ".xml";
         String message = String.format(context.getString(R.string.widget3_create_fail_tips),
               info.getWidgetType(), layoutName, Log.getStackTraceString(error));
         // The dialog shows the widget type, layout file and full stack trace, with a single OK
         // button whose listener is null.
         BaseDialogBuilder builder = new ItemFactory(context);
         builder.setTitle(R.string.widget3_create_fail);
         builder.setMessage(message);
         ((ItemFactory)builder.setOtherButton(R.string.msg_ok, null)).show();
         return;
      }
      // Kind 17 passes the loaded composition to a new CompositionListener built for the view.
      case 17:
         new CompositionListener((LottieView)this.arg1).onCompositionLoaded((LottieComposition)this.arg2);
         return;
      case 18: {
         View view = (LottieView)this.arg1;
         Bitmap bitmap = (Bitmap)this.arg2;
         String name = (String)this.arg3;
         // Kind 18 saves the bitmap as PNG to the cache file resolved from name; PNG is lossless
         // so the quality 100 is ignored, and any failure is swallowed.
         File file = CarPlateValidator.resolveCacheFile(view.getContext(), name);
         try (OutputStream output = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
            output.flush();
         } catch (Exception e) {
         }
         return;
      }
      case 19: {
         LrcLineController controller = (LrcLineController)this.arg1;
         String[] sources = {(String)this.arg2, null};
         String key = (String)this.arg3;
         List lines = null;
         if (!TextUtils.isEmpty(sources[0])) {
            if (TextUtils.isEmpty(sources[1])) {
               lines = LrcLineController.parseLines(sources[0]);
            } else {
               lines = LrcLineController.merge(LrcLineController.parseLines(sources[0]), LrcLineController.parseLines(sources[1]));
            }
         }
         // Kind 19. The parsed lines are applied only if the controller still shows the same lyric
         // key, parsing produced a list, and the view's activity is alive; a result for a key
         // replaced in the meantime is dropped.
         if (Objects.equals(controller.lyricText, key) && lines != null && !AppUtils.isActivityDestroyed(((android.view.View) controller.view).getContext())) {
            // The copy throws NullPointerException on a null line before anything is applied, and
            // the stored list is read-only.
            ArrayList copy = new ArrayList<>(lines.size());
            for (Object line : lines) {
               Objects.requireNonNull(line);
               copy.add(line);
            }
            controller.lines = Collections.unmodifiableList(copy);
            controller.view.refreshLayout();
         }
         return;
      }
      case 20: {
         // Kind 20 parses the lines from a file instead of a string; the key check, copy and
         // refresh follow kind 19.
         LrcLineController controller = (LrcLineController)this.arg1;
         File file = (File)this.arg2;
         String key = (String)this.arg3;
         File[] files = {file, null};
         List lines = null;
         File first = files[0];
         if (first != null) {
            if (files[1] == null) {
               lines = LrcLineController.parseFileLines(first);
            } else {
               lines = LrcLineController.merge(LrcLineController.parseFileLines(first), LrcLineController.parseFileLines(files[1]));
            }
         }
         if (Objects.equals(controller.lyricText, key) && lines != null && !AppUtils.isActivityDestroyed(((android.view.View) controller.view).getContext())) {
            ArrayList copy = new ArrayList<>(lines.size());
            for (Object line : lines) {
               Objects.requireNonNull(line);
               copy.add(line);
            }
            controller.lines = Collections.unmodifiableList(copy);
            controller.view.refreshLayout();
         }
         return;
      }
      case 21: {
         AnalyticsCollector collector = (AnalyticsCollector)this.arg1;
         ImmutableList.Builder builder = (ImmutableList.Builder)this.arg2;
         MediaSource.MediaPeriodId readingPeriod = (MediaSource.MediaPeriodId)this.arg3;
         // Kind 21 builds the immutable queue of media periods from the builder and passes it with
         // the reading period.
         collector.updateMediaPeriodQueueInfo(builder.build(), readingPeriod);
         return;
      }
      case 22: {
         MediaSourceEventListener listener = (MediaSourceEventListener)this.arg1;
         Pair pair = (Pair)this.arg2;
         MediaLoadData mediaLoadData = (MediaLoadData)this.arg3;
         // Kind 22 unpacks the pair as window index and period id; a null first value fails on
         // unboxing.
         listener.onDownstreamFormatChanged((Integer)pair.first, (MediaSource.MediaPeriodId)pair.second, mediaLoadData);
         return;
      }
      // Kind 23 runs the Runnable held in arg3.
      case 23:
         ((Runnable)this.arg3).run();
         return;
      case 24: {
         ContextHolder binder = (ContextHolder)this.arg1;
         ImageView view = (ImageView)this.arg2;
         String url = (String)this.arg3;
         try {
            // Kind 24 loads the URL into the image only while the holder's activity is alive;
            // DiskCacheStrategy.ALL keeps both the source data and the decoded result on disk, and
            // any exception is logged instead of thrown.
            if (!AppUtils.isActivityDestroyed(binder.context)) {
               Glide.with(view).asDrawable().load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(view);
            }
         } catch (Exception e) {
            ErrorLogger.log(e);
         }
         return;
      }
      case 25: {
         ViewContext host = (ViewContext)this.arg1;
         Collection names = (ArrayList)this.arg2;
         ArrayList apps = (ArrayList)this.arg3;
         // Kind 25. An empty name list hides the loading indicator and shows a toast instead of a
         // dialog.
         if (names.isEmpty()) {
            DrawableUtils.hideLoading();
            ToastUtils.showToastRes(host.context, R.string.setup_indiv_app_hide_empty, 1);
         } else {
            // The dialog lists the names, its click callback receives the host and apps, and
            // loading is hidden only after the dialog is shown.
            String[] items = (String[])names.toArray(new String[0]);
            Context context = host.context;
            if (context != null) {
               DialogView menu = new DialogView(context);
               menu.setItems(items);
               menu.setMessage(host.context.getString(R.string.setup_indiv_app_hide_msg));
               menu.setTitle(host.context.getString(R.string.setup_indiv_app_hide_title));
               menu.setDismissListener(new DialogListener2((byte)8));
               menu.setItemClickListener(new ClickCallback(host, apps, (byte)24));
               menu.show();
               DrawableUtils.hideLoading();
            }
         }
         return;
      }
      case 26: {
         ActivityLauncher launcher = (ActivityLauncher)this.arg1;
         Intent intent = (Intent)this.arg2;
         AppInfo info = (AppInfo)this.arg3;
         View host = launcher.host;
         try {
            // Kind 26. Without an activity no launch is attempted and a TpmsRefreshTask is posted
            // instead.
            if (launcher.activity == null) {
               MainThreads.runOnMain(new TpmsRefreshTask((byte)6));
            } else {
               ActivityOptions options = launcher.createOptions();
               // On API 28 the intent is sent through a PendingIntent with flag 67108864,
               // PendingIntent.FLAG_IMMUTABLE, instead of startActivity; both paths pass the
               // launcher's ActivityOptions as a bundle.
               if (Build.VERSION.SDK_INT == 28) {
                  PendingIntent.getActivity(host.getContext(), 0, intent, 67108864)
                        .send(null, 0, null, null, null, null, options.toBundle());
               } else {
                  host.getContext().startActivity(intent, options.toBundle());
               }
            }
         } catch (ActivityNotFoundException e) {
            // A missing target activity is handled by posting an AppInfoRunnable for the launcher
            // and app to run 500 ms later.
            MainThreads.postDelayed(new AppInfoRunnable(launcher, info, (byte)1), 500L);
         } catch (Exception e) {
            // Any other error shows a toast with the open-error text followed by the exception.
            ToastUtils.showToastText(host.getContext(), AppUtils.getStringSafe(R.string.app_view_open_error) + e, 1);
         }
         return;
      }
      case 27: {
         ThemeUtils themes = (ThemeUtils)this.arg1;
         String path = (String)this.arg2;
         ResourceListener listener = (ResourceListener)this.arg3;
         Context context = themes.context;
         DrawableUtils.showLoading(context, R.string.data_loading);
         // Kind 27 shows the loading indicator first, so every failure branch below hides it
         // before calling notifyFailure.
         String content = NativeBridge.readFileContent(path);
         if (TextUtils.isEmpty(content)) {
            DrawableUtils.hideLoading();
            ThemeUtils.notifyFailure(null, listener, context.getString(R.string.theme_helper_file_error));
         } else {
            int ordinal = ThemeUtils.detectContentType(content).ordinal();
            // The content type's ordinal picks the loader: 0 is a failure, 1 is a theme parsed by
            // NativeBridge, and 2 is a widget group parsed from JSON.
            if (ordinal == 0) {
               DrawableUtils.hideLoading();
               ThemeUtils.notifyFailure(null, listener, context.getString(R.string.theme_helper_file_error));
            } else if (ordinal == 1) {
               ThemeInfo info = NativeBridge.parseThemeInfo(content);
               if (info != null) {
                  info.setPath(path);
                  themes.applyTheme(info, listener, true);
               } else {
                  DrawableUtils.hideLoading();
                  ThemeUtils.notifyFailure(null, listener, context.getString(R.string.theme_helper_file_error));
               }
            } else if (ordinal == 2) {
               // A JSON parse error leaves info null and is reported like any other bad file.
               WidgetGroupInfo info = null;
               try {
                  info = (WidgetGroupInfo)JsonUtils.fromJson(content, WidgetGroupInfo.class);
               } catch (Exception e) {
               }
               if (info != null) {
                  info.setPath(path);
                  // The widget group is loaded further by a ResourceLoadTask on the IO pool, and
                  // the indicator is not hidden here.
                  ThreadPools.executeIo(new ResourceLoadTask((byte)1, themes, info, listener, true));
               } else {
                  DrawableUtils.hideLoading();
                  ThemeUtils.notifyFailure(null, listener, context.getString(R.string.theme_helper_file_error));
               }
            }
         }
         return;
      }
      case 28: {
         ResourceListener listener = (ResourceListener)this.arg1;
         ResourceInfo info = (ResourceInfo)this.arg2;
         String path = (String)this.arg3;
         // Kind 28 notifies the given listener alone or, when it is null, each listener in
         // ThemeUtils.globalListeners.
         if (listener != null) {
            listener.onSucceeded(info, path);
         } else {
            ArrayList listeners = ThemeUtils.globalListeners;
            // The size is read once before the loop, so listeners added during notification are
            // not called.
            int size = listeners.size();
            int i = 0;
            while (i < size) {
               Object item = listeners.get(i);
               i++;
               ((ResourceListener)item).onSucceeded(info, path);
            }
         }
         return;
      }
      default: {
         // Default branch: streams the body to path in 4096-byte chunks, with try-with-resources
         // closing both streams on every exit.
         DeviceUtils owner = (DeviceUtils)this.arg1;
         okhttp3.ResponseBody body = (okhttp3.ResponseBody)this.arg2;
         String path = (String)this.arg3;
         IOException error;
         try (InputStream input = body.source().inputStream();
               OutputStream output = new FileOutputStream(path)) {
            byte[] buffer = new byte[4096];
            long total = body.contentLength();
            long written = 0L;
            int lastProgress = -1;
            while (true) {
               int read = input.read(buffer);
               if (read == -1) {
                  break;
               }
               output.write(buffer, 0, read);
               written += (long)read;
               // A known length gives whole-percent updates sent on change, as in kind 9; an
               // unknown length sends -1 whenever the total lands exactly on a multiple of 512000
               // bytes, such as after 125 full reads.
               if (total > 0L) {
                  int progress = (int)(written * 100L / total);
                  if (progress != lastProgress) {
                     MainThreads.runOnMain(new SettingsRunnable(progress, (byte)4));
                     lastProgress = progress;
                  }
                  continue;
               }
               if (written % 512000L == 0L) {
                  MainThreads.runOnMain(new SettingsRunnable(-1, (byte)4));
               }
            }
            output.flush();
            // Success posts a UiTaskRunnable with owner and path and returns, so the failure code
            // below runs only after an IOException.
            MainThreads.runOnMain(new UiTaskRunnable(owner, path, (byte)27));
            return;
         } catch (IOException e) {
            error = e;
         }
         // The failure message is the parse-error text plus the exception, and the loading
         // indicator is hidden before the toast task is posted.
         String message = AppUtils.getStringSafe(R.string.data_parse_error) + "，E：" + error;
         DrawableUtils.hideLoading();
         MainThreads.runOnMain(new ToastMessage(owner, message));
         return;
      }
      }
   }
}
