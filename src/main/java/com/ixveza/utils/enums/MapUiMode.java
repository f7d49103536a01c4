/*
 * Three map UI modes, automatic, light and dark, with no extra data.
 */
package com.ixveza.utils.enums;

public enum MapUiMode {
    AUTO, LIGHT, DARK
}
