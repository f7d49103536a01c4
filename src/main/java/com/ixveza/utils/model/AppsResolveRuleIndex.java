/*
 * Filters and orders resolved app entries into display items according to a sort mode and a set of
 * boolean switches. Callers create an instance with build, chain the setters, then call
 * resolveApps. resolveApps copies the input and sorts the copy unless the mode is DEFAULT. It then
 * drops entries through the launcher, system, music, hidden-setting and own-package rules,
 * converts each entry that survives, and may prepend fixed entries. The static compare methods
 * order entries by collated name or by first install time, in either direction.
 */
package com.ixveza.utils.model;

import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;

import com.ixveza.App;
import com.ixveza.R;
import com.ixveza.utils.enums.AppSort;
import com.ixveza.utils.enums.LecoApps;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import unnamed.ActivityLaunchHelper;
import unnamed.AnalyticsEvents;
import unnamed.AppRepository;
import unnamed.AppUtils;
import unnamed.FastAppListRepository;
import unnamed.ItemsListener;
import unnamed.SortComparator;
import unnamed.SortingComparator;
import unnamed.ToastHelper;

public class AppsResolveRuleIndex implements FastAppListRepository {

    public static int compareByName(Collator collator, BaseAppInfo a, BaseAppInfo b) {
        return ascendingNames(collator, a, b);
    }

    public static int compareByInstallTime(BaseAppInfo a, BaseAppInfo b) {
        return ascendingInstallTime(a, b);
    }

    public static int compareByInstallTimeDescending(BaseAppInfo a, BaseAppInfo b) {
        return descendingInstallTime(a, b);
    }

    public static int compareByNameDescending(Collator collator, BaseAppInfo a, BaseAppInfo b) {
        return descendingNames(collator, a, b);
    }

    private static int ascendingInstallTime(BaseAppInfo a, BaseAppInfo b) {
        // An entry without PackageInfo counts as install time 0, so it sorts first in ascending
        // order and last in descending order.
        return Long.compare(a.packageInfo() == null ? 0L : a.packageInfo().firstInstallTime,
                b.packageInfo() == null ? 0L : b.packageInfo().firstInstallTime);
    }

    private static int ascendingNames(Collator collator, BaseAppInfo a, BaseAppInfo b) {
        // The result follows the given collator's rules, so its strength decides whether case or
        // accent differences matter.
        return collator.compare(a.appNme(), b.appNme());
    }

    private static int descendingInstallTime(BaseAppInfo a, BaseAppInfo b) {
        // Descending order swaps the arguments instead of negating the result of the ascending
        // comparison.
        return Long.compare(b.packageInfo() == null ? 0L : b.packageInfo().firstInstallTime,
                a.packageInfo() == null ? 0L : a.packageInfo().firstInstallTime);
    }

    private static int descendingNames(Collator collator, BaseAppInfo a, BaseAppInfo b) {
        return collator.compare(b.appNme(), a.appNme());
    }

    public static AppsResolveRuleIndex build(ItemsListener listener) {
        return new AppsResolveRuleIndex(listener);
    }

    private final ItemsListener listener;

    /**
     * Defaults: hidden entries and system apps are shown, and launcher-only mode, Leco entries and
     * music filtering are off.
     */
    private boolean showLeco = false;
    private boolean showMusic = false;
    private boolean showHide = true;
    private boolean showSystem = true;
    private boolean showLauncher = false;
    private AppSort appSort = AppSort.DEFAULT;

    private AppsResolveRuleIndex(ItemsListener listener) {
        this.listener = listener;
    }

    @Override
    public List getFastListApps() {
        return null;
    }

    @Override
    public ItemsListener getListener() {
        return listener;
    }

