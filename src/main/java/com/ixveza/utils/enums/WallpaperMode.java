/*
 * Wallpaper source choices, each tied to a title string resource. The array helpers pass the
 * constant to CommonUtils, which builds title ids or strings for the whole choice list.
 */
package com.ixveza.utils.enums;

import com.ixveza.R;

import unnamed.CommonUtils;
import unnamed.TitledEnum;

public enum WallpaperMode implements TitledEnum {
    IMAGE(R.string.setup_indiv_wallpaper_image),
    VIDEO(R.string.setup_indiv_wallpaper_video),
    IMAGE_LIST(R.string.setup_indiv_wallpaper_image_in_turn),
    INTERNET_IMAGE(R.string.setup_indiv_wallpaper_random);
    /**
     * String resource id shown as this mode's title.
     */
    final int title;


    WallpaperMode(int title) {
        this.title = title;
    }

    @Override
    public int getTitleRes() {
        return title;
    }

    public int[] getTitleResArray() {
        return CommonUtils.getTitleResIds(this);
    }

    public String[] getTitleStrings() {
        return CommonUtils.getTitleStrings(this);
    }
}
