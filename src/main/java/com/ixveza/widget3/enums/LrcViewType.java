/*
 * Chooses between scrolling lyrics and a single-line lyric view.
 */
package com.ixveza.widget3.enums;

public enum LrcViewType {
    LRC_VIEW,           // 滚动歌词
    SINGLE_LRC_VIEW     // 仅展示一行歌词
}
