package com.ixveza.widget3.enums;

/**
 * Selectable visualizer drawing styles; each constant is one rendering style.
 */
public enum VisualizeType {
    BESSEL,                     // 贝塞尔
    COLUMNAR,                   // VU柱
    DIFFUSION_RING,             // 悬浮扩散环
    GRID_POINT,
    HEXAGRAM,                   // 多彩星星
    WAVEFORM,                   // 彩色波形
    WAVE_RING,                  // 悬浮波形环
    CIRCULAR_WAVE,
    PULSE_RING,                 // 心率环
    SPECTRUM_BAR,               // 频谱条
    CENTER_LINE,                // 线条中心
}
