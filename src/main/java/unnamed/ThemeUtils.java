package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixveza.utils.enums.FileType;
import com.ixveza.utils.model.ResourceInfo;
import com.ixveza.utils.model.ThemeInfo;

import org.json.JSONObject;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Theme packages and the day/night mode for views. A theme package lives in its own folder under
 * rootDir (FileType gives each file's place: config.json, layouts/, lotties/, licons/, icons/,
 * images/ with md5 names); widget groups live under basePath. Views ask a Loader, got from
 * from(context).withAttrs(attrs), for the themed version of a drawable or lottie and fall back
 * to the app's own resource when the active theme has none.
 */
public final class ThemeUtils {
    /** Folder of installed theme packages. */
    public static String rootDir = "";
    /** Folder of installed widget groups. */
    public static String basePath = "";
    /** Folder name of the active theme under rootDir; empty for the built-in look. */
    public static String themeName = "";
    /**
     * "dark" while the night theme (ThemeManager theme 1) is on, else "light"; ThemeManager sets
     * it. Also part of per-mode setting keys.
     */
    public static String darkModeKey = "light";
    /** The active theme's default app icon, or empty. */
    public static String defaultIcon = "";
    /** Told of every theme or widget group load that has no listener of its own. */
    public static final ArrayList<ResourceListener> globalListeners = new ArrayList<>();
    public static final ArrayList<ResourceListener> listeners = globalListeners;

    private static final Map<Context, WeakReference<ThemeUtils>> instances = new WeakHashMap<>();
    /** Resolved file per "type/name" for the active theme; a miss is stored as "". */
    private static final HashMap<String, String> resolved = new HashMap<>();

    public final Context context;
    public final Context appContext;

    private ThemeUtils(Context context) {
        this.context = context;
        this.appContext = context.getApplicationContext();
        if (TextUtils.isEmpty(rootDir)) {
            rootDir = new File(appContext.getFilesDir(), "theme").getAbsolutePath();
            basePath = new File(appContext.getFilesDir(), "widget").getAbsolutePath();
            // The theme applied last time stays active while its package is still there.
            String folder = themeFolder(SettingStore.getStringItem(SettingStore.nowThemeName),
                    SettingStore.getStringItem(SettingStore.nowThemeDeveloper));
            if (new File(FileType.CONFIG.getFilePath(folder, "")).isFile()) {
                themeName = folder;
            }
        }
    }

    /** One instance per context; an activity's is dropped by clearActivity. */
    public static synchronized ThemeUtils getInstance(Context context) {
        WeakReference<ThemeUtils> ref = instances.get(context);
        ThemeUtils utils = ref == null ? null : ref.get();
        if (utils == null) {
            utils = new ThemeUtils(context);
            instances.put(context, new WeakReference<>(utils));
        }
        return utils;
    }

    public static ThemeUtils from(Context context) {
        return getInstance(context);
    }

    public static ThemeUtils with(Context context) {
        return getInstance(context);
    }

    public static ThemeUtils of(Context context) {
        return getInstance(context);
    }

    public static ThemeUtils themeOf(Context context) {
        return getInstance(context);
    }

    public static ThemeUtils fromContext(Context context) {
        return getInstance(context);
    }

    public static synchronized void clearActivity(Activity activity) {
        instances.remove(activity);
    }

    public static boolean isDarkMode() {
        return "dark".equals(darkModeKey);
    }

    public static boolean isNightMode() {
        return isDarkMode();
    }

    public static boolean isDarkTheme() {
        return isDarkMode();
    }

    public static boolean isDark() {
        return isDarkMode();
    }

    public static boolean isLightMode() {
        return !isDarkMode();
    }

