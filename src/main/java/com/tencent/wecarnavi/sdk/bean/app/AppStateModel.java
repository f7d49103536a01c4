/*
 * Plain mutable holder for the app's display state: whether it is showing and the name of its top
 * activity, both set and read through simple accessors with no checks or synchronization.
 */
package com.tencent.wecarnavi.sdk.bean.app;

public class AppStateModel {
    private boolean isShowing;
    private String topActivity;

    public String getTopActivity() {
        return topActivity;
    }

    public void setTopActivity(String activity) {
        topActivity = activity;
    }

    public boolean isShowing() {
        return isShowing;
    }

    public void setShowing(boolean showing) {
        isShowing = showing;
    }

    @Override
    public String toString() {
        return "AppStateModel{" +
                ", isShowing=" + isShowing +
                ", topActivity='" + topActivity + '\'' +
                '}';
    }
}
