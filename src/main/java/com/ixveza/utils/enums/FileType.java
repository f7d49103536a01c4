/*
 * Kinds of theme files, each with a subfolder name and an extension, plus a builder for their
 * paths under ThemeUtils.rootDir. CONFIG paths keep a readable name, config plus its extension, in
 * the given folder. Every other kind ends in an MD5 hash of the folder, subfolder, file name and
 * extension.
 */
package com.ixveza.utils.enums;

import android.text.TextUtils;

import unnamed.ArgumentChecks;
import unnamed.ThemeUtils;
import unnamed.UiUtils;

public enum FileType {
    CONFIG("", ".json"),
    LAYOUT("layouts", ".xml"),
    LOTTIE("lotties", ".json"),
    LECO_ICON("licons", ".png"),
    APP_ICON("icons", ".png"),
    IMAGE("images", ".png"),
    COVER("images", ".png"),
    WALLPAPER("images", ".png"),
    WALLPAPER_DARK("images", ".png"),
    WALLPAPER_VER("images", ".png"),
    WALLPAPER_VER_DARK("images", ".png");

    private final String ext;
    private final String path;

    FileType(String path, String ext) {
        this.ext = ext;
        this.path = path;
    }

    /**
     * Hashes the text made of des and path joined, an underscore, then f and e joined, so the same
     * four inputs always give the same file name.
     */
    private String getMd5FileName(String d, String p, String f, String e) {
        String head = UiUtils.concat(d, p);
        String tail = UiUtils.concat(f, e);
        return ArgumentChecks.md5(new StringBuilder(head).append("_").append(tail).toString());
    }

    public String getFilePath(String des, String f) {
        // CONFIG and the cover and wallpaper kinds ignore the passed name and use a fixed one, so
        // only LAYOUT, LOTTIE, LECO_ICON, APP_ICON and IMAGE use f.
        switch (this) {
            case CONFIG:
                f = "config";
                break;
            case COVER:
                f = "default_cover";
                break;
            case WALLPAPER:
                f = "default_wallpaper";
                break;
            case WALLPAPER_DARK:
                f = "default_wallpaper_dark";
                break;
            case WALLPAPER_VER:
                f = "default_wallpaper_ver";
                break;
            case WALLPAPER_VER_DARK:
                f = "default_wallpaper_ver_dark";
                break;
            default:
                break;
        }
        StringBuilder b = new StringBuilder();
        // A null or empty rootDir makes the path start at "/", for example "/theme1/".
        b.append(TextUtils.isEmpty(ThemeUtils.rootDir) ? "" : ThemeUtils.rootDir).append("/").append(des).append("/");
        if (this == CONFIG) {
            // CONFIG appends its name and extension as they are, not hashed.
            return UiUtils.newBuilder(b.toString(), f).append(ext).toString();
        } else {
            // The image kinds share subfolder "images" and extension ".png", so for them only the
            // name changes the hash.
            b.append(getMd5FileName(des, path, f, ext));
        }
        return b.toString();
    }
}
