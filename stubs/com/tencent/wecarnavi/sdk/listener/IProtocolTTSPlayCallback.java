package com.tencent.wecarnavi.sdk.listener;

/* Stand-in for the WeCarNavi navigation SDK (vendor code no registry serves): only the members the launcher calls. */

/** App-side callback handed with a TTS request. */
public interface IProtocolTTSPlayCallback {
}
