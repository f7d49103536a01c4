/*
 * Plain enum of connection kinds: none, Wi-Fi and mobile generations.
 */
package com.ixveza.utils.enums;

public enum NetworkType {
    NONE,
    WIFI,
    MOBILE_2G,
    MOBILE_3G,
    MOBILE_4G,
    MOBILE_5G,
    MOBILE_UNKNOWN
}
