/*
 * Runnable that multiplexes eight kinds of resource work through four untyped fields whose meaning
 * depends on kind. The typed constructors fix the kind and put their arguments into the slots that
 * run reads for that kind; the general constructor leaves both to the caller. Kinds 0 and 1 start
 * theme and widget-group downloads, 2 sets a file-type icon, and 3 parses a lyrics response. Kinds
 * 4 and 5 save theme and widget-group rows, while 6 and every other value delete theme and widget
 * rows respectively.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.ImageView;

import com.ixveza.App;
import com.ixveza.R;
import com.ixveza.utils.model.DownloadState;
import com.ixveza.utils.model.ResourceInfo;
import com.ixveza.utils.model.ThemeInfo;
import com.ixveza.widget3.model.WidgetGroupInfo;

import java.util.Map;

import org.json.JSONArray;

import okhttp3.Request;
import okhttp3.Response;

public final class ResourceTask implements Runnable {
   public final byte kind;
   public final Object source;
   public final Object callback;
   public final Object key;
   public final Object value;

   /**
    * Used for kinds 0 and 1: key carries the request URL, callback the path set on the resource,
    * and value the resource info.
    */
   public ResourceTask(ResourceDownloader sourcex, String key1, ResourceInfo value1, String callback1, byte kind1) {
      this.kind = kind1;
      this.source = sourcex;
      this.key = key1;
      this.value = value1;
      this.callback = callback1;
   }

   /**
    * For kind 3 the Response is stored in callback and the language code in key.
    */
   public ResourceTask(LyricsManager sourcex, Response key1, String callback1, JSONArray value1) {
      this.kind = 3;
      this.source = sourcex;
      this.callback = key1;
      this.key = callback1;
      this.value = value1;
   }

   public ResourceTask(ThemeUtils sourcex, ThemeInfo value1, DownloadState.State key1, ResourceListener callback1) {
      this.kind = 4;
      this.source = sourcex;
      this.value = value1;
      this.key = key1;
      this.callback = callback1;
   }

   /**
    * The content type goes into callback, the view holder into value and the file name into key.
    */
   public ResourceTask(FileListAdapter sourcex, ContentType key1, FileItemViewHolder callback1, String value1) {
      this.kind = 2;
      this.source = sourcex;
      this.callback = key1;
      this.value = callback1;
      this.key = value1;
   }

   public ResourceTask(Object sourcex, Object key1, Object callback1, Object value1, byte kind1) {
      this.kind = kind1;
      this.source = sourcex;
      this.key = key1;
      this.callback = callback1;
      this.value = value1;
   }

   private void deleteTheme() {
      ThemeDeleteHolder sourcex = (ThemeDeleteHolder)this.source;
      String keyx = (String)this.key;
      String callbackx = (String)this.callback;
      ThemeInfo valuex = (ThemeInfo)this.value;
      // Nothing happens, not even the main-thread post, while the holder lacks an adapter or a
      // context.
      if (sourcex.adapter != null && sourcex.context != null) {
         SQLiteOpenHelper themeDb = ThemeListDatabase.getInstance();
         int deleteCount;
         // The delete runs while holding the database helper's monitor. Key is matched against
         // name and callback against developer, and any exception counts as zero rows deleted.
         synchronized (themeDb) {
            try {
               deleteCount = themeDb.getWritableDatabase()
                       .delete("theme_list", "name = ? AND developer = ?", new String[]{keyx, callbackx});
            } catch (Exception e) {
               deleteCount = 0;
            }
         }
         if (deleteCount != 0) {
            ThemeUtils.getInstance(sourcex.context);
            // A KeyedTask for ThemeUtils.themeFolder(name, developer) is queued only when rows
            // were removed and both strings are non-empty.
            if (!keyx.isEmpty() && !callbackx.isEmpty()) {
               ThreadPools.executeIo(new KeyedTask(ThemeUtils.themeFolder(keyx, callbackx), (byte)3));
            }
         }

         // The count is posted even when it is zero.
         MainThreads.runOnMain(new TaggedRunnable(sourcex, deleteCount, valuex, (byte)10));
      }
   }

   public void run() {
      byte kindx = this.kind;
      switch(kindx) {
         case 0: {
            ResourceDownloader sourcex = (ResourceDownloader)this.source;
            String callbackx = (String)this.key;
            ThemeInfo themeInfo = (ThemeInfo)this.value;
            String valuex = (String)this.callback;
            ThemeUtils themeHelper = ThemeUtils.getInstance(App.instance);
            DownloadState.State STATEstate = DownloadState.State.DOWNLOADING;
            // The save is queued first with state DOWNLOADING and no listener. Kind 4 posts its
            // success callback only for SUCCESS, so this save raises none.
            ThreadPools.executeIo(new ResourceTask(themeHelper, themeInfo, STATEstate, (ResourceListener)null));
            themeInfo.setPath(valuex);
            DownloadState state = new DownloadState(themeInfo);
            state.setState(STATEstate);
            // The request is tagged with the ThemeInfo and enqueued with the downloader itself as
            // callback, and the matching state is then stored in themeStates under that ThemeInfo.
            Request builder = new Request.Builder()
                    .header("Referer", "https://www.appsite.example")
                    .tag(themeInfo)
                    .url(callbackx)
                    .build();
            ResourceDownloader.cacheConfig.newCall(builder).enqueue(sourcex);
            sourcex.themeStates.put(themeInfo, state);
            break;
         }
         case 1: {
            ResourceDownloader sourcex1 = (ResourceDownloader)this.source;
            String keyxx = (String)this.key;
            WidgetGroupInfo valuex = (WidgetGroupInfo)this.value;
            String cb = (String)this.callback;
            ThemeUtils widgetHelper = ThemeUtils.getInstance(App.instance);
            DownloadState.State STATEstatex = DownloadState.State.DOWNLOADING;
            // Same sequence as kind 0 for a widget group, with the save queued as kind 5 and the
            // state stored in widgetStates.
            ThreadPools.executeIo(new ResourceTask(widgetHelper, valuex, STATEstatex, (ResourceListener)null, (byte)5));
            valuex.setPath(cb);
            DownloadState.State STATE1state = STATEstatex;
            DownloadState stateExt = new DownloadState(valuex);
            stateExt.setState(STATE1state);
            Request builderx = new Request.Builder()
                    .header("Referer", "https://www.appsite.example")
                    .tag(valuex)
                    .url(keyxx)
                    .build();
            ResourceDownloader.cacheConfig.newCall(builderx).enqueue(sourcex1);
            sourcex1.widgetStates.put(valuex, stateExt);
            break;
         }
         case 2:
            FileListAdapter sourcexx = (FileListAdapter)this.source;
            ContentType contentType = (ContentType)this.callback;
            ImageView iview = ((FileItemViewHolder)this.value).icon;
            String filename = (String)this.key;
            Map typeCache = sourcexx.typeCache;
            // Ordinal 0 shows the unknown-file icon without caching. Ordinals 1 and 2 show the
            // theme or widget icon and cache THEME or WIDGET under the file name. Any other
            // ordinal leaves the view untouched.
            switch (contentType.ordinal()) {
               case 0:
                  iview.setImageResource(R.drawable.icon_file_unknow);
                  break;
               case 1:
                  ContentType imageType = ContentType.THEME;
                  iview.setImageResource(R.drawable.icon_file_theme);
                  typeCache.put(filename, imageType);
                  break;
               case 2:
                  ContentType bundleType = ContentType.WIDGET;
                  iview.setImageResource(R.drawable.icon_file_widget);
                  typeCache.put(filename, bundleType);
            }
            break;
         case 3:
            Response request = (Response)this.callback;
            String languageCode = (String)this.key;
            JSONArray jsonArray = (JSONArray)this.value;
            LyricsManager manager = (LyricsManager)this.source;

            try {
               // Reading the body and parsing share one try block, so a failure in either calls
               // notifyError with 2 and the language code.
               manager.parseLyricsFromJson(request.body().string(), languageCode, jsonArray);
            } catch (Exception e) {
               manager.notifyError(2, languageCode);
            }
            break;
         case 4:
            ThemeUtils bindHelper = (ThemeUtils)this.source;
            ThemeInfo bindInfo = (ThemeInfo)this.value;
            DownloadState.State postDownloadState = (DownloadState.State)this.key;
            ResourceListener listener = (ResourceListener)this.callback;
            Context context = bindHelper.context;

            try {
               long rowId = ThemeListDatabase.getInstance().saveTheme(bindInfo, postDownloadState);
               // A row id of -1 is reported as a failure. Otherwise only a SUCCESS state posts the
               // listener's kind 16 callback to the main thread.
               if (rowId == -1L) {
                  ThemeUtils.notifyFailure(bindInfo, listener, context.getString(R.string.theme_helper_file_error3));
               } else if (postDownloadState == DownloadState.State.SUCCESS) {
                  MainThreads.runOnMain(new UiTaskRunnable(listener, bindInfo, (byte)16));
               }
            } catch (Exception e) {
               // Unlike kind 5, this failure message appends the exception's text to the error
               // string.
               String msg = context.getString(R.string.theme_helper_file_error3) + e;
               ThemeUtils.notifyFailure(bindInfo, listener, msg);
            }
            break;
         case 5:
            ThemeUtils helper = (ThemeUtils)this.source;
            WidgetGroupInfo info = (WidgetGroupInfo)this.key;
            DownloadState.State state1 = (DownloadState.State)this.callback;
            ResourceListener listener1 = (ResourceListener)this.value;
            Context context1 = helper.context;

            try {
               long result = WidgetListDatabase.getInstance().saveWidgetGroup(info, state1);
               if (result == -1L) {
                  ThemeUtils.notifyFailure(info, listener1, context1.getString(R.string.theme_helper_file_error3));
               } else if (state1 == DownloadState.State.SUCCESS) {
                  MainThreads.runOnMain(new UiTaskRunnable(listener1, info, (byte)16));
               }
            } catch (Exception e) {
               ThemeUtils.notifyFailure(info, listener1, context1.getString(R.string.theme_helper_file_error3));
            }
            break;
         case 6:
            this.deleteTheme();
            break;
         default:
            WidgetDeleteHolder whdl = (WidgetDeleteHolder)this.source;
            String packageName = (String)this.key;
            String widgetType = (String)this.callback;
            WidgetGroupInfo ws = (WidgetGroupInfo)this.value;
            // Mirrors deleteTheme for widget_list, but queues TaskRunnable kind 8 without checking
            // for an empty name or developer, and posts kind 14 instead of 10.
            if (whdl.adapter != null && whdl.context != null) {
               SQLiteOpenHelper widgetDb = WidgetListDatabase.getInstance();
               int deleteCount;
               synchronized (widgetDb) {
                  try {
                     deleteCount = widgetDb.getWritableDatabase()
                             .delete("widget_list", "name = ? AND developer = ?", new String[]{packageName, widgetType});
                  } catch (Exception e) {
                     deleteCount = 0;
                  }
               }
               if (deleteCount != 0) {
                  ThemeUtils.getInstance(whdl.context);
                  ThreadPools.executeIo(new TaskRunnable(ws, (byte)8));
               }

               MainThreads.runOnMain(new TaggedRunnable(whdl, deleteCount, ws, (byte)14));
            }
      }

   }
}
