/*
 * Bundles four untyped values and a kind byte into one object that serves as several unrelated
 * callbacks: a per-group track filter for the video player, a dialog button handler, and a
 * cancellation listener. Each entry point casts the same four fields to the types it expects, so
 * the constructor arguments decide which method can be used, and a mismatch fails with
 * ClassCastException when that method runs. The click handler also branches on the kind byte to
 * push a wallpaper, delete a theme or delete a widget, and hands long work to the I/O thread pool.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.os.CancellationSignal;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import com.ixveza.R;
import com.ixveza.lecoapi.IPushWallpaperCallback;
import com.ixveza.lecoapi.model.WallpaperData;
import com.ixveza.utils.enums.WallpaperMode;
import com.ixveza.utils.model.ThemeInfo;
import com.ixveza.widget3.model.WidgetGroupInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import com.google.common.collect.ImmutableList;

import org.json.JSONArray;
import androidx.media3.common.Format;
import androidx.media3.common.TrackGroup;

public final class ConfigurableTask implements DialogButtonListener, CancellationSignal.OnCancelListener {
    /**
     * Selects the branch in onClick: 0 is the wallpaper push, 3 the theme delete, and any other
     * value the widget delete.
     */
    public final byte kind;
    public final Object target;
    public final Object label;
    public final Object sizes;
    public final Object viewport;

    public ConfigurableTask(Object target, Object label, Object sizes, Object viewport, byte kind) {
        this.kind = kind;
        this.target = target;
        this.label = label;
        this.sizes = sizes;
        this.viewport = viewport;
    }

      /** The indices of the group's tracks that fit the viewport, as a TrackSelectionOverride takes them. */
      public ImmutableList<Integer> create(int index, TrackGroup group, int[] formatSupport) {
        Point displayPoint;
        // The selector parameters supply the viewport size whenever no Point was stored in
        // viewport, and they always supply the orientation flag.
        DefaultTrackSelector.Parameters displayConfig = (DefaultTrackSelector.Parameters)this.target;
        String label = (String)this.label;
        int[] sizes = (int[])this.sizes;
        displayPoint = (Point)this.viewport;
        int offset = sizes[index];
        int viewportWidth = displayPoint != null ? displayPoint.x : displayConfig.viewportWidth;
        int viewportHeight = displayPoint != null ? displayPoint.y : displayConfig.viewportHeight;
        boolean keepAspect = displayConfig.viewportOrientationMayChange;
        // Integer.MAX_VALUE means no pixel bound. It stays that way when either viewport side is
        // unbounded or when no track reaches the fitted size, and then every track is kept.
        int maxPixels = 2147483647;
        if (viewportWidth != 2147483647) {
          if (viewportHeight != 2147483647) {
            maxPixels = 2147483647;
            for (int trackIndex = 0; trackIndex < group.length; trackIndex++) {
              Format candidate = group.getFormat(trackIndex);
              int width = candidate.width;
              int height = candidate.height;
              // Tracks with unknown or zero size cannot be fitted and never set the bound.
              if (width > 0 && height > 0) {
                int targetWidth = viewportWidth;
                int targetHeight = viewportHeight;
                // When the viewport may rotate, its sides are swapped if the track is landscape
                // and the viewport is not, or the reverse, so a portrait track on a 1280x720
                // viewport is fitted into 720x1280.
                if (keepAspect) {
                  boolean orientationMismatch = width > height;
                  if (orientationMismatch != viewportWidth > viewportHeight) {
                    targetWidth = viewportHeight;
                    targetHeight = viewportWidth;
                  }
                }
    
                Point maxSize;
                // Cross-multiplying compares aspect ratios without division: a track at least as
                // wide for its height as the target is limited by width. For a 1920x1080 track in
                // 1280x720 both products are 1382400, so the fit is 1280 by 1080*1280/1920 = 720.
                if (width * targetHeight >= height * targetWidth) {
                    maxSize = new Point(targetWidth, BitConstants.divRound(height * targetWidth, width));
                } else {
                    maxSize = new Point(BitConstants.divRound(width * targetHeight, height), targetHeight);
                }
    
                // smallest track that still covers 98% of the fitted size
                int pixels = candidate.width * height;
                // For that 1280x720 fit the thresholds truncate to 1254 and 705. A 1920x1080 track
                // qualifies with 2073600 pixels, and a 1280x720 track also qualifies with the
                // smaller 921600, which becomes the bound.
                int minWidth = (int)(maxSize.x * 0.98F);
                int minHeight = (int)(maxSize.y * 0.98F);
                if (candidate.width >= minWidth && height >= minHeight && pixels < maxPixels) {
                  maxPixels = pixels;
                }
              }
            }
          }
        }
        // The second pass keeps each track whose pixel count is within the bound; tracks missing a
        // width or height are dropped whenever a bound exists. With the 921600 bound above, the
        // 1920x1080 track is excluded.
        ImmutableList.Builder<Integer> rowBuilder = ImmutableList.builder();
        for (int i = 0; i < group.length; i++) {
          Format format = group.getFormat(i);
          int pixelCount;
          if (format.width != -1 && format.height != -1) {
            pixelCount = format.width * format.height;
          } else {
            pixelCount = -1;
          }
          boolean withinViewport = maxPixels == 2147483647 || (pixelCount != -1 && pixelCount <= maxPixels);
          if (withinViewport) rowBuilder.add(i);
        }
        return rowBuilder.build();
    }

    @Override
    public boolean onClick(BaseDialogBuilder dialog) {
        switch (this.kind) {
            case 0: {
                Context context = (Context)this.label;
                JSONArray uriArray = new JSONArray();
                // The first slot is set to true before any validation, so it is true even when the
                // push is rejected or throws.
                boolean[] resultHolder = (boolean[])this.target;
                WallpaperData data = (WallpaperData)sizes;
                IPushWallpaperCallback callback = (IPushWallpaperCallback)this.viewport;
                resultHolder[0] = true;
                try {
                    String mode = data.getMode();
                    String type = data.getType();
                    Collection collection = data.getWallpaperList();
                    // The push is rejected unless mode and type are non-empty, the list has
                    // entries, and type is exactly FILE or URI. Each rejection goes to the
                    // callback rather than being thrown.
                    if (TextUtils.isEmpty(mode) || TextUtils.isEmpty(type) || collection == null || collection.isEmpty()
                        || !"FILE".equals(type) && !"URI".equals(type)) {
                        AppConfig2.notifyWallpaperResult(callback, false, "invalid wallpaper data");
                    } else {
                        // valueOf throws IllegalArgumentException for an unknown mode name, and
                        // the catch below turns that into a failed callback.
                        WallpaperMode wallpaperMode = WallpaperMode.valueOf(mode);
                        if (wallpaperMode == WallpaperMode.INTERNET_IMAGE) {
                            AppConfig2.notifyWallpaperResult(callback, false, "internet image not supported");
                        } else {
                            Iterator iterator = collection.iterator();
                            while (iterator.hasNext()) {
                                uriArray.put(FileNames.toUri((String)iterator.next()));
                            }
                            if (uriArray.length() == 0) {
                                AppConfig2.notifyWallpaperResult(callback, false, "wallpaper list is empty");
                            } else {
                                // Caps the URIs used per mode: 2 for IMAGE and VIDEO, 18 for
                                // IMAGE_LIST, and 1 for any other mode. An IMAGE_LIST push of 20
                                // entries keeps the first 18.
                                int maxCount = 1;
                                switch (wallpaperMode) {
                                    case IMAGE: {
                                        maxCount = 2;
                                        break;
                                    }
                                    case IMAGE_LIST: maxCount = 18;
                                        break;
                                    case VIDEO: maxCount = 2;
                                        break;
                                }
                
                                int size = Math.min(uriArray.length(), maxCount);
                                JSONArray selectedUris = new JSONArray();
                                for (int counter = 0; counter < size; counter++) {
                                    selectedUris.put(uriArray.opt(counter));
                                }
                
                                // Video takes the first size URI strings and is processed by
                                // WallpaperProfileTask on the I/O pool, together with the screen
                                // size and the current value read after WallpaperHelper.load().
                                if (wallpaperMode == WallpaperMode.VIDEO) {
                                    ArrayList videoPaths = new ArrayList();
                                    int index = 0;
                                    while (index < size) {
                                        videoPaths.add(uriArray.getString(index));
                                        index++;
                                    }
                                    com.ixveza.utils.helper.WallpaperHelper.load();
                                    int curWallpaper = com.ixveza.utils.helper.WallpaperHelper.current;
                                    int[] screenSize = AppUtils.getScreenSize(context);
                                    ArrayList params = new ArrayList();
                                    params.addAll(videoPaths);
                                    ThreadPools.executeIo(new WallpaperProfileTask(screenSize, context, params, null, curWallpaper, 0));
                                } else {
                                    WallpaperController.saveWallpaper(wallpaperMode, selectedUris);
                                    AppUtils.showToastResource(R.string.setup_indiv_wallpaper_choice_succeed);
                                }
                
                                // Success is reported as soon as the save or the task submission
                                // returns. For video, the background task may still be running at
                                // that point.
                                AppConfig2.notifyWallpaperResult(callback, true, null);
                            }
                        }
                    }
                } catch (Exception e) {
                    // An exception in any step above ends here as one failed callback carrying its
                    // message.
                    AppConfig2.notifyWallpaperResult(callback, false, e.getMessage());
                }
                break;
            }
            case 3: {
                ThemeDeleteHolder themeItem = (ThemeDeleteHolder)this.target;
                String meta = (String)label;
                String type = (String)sizes;
                ThemeInfo info = (ThemeInfo)this.viewport;
                // The delete runs only while the list page still has its adapter and context;
                // otherwise the click does nothing.
                if (themeItem.adapter != null && themeItem.context != null) {
                    // The work runs on the I/O pool as ResourceTask kind 6 with the holder, meta,
                    // type and theme info.
                    ThreadPools.executeIo(new ResourceTask(themeItem, meta, type, info, (byte)6));
                }
                break;
            }
            default: {
                WidgetDeleteHolder widgetItem = (WidgetDeleteHolder)this.target;
                String meta = (String)label;
                String type = (String)sizes;
                WidgetGroupInfo widgetGroupInfo = (WidgetGroupInfo)this.viewport;
                // This uses the same guard as the theme branch. Without the holder's adapter and
                // context the click is ignored; otherwise ResourceTask kind 7 runs on the I/O pool
                // with the widget group info.
                if (widgetItem.adapter != null && widgetItem.context != null) {
                    ThreadPools.executeIo(new ResourceTask(widgetItem, meta, type, widgetGroupInfo, (byte)7));
                }
            }
        }
        return false;
    }

    @Override
    public void onCancel() {
        View view = (View)this.target;
        ViewGroup container = (ViewGroup)this.label;
        Runnable animationInfo = (Runnable)sizes;
        Object logNode = this.viewport;
        // The view's animation is cleared before the container ends its transition for the view,
        // and the runnable runs only after both.
        view.clearAnimation();
        container.endViewTransition(view);
        animationInfo.run();
        if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
            logNode.toString();
        }
    }
}
