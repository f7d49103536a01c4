/*
 * Resolves and displays icons for AppInfo entries. resolveAppIcon fills an entry's AppIconInfo by
 * trying a chain of sources in turn: the in-memory cache, a path saved in settings, a theme icon
 * file, a resource map for this app's own components, and finally PackageManager. A PackageManager
 * icon is also written as a PNG into the cache directory, and its path is stored. loadIcon2 shows
 * an already resolved icon at once through applyCachedIcon and loadIntoView; otherwise it queues
 * an IconLoadTask on the IO pool. The static appIconCache, keyed by toNameInfo(), is the state
 * these calls share.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.ixveza.App;
import com.ixveza.R;
import com.ixveza.utils.enums.FileType;
import com.ixveza.utils.enums.LecoApps;
import com.ixveza.utils.model.AppIconInfo;
import com.ixveza.utils.model.AppInfo;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public abstract class AppIconLoader {
    /**
     * Maps an entry's toNameInfo() key to an AppIconInfo object. That same object is stored, so
     * later setters on it (such as the path set after the PNG write) are seen through the cache
     * too.
     */
    public static final ConcurrentHashMap appIconCache = new ConcurrentHashMap();

    /**
     * Null appInfo or imageView throws NullPointerException before any work. When the entry
     * already carries a resource, drawable or path, the icon is shown at once; otherwise the work
     * goes to an IO task built from the view's context.
     */
    public static void loadIcon2(AppInfo appInfo, ImageView imageView, boolean circle, float radius) {
        Objects.requireNonNull(appInfo);
        Objects.requireNonNull(imageView);
        if (applyCachedIcon(appInfo, imageView, circle, radius)) {
            return;
        }
        ThreadPools.executeIo(new IconLoadTask(imageView.getContext(), appInfo, imageView, circle, radius));
    }

    public static String getSavedIconPath(AppInfo appInfo) {
        // Returns an empty string when nothing is saved, which callers treat the same as no path.
        return SettingStore.readString("ixveza_setting", "app_icon_" + appInfo.toNameInfo(), "");
    }

    /**
     * obj is whatever applyCachedIcon passes: a resource id, a Drawable or a path string. circle
     * wins over radius. Any exception is swallowed, so a failed load never reaches the caller.
     */
    public static void loadIntoView(ImageView imageView, Object obj, boolean circle, float radius) {
        try {
            // Glide.with on a destroyed activity throws, so the load is skipped when the view's
            // activity is gone.
            if (AppUtils.isActivityDestroyed(imageView.getContext())) {
                return;
            }
            RequestOptions options = new RequestOptions();
            if (circle) {
                options = options.circleCrop();
            } else {
                // -1 means: derive the corner radius from the view width
                if (radius == -1.0f) {
                    // For example, a 120-pixel-wide view gets radius 12. A view not yet laid out
                    // has width 0 and falls back to 5.
                    radius = imageView.getWidth() / 10.0f;
                    if (radius == 0.0f) {
                        radius = 5.0f;
                    }
                }
                // A radius of 0 or below (other than -1) adds no transform, so the icon keeps
                // square corners.
                if (radius > 0.0f) {
                    options = new RequestOptions().transform(new RoundedCorners((int) radius));
                }
            }
            // The activity is checked again just before the request is made.
            if (AppUtils.isActivityDestroyed(imageView.getContext())) {
                return;
            }
            // If the load fails, Glide shows the icon_noicon drawable instead.
            Glide.with(imageView).load(obj).apply(options).dontAnimate().error(R.drawable.icon_noicon).into(imageView);
        } catch (Exception e) {
            // Icon loading is best effort.
        }
    }

    /**
     * Checks in a fixed order: resource id, then drawable, then a non-empty path. It returns false
     * only when none is set, meaning the icon still has to be resolved. A set path counts even if
     * its file is gone.
     */
    public static boolean applyCachedIcon(AppInfo appInfo, ImageView imageView, boolean circle, float radius) {
        AppIconInfo appIconInfo = appInfo.getAppIconInfo();
        if (appIconInfo.getIconRes() != 0) {
            loadIntoView(imageView, appIconInfo.getIconRes(), circle, radius);
            return true;
        }
        if (appIconInfo.getIconDrawable() != null) {
            loadIntoView(imageView, appIconInfo.getIconDrawable(), circle, radius);
            return true;
        }
        if (TextUtils.isEmpty(appIconInfo.getIconPath())) {
            return false;
        }
        loadIntoView(imageView, appIconInfo.getIconPath(), circle, radius);
        return true;
    }

    /**
     * The key includes the version code, so after an app update the old saved path no longer
     * matches and the icon is resolved again.
     */
    public static String getIconFileKey(AppInfo appInfo) {
        return "app_icon_path_".concat(ArgumentChecks.hash(appInfo.toNameInfo() + "_" + appInfo.getVersionCode()));
    }

    /**
     * Runs blocking work (PackageManager calls, file writes) and changes appInfo's icon info in
     * place. It returns silently on a null context or appInfo, or when the activity is destroyed.
     */
    public static void resolveAppIcon(Context context, AppInfo appInfo) {
        String name;
        if (context == null || AppUtils.isActivityDestroyed(context) || appInfo == null) {
            return;
        }
        AppIconInfo appIconInfo = appInfo.getAppIconInfo();
        // A path that points at an existing file means the icon is already resolved.
        if (appIconInfo.getIconPath() != null && FileNames.exists(appIconInfo.getIconPath())) {
            return;
        }
        // The lookups below run only when the entry has neither a resource id nor a drawable.
        if (appIconInfo.getIconRes() == 0 && appIconInfo.getIconDrawable() == null) {
            // A cache hit replaces the whole AppIconInfo, so this entry then shares one object
            // with every other entry of the same key.
            AppIconInfo cachedInfo = (AppIconInfo) appIconCache.get(appInfo.toNameInfo());
            if (cachedInfo != null) {
                appInfo.setAppIconInfo(cachedInfo);
                return;
            }
            String savedIconPath = getSavedIconPath(appInfo);
            if (!TextUtils.isEmpty(savedIconPath) && FileNames.exists(savedIconPath)) {
                appIconInfo.setIconPath(savedIconPath);
                return;
            }
            // This app's own components all share one package, so the theme lookup uses the class
            // name for them and the package name for other apps.
            if (appInfo.getPackageName().equals(App.instance.getPackageName())) {
                String className = appInfo.getClassName();
                name = className;
            } else {
                name = appInfo.getPackageName();
            }
            String storedPath = ThemeUtils.resolvePath(FileType.APP_ICON, name);
            if (!TextUtils.isEmpty(storedPath) && FileNames.exists(storedPath)) {
                appIconInfo.setIconPath(storedPath);
                appIconCache.put(appInfo.toNameInfo(), appIconInfo);
                return;
            }
            // This app's own components never reach PackageManager. They either get a resource
            // from the LecoApps map or stay without an icon.
            if (appInfo.getPackageName().equals(App.instance.getPackageName())) {
                Integer num = LecoApps.getIconMap().get(LecoApps.get(appInfo.getClassName()));
                if (num != null) {
                    appIconInfo.setIconRes(num.intValue());
                    appIconCache.put(appInfo.toNameInfo(), appIconInfo);
                    return;
                }
                return;
            }
            // This is the path an earlier run of the PackageManager branch below saved under the
            // version-specific key.
            String readString = SettingStore.readString("ixveza_setting", getIconFileKey(appInfo), "");
            if (!TextUtils.isEmpty(readString) && FileNames.exists(readString)) {
                appIconInfo.setIconPath(readString);
                appIconCache.put(appInfo.toNameInfo(), appIconInfo);
                return;
            }
            PackageManager packageManager = context.getPackageManager();
            Drawable drawable = null;
            // With a class name, the activity's own icon is loaded, which can differ from the
            // application icon. A lookup failure leaves drawable null, so nothing is cached or
            // saved.
            if (!TextUtils.isEmpty(appInfo.getClassName())) {
                try {
                    drawable = packageManager.getActivityInfo(new ComponentName(appInfo.getPackageName(), appInfo.getClassName()), 128).loadIcon(packageManager);
                } catch (PackageManager.NameNotFoundException e) {
                }
            } else {
                try {
                    drawable = packageManager.getApplicationIcon(appInfo.getPackageName());
                } catch (PackageManager.NameNotFoundException e) {
                }
            }
            if (drawable != null) {
                // The drawable is stored and cached before the disk write, so the icon can be
                // shown even if the write fails.
                appIconInfo.setIconDrawable(drawable);
                appIconCache.put(appInfo.toNameInfo(), appIconInfo);
                String iconFileName = ArgumentChecks.hash(getIconFileKey(appInfo));
                String str = null;
                File tempFile = null;
                try {
                    File file = new File(context.getCacheDir(), "app_icons");
                    // If the directory cannot be created, nothing is written and str stays null.
                    if (!file.exists() && !file.mkdirs()) {
                        file.getAbsolutePath();
                    } else {
                        Bitmap bitmap;
                        // A BitmapDrawable's bitmap is used directly. Any other drawable is drawn
                        // into a new ARGB_8888 bitmap at its intrinsic size, and non-positive
                        // intrinsic sizes fall back to 108.
                        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
                            bitmap = ((BitmapDrawable) drawable).getBitmap();
                        } else {
                            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 108, drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 108, Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(bitmap);
                            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                            drawable.draw(canvas);
                        }
                        if (bitmap != null) {
                            File iconFile = new File(file, iconFileName.concat(".png"));
                            // Write to a temp file first, then rename it into place
                            tempFile = new File(file, iconFileName + "_" + System.currentTimeMillis() + ".tmp");
                            String path = null;
                            try (OutputStream outputStream = new FileOutputStream(tempFile)) {
                                if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)) {
                                    outputStream.flush();
                                    // File.renameTo may fail when the target already exists, so
                                    // the old file is deleted first.
                                    if (iconFile.exists()) {
                                        iconFile.delete();
                                    }
                                    if (tempFile.renameTo(iconFile)) {
                                        path = iconFile.getAbsolutePath();
                                    } else {
                                        iconFile.getName();
                                    }
                                }
                            }
                            // If compress or rename failed, the temp file is still there and is
                            // removed here; after a successful rename it no longer exists.
                            if (tempFile.exists()) {
                                tempFile.delete();
                            }
                            str = path;
                        }
                    }
                } catch (Exception e) {
                    // On any failure the temp file is removed and str stays null, so no path is
                    // saved, though the drawable stays set in memory.
                    if (tempFile != null && tempFile.exists()) {
                        tempFile.delete();
                    }
                } catch (Throwable th) {
                    if (tempFile != null && tempFile.exists()) {
                        tempFile.delete();
                    }
                    throw th;
                }
                // The saved path lets a later call stop at the settings step instead of going to
                // PackageManager again.
                if (!TextUtils.isEmpty(str)) {
                    SettingStore.writeString("ixveza_setting", getIconFileKey(appInfo), str);
                    appIconInfo.setIconPath(str);
                }
            }
        }
    }
}
