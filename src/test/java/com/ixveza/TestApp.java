package com.ixveza;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

/**
 * The application of every test (robolectric.properties): the real App, started as if in a new
 * process. Robolectric keeps static state from one test to the next in the same JVM, so the event
 * bus, DialogX's open dialogs and the process-wide holders that a previous test's screens filled are dropped first.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        com.kongzue.dialogx.interfaces.BaseDialog.getRunningDialogList().clear();
        com.kongzue.dialogx.interfaces.BaseDialog.cleanContext();
        unnamed.FragmentHolder.instance = null;
        unnamed.AppListCache.instance = null;
        com.ixveza.utils.enums.IndexPage.setCurrentPage(com.ixveza.utils.enums.IndexPage.HOME);
        super.onCreate();
    }
}
