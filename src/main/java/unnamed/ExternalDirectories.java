/*
 * Fills a shared static cache with directory paths for pictures, movies and music, keyed 1, 2 and
 * 3. It does this only when the context is not tied to an activity that AppUtils2 reports as gone.
 * Each key is filled once; later calls leave existing entries alone.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Environment;

import java.io.File;
import java.util.HashMap;

public abstract class ExternalDirectories {
    /**
     * Keys are the Integer codes 1 to 3 and values are path strings; entries are never removed
     * here.
     */
    public static final HashMap directoryCache = new HashMap();

    public static void initDirectories(Context context) {
        boolean isActivityGone;
        // Contexts that are neither an activity nor a wrapper around one count as usable; for
        // activities, AppUtils2 decides.
        boolean z = true;
        if (context instanceof Activity) {
            isActivityGone = AppUtils2.isActivityGone((Activity) context);
            z = true ^ isActivityGone;
        } else if ((context instanceof ContextWrapper) && (((ContextWrapper) context).getBaseContext() instanceof Activity)) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            Activity activity = (Activity) contextWrapper.getBaseContext();
            isActivityGone = AppUtils2.isActivityGone(activity);
            z = true ^ isActivityGone;
        }
        if (z) {
            Integer numValueOf = 1;
            if (directoryCache.get(numValueOf) == null) {
                File externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                // When the app-specific external folder is null or does not exist, the internal
                // cache directory path is stored instead, so each key ends up holding some path.
                directoryCache.put(numValueOf, externalFilesDir == null || !externalFilesDir.exists() ? context.getCacheDir().getPath() : externalFilesDir.getPath());
            }
            Integer numValueOf2 = 2;
            if (directoryCache.get(numValueOf2) == null) {
                File externalFilesDir2 = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
                directoryCache.put(numValueOf2, externalFilesDir2 == null || !externalFilesDir2.exists() ? context.getCacheDir().getPath() : externalFilesDir2.getPath());
            }
            Integer numValueOf3 = 3;
            if (directoryCache.get(numValueOf3) == null) {
                File externalFilesDir3 = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
                directoryCache.put(numValueOf3, externalFilesDir3 == null || !externalFilesDir3.exists() ? context.getCacheDir().getPath() : externalFilesDir3.getPath());
            }
        }
    }
}
