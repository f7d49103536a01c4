package com.tencent.wecarnavi.sdk.listener;

/* Stand-in for the WeCarNavi navigation SDK (vendor code no registry serves): only the members the launcher calls. */

/** App-side listener for via-point and destination events (JSON payloads). */
public interface IViaPointCallbackListener {
    void onViaPointAdd(String json);

    void onViaPointDel(String json);

    void onViaPointArrival(String json);

    void onArrivalDestination(String json);

    void onSelectDestinationPark(String json);
}
