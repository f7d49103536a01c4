/*
 * Resolves the device platform from the integer "platform" entry in the app's manifest meta-data
 * and caches it in a static field. Codes 1 to 14 each select one constant, and any other code
 * selects ORDINARY, including the 0 that a missing key yields. A failed lookup returns ORDINARY
 * without caching, so the next call reads the meta-data again.
 */
package com.ixveza.utils.enums;

import android.content.Context;
import android.content.pm.PackageManager;

import com.ixveza.App;

public enum Platform {
    ORDINARY,//普通
    PUBLIC,//公版
    FREESCALE,//飞思卡尔
    QUALCOMM,//高通
    KYLIN,//麒麟
    NOWADA,
    LUDI,
    YIGAOXIN_FYT,
    YIGAOXIN_GT6,
    GT6,//GT6
    PUBLIC_EXIT,//公版退出
    YIGAOXIN_KYLIN,
    PUBLIC_PLUM,
    ORDINARY_HT,
    PUBLIC_TE,

    ;

    /**
     * Stays null until the first successful read; once set, later calls return it without querying
     * the package manager.
     */
    private static Platform nowPlatform = null;

    public static Platform getPlatform() {
        try {
            if (nowPlatform != null) {
                return nowPlatform;
            }
            Context instance = App.instance;
            // A null meta-data bundle throws here, and the catch below turns that into ORDINARY; a
            // missing key reads as 0.
            int code = instance.getPackageManager().getApplicationInfo(instance.getPackageName(), PackageManager.GET_META_DATA).metaData.getInt("platform");
            // This local shadows the static cache, so the cache is written explicitly through the
            // class name further down.
            Platform nowPlatform = ORDINARY;
            switch (code) {
                case 1:
                    nowPlatform = PUBLIC;
                    break;
                case 2:
                    nowPlatform = FREESCALE;
                    break;
                case 3:
                    nowPlatform = QUALCOMM;
                    break;
                case 4:
                    nowPlatform = KYLIN;
                    break;
                case 5:
                    nowPlatform = NOWADA;
                    break;
                case 6:
                    nowPlatform = LUDI;
                    break;
                case 7:
                    nowPlatform = YIGAOXIN_GT6;
                    break;
                case 8:
                    nowPlatform = YIGAOXIN_FYT;
                    break;
                case 9:
                    nowPlatform = GT6;
                    break;
                case 10:
                    nowPlatform = PUBLIC_EXIT;
                    break;
                case 11:
                    nowPlatform = YIGAOXIN_KYLIN;
                    break;
                case 12:
                    nowPlatform = PUBLIC_PLUM;
                    break;
                case 13:
                    nowPlatform = ORDINARY_HT;
                    break;
                case 14:
                    nowPlatform = PUBLIC_TE;
                    break;
                // For example, code 0 or 15 lands here, and ORDINARY is cached like any other
                // result.
                default:
                    nowPlatform = ORDINARY;
                    break;
            }
            Platform.nowPlatform = nowPlatform;
            return nowPlatform;
        } catch (Exception e) {
        }
        // Reached only when the lookup threw; the cache stays null.
        return ORDINARY;
    }
}
