/*
 * Keeps an in-memory snapshot of the device's launcher and home-screen activities, built from
 * PackageManager. It publishes the snapshot through volatile fields as unmodifiable collections
 * that readers use without locking. reloadAppList rebuilds the snapshot under lock and tags it
 * with the language code it was built for, so a language change makes the data stale.
 * refreshFastListApps shows the repository's saved list first and then schedules a task that
 * depends on whether the snapshot is current. saveAndNotifyFastList resolves the repository list
 * from the snapshot, fills in missing icons, saves the list and notifies listeners when it
 * changed.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.ixveza.App;
import com.ixveza.utils.model.AppIconInfo;
import com.ixveza.utils.model.AppInfo;
import com.ixveza.utils.model.BaseAppInfo;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AppListCache extends BaseMonitor {

    public final PackageManager packageManager;
    public final Object lock = new Object();
    public volatile boolean loaded = false;
    /**
     * Starts at the current language code, but loaded stays false until a reload succeeds, so the
     * first reload still runs.
     */
    public volatile String loadedStamp = AppUtils.getLanguageCode();
    public volatile List<BaseAppInfo> appList = Collections.emptyList();
    public volatile Map<String, List<BaseAppInfo>> appsByPackage = Collections.emptyMap();
    public volatile Map<String, BaseAppInfo> appsByComponent = Collections.emptyMap();
    public volatile Map<String, PackageInfo> installedPackagesMap = Collections.emptyMap();

    /**
     * Created lazily by getInstance with double-checked locking; volatile keeps other threads from
     * seeing a partly built instance.
     */
    public static volatile AppListCache instance;

    public AppListCache() {
        this.packageManager = App.instance.getPackageManager();
    }

    public static AppListCache getInstance() {
        if (instance == null) {
            synchronized (AppListCache.class) {
                if (instance == null) {
                    instance = new AppListCache();
                }
            }
        }
        return instance;
    }

    public final PackageInfo getPackageInfoOrNull(String packageName) {
        try {
            // A null or empty name returns null without any lookup. Otherwise the snapshot map
            // answers first, and PackageManager with flags 0 covers packages missing from it. Only
            // NameNotFoundException is turned into null.
            if (TextUtils.isEmpty(packageName)) {
                return null;
            }
            if (!installedPackagesMap.isEmpty()) {
                PackageInfo pkg = installedPackagesMap.get(packageName);
                if (pkg != null) {
                    return pkg;
                }
            }
            return packageManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException ignored) {
            return null;
        }
    }

    public final void refreshFastListApps(Context context, FastAppListRepository repository) {
        List cachedApps = repository.getFastListApps();
        List resolvedCached = cachedApps;
        // The saved list goes to listeners on the main thread before any fresh data is computed.
        if (cachedApps != null && !cachedApps.isEmpty()) {
            MainThreads.runOnMain(new ListenerNotifyTask(repository, cachedApps, (byte) 0));
        }
        // The snapshot counts as stale when it was never loaded, is empty, or was built for
        // another language code.
        boolean needBlockingSync = !loaded
                || appList.isEmpty()
                || !Objects.equals(loadedStamp, AppUtils.getLanguageCode());
        // If the snapshot is current, an AppListTask in mode 0 runs on the IO pool at once. If it
        // is stale and a saved list was shown, an AppListTask in mode 1 is posted to the main
        // thread 5000 ms later. If it is stale and nothing was saved, an AppListLoadTask runs on
        // the IO pool right away.
        if (!needBlockingSync) {
            ThreadPools.executeIo(new AppListTask(this, context, repository, resolvedCached, (byte) 0));
        } else if (resolvedCached != null && !resolvedCached.isEmpty()) {
            MainThreads.postDelayed(new AppListTask(this, context, repository, resolvedCached, (byte) 1), 5000L);
        } else {
            ThreadPools.executeIo(new AppListLoadTask(this, context, repository, (byte) 1));
        }
    }

    public final void saveAndNotifyFastList(Context context, FastAppListRepository repository, List preResolvedApps) {
        List sortedApps = repository.resolveApps(appList, appsByPackage);
        ConcurrentHashMap iconCache = AppIconLoader.appIconCache;
        // Elements are cast to AppInfo. An icon is resolved only when it has no path, a resource
        // of 0 and no drawable.
        for (AppInfo app : (List<AppInfo>) sortedApps) {
            AppIconInfo iconInfo = app.getAppIconInfo();
            boolean needsIconResolve = iconInfo.getIconPath() == null
                    && iconInfo.getIconRes() == 0
                    && iconInfo.getIconDrawable() == null;
            if (needsIconResolve) {
                AppIconLoader.resolveAppIcon(context, app);
            }
        }
        repository.saveFastListApps(sortedApps);
        // Listeners are notified again only when the list is not the same instance and there is no
        // earlier list, the size differs, or some entry differs. The size check comes first, so
        // equalList always gets lists of equal length. Example: earlier [com.a/Main "Mail"] and
        // new [com.a/Main "Email"] differ in name, so a ListenerNotifyTask in mode 1 runs.
        if (preResolvedApps != sortedApps && (preResolvedApps == null || preResolvedApps.size() != sortedApps.size() || !equalList(preResolvedApps, sortedApps))) {
            MainThreads.runOnMain(new ListenerNotifyTask(repository, sortedApps, (byte) 1));
        }
    }

    /**
     * Walks both lists by index and stops at the first entry whose package, class or app name
     * differs under Objects.equals, so two nulls count as equal.
     */
    private static boolean equalList(List source, List target) {
        for (int i = 0; i < source.size(); ++i) {
            AppInfo srcInfo = (AppInfo) source.get(i);
            AppInfo dstInfo = (AppInfo) target.get(i);
            String srcPkg = srcInfo.getPackageName();
            String dstPkg = dstInfo.getPackageName();
            if (Objects.equals(srcPkg, dstPkg)) {
                String srcCls = srcInfo.getClassName();
                String dstCls = dstInfo.getClassName();
                if (Objects.equals(srcCls, dstCls)) {
                    String srcName = srcInfo.getAppName();
                    String dstName = dstInfo.getAppName();
                    if (Objects.equals(srcName, dstName)) continue;
                }
            }
            return false;
        }
        return true;
    }

    public final BaseAppInfo resolveLaunchApp(String packageName, String className) {
        try {
            // Asks for MAIN/LAUNCHER activities in the package, narrowed to one component when a
            // class name is given. The first match is wrapped with false as its last argument, as
            // launcher entries are in reloadAppList. No match, or any Throwable, gives null.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setPackage(packageName);
            if (!TextUtils.isEmpty(className)) {
                intent.setComponent(new ComponentName(packageName, className));
            }
            List<ResolveInfo> result = packageManager.queryIntentActivities(intent, 0);
            if (!result.isEmpty()) {
                ResolveInfo resolveInfo = result.get(0);
                return new BaseAppInfo(resolveInfo, getPackageInfoOrNull(packageName), resolveInfo.loadLabel(packageManager).toString(), false);
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    public final void reloadAppList() {
        // The stamp is read before the lock is taken. A caller that waited on the lock returns at
        // once if another thread already built a snapshot for the same language.
        String currentStamp = AppUtils.getLanguageCode();
        synchronized (lock) {
            if (loaded && Objects.equals(loadedStamp, currentStamp)) {
                return;
            }
            try {
                List<PackageInfo> packages = packageManager.getInstalledPackages(0);
                // Installed packages are indexed by name, so each activity's PackageInfo is found
                // without another PackageManager call.
                Map<String, PackageInfo> packageIndex = new HashMap<>(packages.size());
                for (PackageInfo packageInfo : packages) {
                    packageIndex.put(packageInfo.packageName, packageInfo);
                }
                List<BaseAppInfo> nextList = new ArrayList<>();
                Map<String, BaseAppInfo> nextComponent = new HashMap<>();
                Map<String, List<BaseAppInfo>> nextPackage = new HashMap<>();
                Intent launchIntent = new Intent(Intent.ACTION_MAIN, null);
                launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                List<ResolveInfo> launchList = packageManager.queryIntentActivities(launchIntent, 0);
                for (ResolveInfo resolveInfo : launchList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    String className = resolveInfo.activityInfo.name;
                    PackageInfo packageInfo = packageIndex.get(packageName);
                    if (packageInfo == null) {
                        packageInfo = getPackageInfoOrNull(packageName);
                    }
                    BaseAppInfo appInfo = new BaseAppInfo(resolveInfo, packageInfo, resolveInfo.loadLabel(packageManager).toString(), false);
                    nextList.add(appInfo);
                    // The component key is package, '#', class, e.g.
                    // "com.example#com.example.Main". The home loop uses the same key, so an
                    // activity found by both queries keeps only its home entry in appsByComponent,
                    // while appList and its package group hold both entries.
                    nextComponent.put(packageName + '#' + className, appInfo);
                    List<BaseAppInfo> appGroup = nextPackage.computeIfAbsent(packageName, new ListFactory((byte) 0));
                    appGroup.add(appInfo);
                }
                Intent homeIntent = new Intent(Intent.ACTION_MAIN);
                homeIntent.addCategory(Intent.CATEGORY_HOME);
                List<ResolveInfo> homeList = packageManager.queryIntentActivities(homeIntent, 0);
                for (ResolveInfo resolveInfo : homeList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    String className = resolveInfo.activityInfo.name;
                    // This app's own home activity and those of the settings package are left out.
                    if (packageName.equals(App.instance.getPackageName()) || packageName.equals("com.android.settings")) {
                        continue;
                    }
                    PackageInfo packageInfo = packageIndex.get(packageName);
                    if (packageInfo == null) {
                        packageInfo = getPackageInfoOrNull(packageName);
                    }
                    BaseAppInfo appInfo = new BaseAppInfo(resolveInfo, packageInfo, resolveInfo.loadLabel(packageManager).toString(), true);
                    nextList.add(appInfo);
                    nextComponent.put(packageName + '#' + className, appInfo);
                    List<BaseAppInfo> appGroup = nextPackage.computeIfAbsent(packageName, new ListFactory((byte) 1));
                    appGroup.add(appInfo);
                }
                // Publishing happens only after both queries succeed, and loaded is written last.
                // Because the fields are volatile, a thread that sees loaded true also sees the
                // matching lists, maps and stamp. A Throwable skips all of this and keeps the old
                // snapshot, so the next call retries.
                appList = Collections.unmodifiableList(nextList);
                appsByComponent = Collections.unmodifiableMap(nextComponent);
                appsByPackage = Collections.unmodifiableMap(nextPackage);
                installedPackagesMap = Collections.unmodifiableMap(packageIndex);
                loadedStamp = currentStamp;
                loaded = true;
            } catch (Throwable ignored) {
            }
        }
    }

}
