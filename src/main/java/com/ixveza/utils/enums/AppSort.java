/*
 * Sort orders for the app list, each holding the string resource of its title. The chosen order is
 * read from and written to SettingStore by constant name. The title helpers hand the constant to
 * CommonUtils.
 */
package com.ixveza.utils.enums;

import com.ixveza.R;

import unnamed.CommonUtils;
import unnamed.SettingStore;
import unnamed.TitledEnum;

public enum AppSort implements TitledEnum {
    DEFAULT(R.string.setup_indiv_app_sort_default),
    NAME_ASC(R.string.setup_indiv_app_sort_name_asc),
    NAME_DESC(R.string.setup_indiv_app_sort_name_desc),
    TIME_ASC(R.string.setup_indiv_app_sort_time_asc),
    TIME_DESC(R.string.setup_indiv_app_sort_time_desc);
    private final int titleRes;

    @Override
    public int getTitleRes() {
        return titleRes;
    }

    public int[] getTitleResArray() {
        return CommonUtils.getTitleResArray(this);
    }

    public String[] getTitleStrings() {
        return CommonUtils.getTitleStrings(this);
    }

    AppSort(int titleRes) {
        this.titleRes = titleRes;
    }

    public static AppSort getAppsSort() {
        try {
            // Reads the stored name with DEFAULT's name as the fallback. Any exception, including
            // an unknown name, gives DEFAULT.
            return AppSort.valueOf(SettingStore.getStringOrDefault(SettingStore.APP_SORT.summary, SettingStore.APP_SORT, DEFAULT.name()));
        } catch (Exception e) {
            return DEFAULT;
        }
    }

    public static void setAppsSort(AppSort sort) {
        // Stored by name, so renaming a constant makes older saved values read back as DEFAULT.
        SettingStore.putString(SettingStore.APP_SORT, sort.name());
    }
}
