/*
 * Position of the embedded app management bar, stored in SettingStore by constant name with TOP as
 * the default. While the always-visible setting is on, getPosition never returns HIDE and
 * positionToStrings leaves it out, so the bar stays shown.
 */
package com.ixveza.utils.enums;

import com.ixveza.R;

import unnamed.ColorPalette;
import unnamed.SettingStore;

public enum EmbedBarPosition {
    TOP(R.string.embed_bar_position_top),
    BOTTOM(R.string.embed_bar_position_bottom),
    HIDE(R.string.msg_hide);

    final int title;

    EmbedBarPosition(int title) {
        this.title = title;
    }

    public int getTitle() {
        return title;
    }

    /**
     * 内嵌管理栏显示模式，位于顶部／底部／隐藏
     */
    public static EmbedBarPosition getPosition() {
        try {
            // A missing value reads as TOP.
            String p = SettingStore.getStringOrDefault(SettingStore.EMBED_BAR_POSITION.summary, SettingStore.EMBED_BAR_POSITION, TOP.name());
            if (p.equals(HIDE.name())) {
                int[] colors = ColorPalette.COLORS;
                // A stored HIDE is read as TOP while the bar must stay visible, and the stored
                // value is left unchanged.
                if (SettingStore.getBoolean(SettingStore.EMBED_BAR_ALWAYS_VISIBLE)) {
                    p = TOP.name();
                }
            }
            // An unknown name throws IllegalArgumentException and ends up as TOP.
            return EmbedBarPosition.valueOf(p);
        } catch (IllegalArgumentException e) {
            return TOP;
        }
    }

    /**
     * Returns title resource ids, not strings, in the order TOP, BOTTOM, then HIDE when hiding is
     * allowed, so a chosen list index equals the constant's ordinal in both cases.
     */
    public static int[] positionToStrings() {
        int[] colors = ColorPalette.COLORS;
        if (SettingStore.getBoolean(SettingStore.EMBED_BAR_ALWAYS_VISIBLE)) {
            return new int[]{TOP.title, BOTTOM.title};
        } else {
            return new int[]{TOP.title, BOTTOM.title, HIDE.title};
        }
    }

    public static void setPosition(EmbedBarPosition position) {
        SettingStore.putString(SettingStore.EMBED_BAR_POSITION, position.name());
    }
}
