/*
 * Actions that can be chosen for the dots setting, each holding the string resource of its title.
 * getTitleRes exposes that resource through TitledEnum, and the two array helpers pass the
 * constant to CommonUtils to list titles.
 */
package com.ixveza.utils.enums;

import com.ixveza.R;

import unnamed.CommonUtils;
import unnamed.TitledEnum;

public enum DotsEvent implements TitledEnum {
    BACK(R.string.setup_other_dots_back), //返回键
    BACK_HOME(R.string.setup_other_dots_back_launcher), //返回桌面
    OPEN_APP(R.string.setup_other_dots_open_app), //打开应用
    RELOAD_EMBED_APP(R.string.setup_other_dots_reload_pip),//重启内嵌应用
    MUTE_MODE(R.string.setup_other_dots_volume),//静音
    LIGHT_DARK_THEME(R.string.setup_other_dots_ui_mode),//主题
    SKIP_HOME_APPS(R.string.setup_other_dots_skip_home_apps),//跳过首页应用
    FULL_SCREEN_MODE(R.string.app_name_full_screen_mode)//全屏
            ;


    final int title;

    DotsEvent(int title) {
        this.title = title;
    }

    @Override
    public int getTitleRes() {
        return title;
    }

    public int[] getTitleResArray() {
        return CommonUtils.getTitleResArray(this);
    }

    public String[] getTitleStrings() {
        return CommonUtils.getTitleStrings(this);
    }
}