    /**
     * Tells the listener, or every global listener when there is none, of a failure and its msg.
     * The first commit's listeners take a failure in onSucceeded(info, message) (as TaskRunnable4
     * kind 28 calls it; LayoutImporter shows the message) and a loaded resource in onFailed(info)
     * (ResourceTask's success path, UiTaskRunnable kind 16), whatever the names say.
     */
    public static void notifyFailure(ResourceInfo info, ResourceListener listener, String msg) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onSucceeded(info, msg);
                return;
            }
            for (ResourceListener each : new ArrayList<>(globalListeners)) {
                each.onSucceeded(info, msg);
            }
        });
    }

    /** A widget group's JSON lists "widgetInfos"; a theme's config names "name" and "developer". */
    public static ContentType detectContentType(String content) {
        try {
            JSONObject json = new JSONObject(content);
            if (json.has("widgetInfos")) {
                return ContentType.WIDGET;
            }
            if (json.has("name") && json.has("developer")) {
                return ContentType.THEME;
            }
        } catch (Exception ignored) {
        }
        return ContentType.UNKNOWN;
    }

    /** A widget group was (re)loaded: forget the files resolved for it. */
    public static synchronized void onWidgetLoaded(String widgetKey) {
        Iterator<String> keys = resolved.keySet().iterator();
        while (keys.hasNext()) {
            if (keys.next().contains("/" + widgetKey + "/")) {
                keys.remove();
            }
        }
    }

    /**
     * Makes an installed theme package the active one: its folder must hold config.json. Tells the
     * listener (or, when notify is set and there is none, the global listeners) of the result.
     */
    public final void applyTheme(ThemeInfo info, ResourceListener listener, boolean notify) {
        File given = new File(info.getPath());
        if (given.isFile() && given.getName().endsWith(".zip")) {
            // A package chosen by file (the store's import button) is installed first.
            importTheme(info, listener, !notify);
            return;
        }
        String folder = given.isDirectory() ? given.getName()
                : given.isFile() && given.getName().equals("config.json") ? given.getParentFile().getName() : themeFolder(info);
        String config = FileType.CONFIG.getFilePath(folder, "");
        if (!new File(config).isFile()) {
            notifyFailure(info, listener, null);
            return;
        }
        SettingStore.setStringItem(SettingStore.nowThemeName, info.getName());
        SettingStore.setStringItem(SettingStore.nowThemeDeveloper, info.getDeveloper());
        synchronized (ThemeUtils.class) {
            themeName = folder;
            resolved.clear();
            String icon = FileType.APP_ICON.getFilePath(folder, "default");
            defaultIcon = new File(icon).isFile() ? icon : "";
        }
        // Success reaches onFailed(info), as ResourceTask's success path does (see notifyFailure).
        if (listener != null) {
            listener.onFailed(info);
        } else if (notify) {
            for (ResourceListener each : new ArrayList<>(globalListeners)) {
                each.onFailed(info);
            }
        }
    }

    /**
     * Installs a downloaded theme package (a zip whose entries are the package's files) into its
     * folder under rootDir and applies it; quiet leaves the global listeners untold.
     */
    public final void importTheme(ThemeInfo info, ResourceListener listener, boolean quiet) {
        File folder = new File(rootDir, themeFolder(info));
        try {
            unpack(info.getPath(), folder);
        } catch (Exception e) {
            notifyFailure(info, listener, e.toString());
            return;
        }
        info.setPath(folder.getAbsolutePath());
        applyTheme(info, listener, !quiet);
    }

    /** Unpacks a package (a zip whose entries are its files) into folder; entries may not leave it. */
    public static void unpack(String zipPath, File folder) throws java.io.IOException {
        try (java.util.zip.ZipInputStream zip = new java.util.zip.ZipInputStream(new java.io.FileInputStream(zipPath))) {
            folder.mkdirs();
            java.util.zip.ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(folder, entry.getName());
                if (!out.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                } else {
                    out.getParentFile().mkdirs();
                    java.nio.file.Files.copy(zip, out.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /**
     * Unpacks a widget group package into its folder under basePath (basePath/widgetKey, which
     * removing the group deletes) and gives that folder's path. A package that can't be read
     * leaves the folder as far as it got; the caller then finds no content and deletes it.
     */
    public final String resolvePath(String packagePath, String widgetKey) {
        File folder = new File(basePath, widgetKey);
        try {
            unpack(packagePath, folder);
        } catch (Exception ignored) {
        }
        return folder.getAbsolutePath();
    }

    /** Goes back to the app's own look. */
    public static synchronized void resetTheme() {
        themeName = "";
        defaultIcon = "";
        resolved.clear();
    }

    /** Folder name of a theme package: its name and developer. */
    public static String themeFolder(ThemeInfo info) {
        return themeFolder(info.getName(), info.getDeveloper());
    }

    public static String themeFolder(String name, String developer) {
        return (name + "_" + developer).replaceAll("[^\\w.-]", "_");
    }

    /** A theme's config.json as a ThemeInfo (name, developer, version, icon, previewImage), or null. */
    public static ThemeInfo parseThemeInfo(String json) {
        try {
            JSONObject config = new JSONObject(json);
            return ThemeInfo.build(config.getString("name"), config.getString("developer"))
                    .setVersion((float) config.optDouble("version", 0))
                    .setIcon(config.optString("icon"))
                    .setPreviewImage(config.optString("previewImage"));
        } catch (Exception e) {
            return null;
        }
    }

    /** Version of the installed package of this theme, or -1 when it is not installed. */
    public static float installedVersion(ThemeInfo info) {
        File config = new File(FileType.CONFIG.getFilePath(themeFolder(info), ""));
        try {
            ThemeInfo installed = parseThemeInfo(new String(java.nio.file.Files.readAllBytes(config.toPath()), "UTF-8"));
            return installed == null ? -1 : installed.getVersion();
        } catch (Exception e) {
            return -1;
        }
    }

    public static boolean isCurrent(ThemeInfo info) {
        return !TextUtils.isEmpty(themeName) && themeName.equals(themeFolder(info));
    }

    /** The active theme's file of this type and name, or "" when it has none. */
    public static synchronized String resolvePath(FileType type, String name) {
        if (TextUtils.isEmpty(themeName) || TextUtils.isEmpty(name)) {
            return "";
        }
        String key = type.name() + "/" + name + "/";
        String path = resolved.get(key);
        if (path == null) {
            String candidate = type.getFilePath(themeName, name);
            path = new File(candidate).isFile() ? candidate : "";
            resolved.put(key, path);
        }
        return path;
    }

    public Loader withAttrs(AttributeSet attrs) {
        return new Loader(context, attrs);
    }

    public Loader withAttributes(AttributeSet attrs) {
        return withAttrs(attrs);
    }

    public Loader attrs(AttributeSet attrs) {
        return withAttrs(attrs);
    }

    public Loader inflater(AttributeSet attrs) {
        return withAttrs(attrs);
    }

    public Loader noAttrs() {
        return withAttrs(null);
    }

    public Loader defaultInflater() {
        return withAttrs(null);
    }

    public Loader getInflater() {
        return withAttrs(null);
    }

    /**
     * Loads views and images for one view. A view that names an id in its attrs may have a themed
     * image of its own, under the id's name, ahead of the one for the drawable.
     */
    public static final class Loader {
        private final Context context;
        private final String idName;

        Loader(Context context, AttributeSet attrs) {
            this.context = context;
            int id = attrs == null ? 0 : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "id", 0);
            String name = null;
            if (id != 0) {
                try {
                    name = context.getResources().getResourceEntryName(id);
                } catch (Exception ignored) {
                }
            }
            this.idName = name;
        }

        public View inflateLayout(ViewGroup parent, int layoutRes, boolean attach) {
            return LayoutInflater.from(context).inflate(layoutRes, parent, attach);
        }

        public View inflate(ViewGroup parent, int layoutRes, boolean attach) {
            return inflateLayout(parent, layoutRes, attach);
        }

        /** Inflates the layout of that name, or gives null when there is none. */
        public View inflateNamed(ViewGroup parent, String layoutName, boolean attach) {
            int res = TextUtils.isEmpty(layoutName) ? 0
                    : context.getResources().getIdentifier(layoutName, "layout", context.getPackageName());
            return res == 0 ? null : inflateLayout(parent, res, attach);
        }

        public View inflateByName(ViewGroup parent, String layoutName, boolean attach) {
            return inflateNamed(parent, layoutName, attach);
        }

        public View inflate(ViewGroup parent, String layoutName, boolean attach) {
            return inflateNamed(parent, layoutName, attach);
        }

        /** The themed image file for this view and drawable, or "". */
        public String imagePath(int drawableRes) {
            String path = idName == null ? "" : resolvePath(FileType.IMAGE, idName);
            if (TextUtils.isEmpty(path)) {
                path = resolvePath(FileType.IMAGE, context.getResources().getResourceEntryName(drawableRes));
            }
            return path;
        }

        /** Shows the themed image when the active theme has one, else the drawable itself. */
        public void loadImage(ImageView view, int drawableRes) {
            String path = imagePath(drawableRes);
            if (!TextUtils.isEmpty(path)) {
                view.setImageBitmap(BitmapFactory.decodeFile(path));
            } else {
                view.setImageResource(drawableRes);
            }
        }

        public void setImage(ImageView view, int drawableRes) {
            loadImage(view, drawableRes);
        }

        public void icon(ImageView view, int drawableRes) {
            loadImage(view, drawableRes);
        }

        public void setIconRes(ImageView view, int drawableRes) {
            loadImage(view, drawableRes);
        }

        public String resolvePath(FileType type, String name) {
            return ThemeUtils.resolvePath(type, name);
        }

        public String iconPath(FileType type, String name) {
            return ThemeUtils.resolvePath(type, name);
        }

        /**
         * Inflates the layout info.layoutName() of a widget group into parent, or gives null when
         * there is no such layout (the card then inflates its built-in one).
         */
        public View inflateLayout(ViewGroup parent, com.ixveza.widget3.model.LayoutInfo info) {
            return inflateNamed(parent, info.layoutName(), true);
        }
    }

    /** The loader of widget-group layouts for widget3 cards. */
    public static ThemeUtils getLayoutLoader(Context context) {
        return getInstance(context);
    }

    /** The loader for the group info.widgetKey() names. */
    public Loader findLayout(com.ixveza.widget3.model.LayoutInfo info) {
        return noAttrs();
    }
}
