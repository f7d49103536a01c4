package unnamed;

import android.content.Context;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * Kind 5: a video wallpaper could not be saved or applied. The cached videos that the stored
 * wallpaper does not use are deleted (the failed run's outputs among them). Runs off the main thread.
 */
public final class VideoCacheCleanupTask implements Runnable {
    public final Context context;
    public final byte kind;

    public VideoCacheCleanupTask(Context context, byte kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        ArrayList<String> kept = new ArrayList<>();
        try {
            JSONArray saved = new JSONArray(SettingStore.getStringItem(SettingStore.wallpaperPath));
            for (int i = 0; i < saved.length(); i++) {
                kept.add(saved.optString(i));
            }
        } catch (Exception e) {
            // Nothing stored (or not a list): no cached video is in use.
        }
        WallpaperVideoProcessor.deleteUnusedCache(context.getApplicationContext(), kept);
    }
}
