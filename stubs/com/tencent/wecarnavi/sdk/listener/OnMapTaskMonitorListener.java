package com.tencent.wecarnavi.sdk.listener;

/* Stand-in for the WeCarNavi navigation SDK (vendor code no registry serves): only the members the launcher calls. */

/** A map monitor task finished. */
public interface OnMapTaskMonitorListener {
    void onTaskFinish(int taskType, long surfaceId);
}
