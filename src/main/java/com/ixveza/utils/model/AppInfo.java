package com.ixveza.utils.model;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.ixveza.App;

import java.util.Objects;

/**
 * One launchable app entry: its label, package, activity class and version code, plus the icon
 * resolved for it. Settings store an entry by its name info "package#class".
 */
public class AppInfo {
    private final String appName;
    private final String packageName;
    private final String className;
    private final long versionCode;
    private AppIconInfo appIconInfo = new AppIconInfo();

    public AppInfo(String appName, String packageName, String className, long versionCode) {
        this.appName = appName;
        this.packageName = packageName;
        this.className = className;
        this.versionCode = versionCode;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getClassName() {
        return className;
    }

    public long getVersionCode() {
        return versionCode;
    }

    public AppIconInfo getAppIconInfo() {
        return appIconInfo;
    }

    public void setAppIconInfo(AppIconInfo appIconInfo) {
        this.appIconInfo = appIconInfo == null ? new AppIconInfo() : appIconInfo;
    }

    /** The key settings store this entry under: "package#class". */
    public String toNameInfo() {
        return packageName + "#" + className;
    }

    /** A new entry with the same fields; the resolved icon is shared, as the icon cache does. */
    public AppInfo copy() {
        AppInfo info = new AppInfo(appName, packageName, className, versionCode);
        info.appIconInfo = appIconInfo;
        return info;
    }

    /**
     * The explicit launcher intent of this activity in a new task. Without a class name the
     * package's own launch intent is used, which is null when the package has none.
     */
    public Intent toIntent(Context context) {
        if (TextUtils.isEmpty(className)) {
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (launch != null) {
                launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            return launch;
        }
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(new ComponentName(packageName, className));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        return intent;
    }

    /**
     * True when the package is on the device: the launcher's own entries always are; others are
     * asked of the PackageManager.
     */
    public boolean isInstalled() {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        if (packageName.equals(App.instance.getPackageName())) {
            return true;
        }
        try {
            App.instance.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AppInfo)) return false;
        AppInfo other = (AppInfo) o;
        return versionCode == other.versionCode && Objects.equals(appName, other.appName)
                && Objects.equals(packageName, other.packageName) && Objects.equals(className, other.className);
    }

    @Override
    public int hashCode() {
        return Objects.hash(appName, packageName, className, versionCode);
    }

    @Override
    public String toString() {
        return "AppInfo{appName=" + appName + ", packageName=" + packageName + ", className=" + className
                + ", versionCode=" + versionCode + '}';
    }
}
