package com.ixveza.utils.helper;

import android.content.Context;

import com.ixveza.R;
import com.ixveza.utils.enums.WallpaperMode;

import org.json.JSONArray;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.DialogView;
import unnamed.ItemList;
import unnamed.ThreadPools;
import unnamed.WallpaperController;
import unnamed.WallpaperPickerAction;
import unnamed.WallpaperProfileTask;
import unnamed.WallpaperVideoProcessor;

/**
 * The wallpaper source rows of the settings: picking files for a mode and saving what was picked.
 */
public final class WallpaperHelper {
    /** Id of the newest video wallpaper request; a request whose id is no longer this one stops. */
    public static int current;
    /** VideoWallpaperConfig type of a run for the wallpaper itself: it saves, applies and shows progress. */
    public static final int VIDEO = 0;
    /** The processor of the running video wallpaper request, null when none runs. */
    public static WallpaperVideoProcessor instance;

    private WallpaperHelper() {
    }

    /** Starts a new video wallpaper request. */
    public static void load() {
        current++;
    }

    /**
     * Asks where to pick from: item 0 the file system, item 1 the gallery. maxCount is how many
     * files may be picked, itemPos the settings row that shows the result.
     */
    public static void chooseWallpaper(Context context, WallpaperMode mode, ItemList itemList, int maxCount, int itemPos) {
        new DialogView(context)
                .setTitle(mode.getTitleRes())
                .setItems(context.getResources().getStringArray(R.array.wallpaper_sources))
                .setItemClickListener(new WallpaperPickerAction(context, mode, itemList, maxCount, itemPos))
                .show();
    }

    /**
     * Saves the picked files as the wallpaper of that mode and shows the mode in the row. Videos
     * are first fitted to what this device plays smoothly (WallpaperVideoProcessor), which saves
     * them when done.
     */
    public static void apply(Context context, WallpaperMode mode, ArrayList paths, ItemList itemList, int itemPos) {
        if (mode == WallpaperMode.VIDEO) {
            load();
            ThreadPools.executeIo(new WallpaperProfileTask(AppUtils.getScreenSize(context), context, paths, itemList, current, itemPos));
            return;
        }
        WallpaperController.saveWallpaper(mode, new JSONArray(paths));
        if (itemList != null) {
            itemList.setItemText(itemPos, context.getString(mode.getTitleRes()));
        }
        AppUtils.showToastResource(R.string.setup_indiv_wallpaper_choice_succeed);
    }

    /** A processed video wallpaper was saved: the row shows the video mode. */
    public static void applyChoice(Context context, ItemList itemList, int itemPos) {
        if (itemList != null) {
            itemList.setItemText(itemPos, context.getString(WallpaperMode.VIDEO.getTitleRes()));
        }
    }

    /** The random internet wallpaper needs no pick: the row shows the mode. */
    public static void applyInternetWallpaper(Context context, ItemList itemList, int itemPos) {
        if (itemList != null) {
            itemList.setItemText(itemPos, context.getString(WallpaperMode.INTERNET_IMAGE.getTitleRes()));
        }
    }
}
