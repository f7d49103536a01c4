/*
 * Immutable record of one resolved activity: its ResolveInfo, its PackageInfo, its display name
 * and whether it is a launcher. It is the input that app filtering and sorting read. packageInfo
 * may be null; the install-time comparisons treat a null as time 0.
 */
package com.ixveza.utils.model;

import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;

import java.util.Objects;

import unnamed.UiUtils;

public final class BaseAppInfo extends UiUtils {
    private final ResolveInfo resolveInfo;
    private final PackageInfo packageInfo;
    private final String appNme;
    private final boolean isLauncher;

    /**
     * The name parameter is stored in the field appNme and read back through appNme().
     */
    public BaseAppInfo(ResolveInfo resolveInfo,PackageInfo packageInfo, String appName,boolean isLauncher) {
        this.resolveInfo = resolveInfo;
        this.packageInfo = packageInfo;
        this.appNme = appName;
        this.isLauncher=isLauncher;
    }

    public ResolveInfo resolveInfo() {
        return resolveInfo;
    }

    public PackageInfo packageInfo() {
        return packageInfo;
    }

    public String appNme() {
        return appNme;
    }

    public boolean isLauncher() {
        return isLauncher;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof BaseAppInfo) {
            BaseAppInfo other = (BaseAppInfo) o;
            // Two entries are equal only if all four fields match, so the same activity with a
            // different name or launcher flag counts as a distinct entry.
            return isLauncher == other.isLauncher && Objects.equals(resolveInfo, other.resolveInfo)
                    && Objects.equals(packageInfo, other.packageInfo) && Objects.equals(appNme, other.appNme);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash starts from the boolean (1231 or 1237), then each field is added and the sum
        // multiplied by 31, in field order.
        int hash = (isLauncher ? 1231 : 1237) * 31;
        hash = (Objects.hashCode(resolveInfo) + hash) * 31;
        hash = (Objects.hashCode(packageInfo) + hash) * 31;
        return Objects.hashCode(appNme) + hash;
    }

    @Override
    public final String toString() {
        Object[] values = {resolveInfo, packageInfo, appNme, isLauncher};
        String[] names = "resolveInfo;packageInfo;appNme;isLauncher".split(";");
        StringBuilder builder = new StringBuilder("BaseAppInfo[");
        for (int i = 0; i < names.length; i++) {
            builder.append(names[i]);
            builder.append("=");
            builder.append(values[i]);
            if (i != names.length - 1) {
                builder.append(", ");
            }
        }
        return builder.append("]").toString();
    }
}
