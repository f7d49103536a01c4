/*
 * Keeps the shown index page in a static field and switches it on request or from the stored
 * homePage setting, skipping the switch when the page is already current.
 */
package com.ixveza.utils.enums;

import unnamed.AppUtils;
import unnamed.DelayedTask;
import unnamed.MainThreads;
import unnamed.SettingStore;

public enum IndexPage {
    HOME, MUSIC, APPS;

    /**
     * Shared by all callers; it starts as HOME, and getCurrentPage also reads a null as HOME.
     */
    private static IndexPage currentPage = IndexPage.HOME;

    public static void skipToConfiguredPage() {
        skipToConfigured();
    }

    public static IndexPage getCurrentPage() {
        return currentPage != null ? currentPage : IndexPage.HOME;
    }

    private static void skipToConfigured() {
        int page = SettingStore.getIntItem(SettingStore.homePage);
        // Only 1 (MUSIC) and 3 (APPS) switch pages; any other stored value leaves the current page
        // as it is.
        switch (page) {
            case 1:
                skipPage(MUSIC);
                return;
            case 3:
                skipPage(APPS);
                return;
        }
    }

    public static void setCurrentPage(IndexPage i) {
        currentPage = i;
    }

    public static void skipCustomPage() {
        MainThreads.postDelayed(new DelayedTask((byte) 18), 388L);
    }

    private static void skipIndexPage(IndexPage i) {
        // Repeated requests for the page already shown do not register the sticky again.
        if (i == IndexPage.currentPage) {
            return;
        }
        setCurrentPage(i);
        AppUtils.registerSticky(i);
    }

    public static void skipPage(IndexPage i) {
        skipIndexPage(i);
    }
}
