/*
 * Chooses a video wallpaper profile and hands it to the main thread. run detects the CPU profile
 * and builds a VideoWallpaperProfile from the SDK level, the device memory level, the CPU level
 * and the first two entries of sizeArray. It then posts a VideoWallpaperStarter carrying that
 * profile and every constructor value to the main thread.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.ixveza.utils.enums.MemoryLevel;
import com.ixveza.utils.model.CpuPerformanceProfile;
import com.ixveza.utils.model.VideoWallpaperProfile;

import java.util.ArrayList;

public final class WallpaperProfileTask implements Runnable {
    public final int[] sizeArray;
    public final Context appContext;
    public final ArrayList resultList;
    public final ItemList callback;
    public final int targetWidth;
    public final int targetHeight;

    public WallpaperProfileTask(int[] sizes, Context context, ArrayList list, ItemList itemList, int width, int height) {
        sizeArray = sizes;
        appContext = context;
        resultList = list;
        callback = itemList;
        targetWidth = width;
        targetHeight = height;
    }

    @Override
    public final void run() {
        CpuPerformanceProfile cpuProfile = CpuPerformanceProfile.detect();
        // sizeArray needs at least two entries, or this throws ArrayIndexOutOfBoundsException.
        // targetWidth and targetHeight are passed on separately and unchanged.
        VideoWallpaperProfile wallpaperProfile = VideoWallpaperProfile.forDevice(Build.VERSION.SDK_INT, MemoryLevel.getDeviceLevel(), cpuProfile.level(), sizeArray[0], sizeArray[1]);
        MainThreads.runOnMain(new VideoWallpaperStarter(appContext, resultList, wallpaperProfile, cpuProfile, callback, targetWidth, targetHeight));
    }
}
