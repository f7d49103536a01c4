package com.tencent.wecarnavi.sdk.bean;

import android.content.Intent;

/**
 * One standard broadcast of the navigation app ("WECARNAVIAUTO_STANDARD_BROADCAST_SEND"): its
 * action code travels as the int extra "KEY_TYPE" (4001 engine ready, 6001/6002 guidance started
 * and ended); -1 when the extra is missing.
 */
public class NaviBroadcastBean {
    private final int action;

    public NaviBroadcastBean(Intent intent) {
        this.action = intent == null ? -1 : intent.getIntExtra("KEY_TYPE", -1);
    }

    public int getAction() {
        return action;
    }
}
