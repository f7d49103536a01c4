/*
 * Plain enum of two music event constants, carrying no data or behaviour.
 */
package com.ixveza.utils.enums;

public enum MusicEvent {
    PROGRESS_STYLE,
    SHOW_RULE_TIPS
}