    @Override
    public List<AppInfo> resolveApps(List<BaseAppInfo> appInfos, Map<String, List<BaseAppInfo>> fastRes) {
        List<AppInfo> validApps = new ArrayList<>();

        try {
            // Sorting works on a copy, so the caller's list keeps its order.
            List<BaseAppInfo> apps = new ArrayList<>(appInfos);
            // DEFAULT keeps the input order, and an empty list needs no sort.
            if (!apps.isEmpty() && appSort != AppSort.DEFAULT) {
                sortApps(apps);
            }

            for (BaseAppInfo app : apps) {
                ResolveInfo resolveInfo = app.resolveInfo();
                String pkg = resolveInfo.activityInfo.packageName;

                // In launcher mode only entries flagged as launchers are kept, and every other
                // filter below is skipped for them.
                if (showLauncher) {
                    if (app.isLauncher()) {
                        AppInfo appInfo = AppRepository.toAppInfo(app);
                        if (appInfo != null) {
                            validApps.add(appInfo);
                        }
                    }
                    continue;
                }

                if (app.isLauncher()) continue;

                // An app counts as a system app when the FLAG_SYSTEM bit is set in its application
                // flags.
                boolean isSystemApp = (resolveInfo.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                if (!showSystem && isSystemApp) continue;

                if (showMusic && !ToastHelper.isMusicPackage(App.instance, pkg)) continue;

                if (!showHide) {
                    // The hidden setting is keyed per activity, not per package, for example
                    // "pkg#pkg.MainActivity" is read as "app_hide_pkg#pkg.MainActivity", and it
                    // defaults to not hidden.
                    String key = resolveInfo.activityInfo.packageName + "#" + resolveInfo.activityInfo.name;
                    boolean hidden = AnalyticsEvents.readBoolean("ixveza_setting", "app_hide_" + key, false);
                    if (hidden) continue;
                }

                // This app's own package never appears in its own list.
                if (pkg.equals(App.instance.getPackageName())) continue;

                AppInfo appInfo = AppRepository.toAppInfo(app);
                if (appInfo == null) continue;

                // 检查是否在隐藏列表
                if (!ActivityLaunchHelper.shouldKeepOriginal(appInfo)) {
                    validApps.add(appInfo);
                }
            }

            if (showLeco) {
                // Inserted at index 0, so these entries sit ahead of the sorted apps and are not
                // sorted with them.
                validApps.addAll(0, ToastHelper.getApps(showHide));
            }

            // This runs after the Leco insertion, so the two fixed entries end up at positions 0
            // and 1, ahead of any Leco entries.
            if (showMusic) {
                AppInfo appInfo =  LecoApps.APPS.getAppInfo();
                AppInfo item = new AppInfo( AppUtils.getStringSafe(R.string.app_name_apps),appInfo.getPackageName(),appInfo.getClassName(),1929L);
                validApps.add(0,item);
                AppInfo lecoMusic = LecoApps.MUSIC.getAppInfo();
                validApps.add(1,new AppInfo(AppUtils.getStringSafe(R.string.app_name_all_music),lecoMusic.getPackageName(),lecoMusic.getClassName(),1929L));
            }

        } catch (Exception ignored) {}

        // If any step throws, the exception is swallowed and the items collected before the
        // failure are returned.
        return validApps;
    }

    @Override
    public void saveFastListApps(List list) {}

    private void sortApps(List<BaseAppInfo> apps) {
        // The collator follows the app's locale, and PRIMARY strength makes names that differ only
        // in case or accents compare equal.
        Collator collator = Collator.getInstance(AppUtils.getLocale(App.instance));
        collator.setStrength(Collator.PRIMARY);
        // DEFAULT has no case here because resolveApps never calls this method for it.
        switch (appSort) {
            case NAME_ASC: // 按名称升序
                Collections.sort(apps, new SortingComparator(collator, (byte) 0));
                break;
            case NAME_DESC: // 按名称降序
                Collections.sort(apps, new SortingComparator(collator, (byte) 1));
                break;
            case TIME_ASC: // 按时间升序
                Collections.sort(apps, new SortComparator((byte) 0));
                break;
            case TIME_DESC: // 按时间降序
                Collections.sort(apps, new SortComparator((byte) 1));
                break;
        }
    }

    /**
     * Each setter returns this so options can be chained before resolveApps.
     */
    public AppsResolveRuleIndex setAppSort(AppSort appSort) {
        this.appSort = appSort;
        return this;
    }

    public AppsResolveRuleIndex setShowHide(boolean showHide) {
        this.showHide = showHide;
        return this;
    }

    public AppsResolveRuleIndex setShowLauncher(boolean showLauncher) {
        this.showLauncher = showLauncher;
        return this;
    }

    public AppsResolveRuleIndex setShowLeco(boolean showLeco) {
        this.showLeco = showLeco;
        return this;
    }

    public AppsResolveRuleIndex setShowMusic(boolean showMusic) {
        this.showMusic = showMusic;
        return this;
    }

    public AppsResolveRuleIndex setShowSystem(boolean showSystem) {
        this.showSystem = showSystem;
        return this;
    }
}
