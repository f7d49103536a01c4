/*
 * Adapts a stored path into a banner item whose URL is that path and whose title is always empty.
 */
package com.ixveza.utils.model;

import unnamed.BannerItem;

public class WallpaperInfo implements BannerItem {

    private final String path;

    public WallpaperInfo(String path) {
        this.path = path;
    }

    @Override
    public String getXBannerTitle() {
        return "";
    }

    @Override
    public String getXBannerUrl() {
        return path;
    }
}
