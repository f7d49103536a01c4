package com.ixveza.utils.model;

import android.graphics.drawable.Drawable;

/**
 * The icon resolved for an app: a built-in resource, a loaded drawable or a PNG path. AppIconLoader
 * shows them in that order; all unset means "not resolved yet".
 */
public class AppIconInfo {
    private int iconRes;
    private Drawable iconDrawable;
    private String iconPath;

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public Drawable getIconDrawable() {
        return iconDrawable;
    }

    public void setIconDrawable(Drawable iconDrawable) {
        this.iconDrawable = iconDrawable;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }
}
