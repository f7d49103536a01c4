package unnamed;

import android.content.Context;

/**
 * Where a video wallpaper run reports: type VIDEO (WallpaperHelper.VIDEO) saves and applies the
 * result and shows progress; the request id, the settings list and row that show the chosen mode.
 */
public final class VideoWallpaperConfig {
    public final int type;
    public int wallpaperType;
    public Context context;
    public ItemList callback;
    public int slot;

    public VideoWallpaperConfig(int type) {
        this.type = type;
    }
}
