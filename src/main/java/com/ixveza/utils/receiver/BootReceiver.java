/*
 * Starts the main activity in a new task on any broadcast with a non-null action, provided the
 * self-start setting is on and no MainActivity instance exists yet.
 */
package com.ixveza.utils.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.ixveza.App;
import com.ixveza.activity.MainActivity;

import unnamed.SettingStore;

public class BootReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        // The action is not checked against a specific value, and a live MainActivity instance
        // skips the launch.
        if (SettingStore.getBooleanItem(SettingStore.selfStart)
                && MainActivity.getInstance() == null) {
            ComponentName cn = new ComponentName(App.instance, MainActivity.class);
            Intent ai = new Intent(Intent.ACTION_MAIN);
            ai.setComponent(cn);
            // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a receiver's
            // non-activity context.
            ai.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(ai);
        }
    }
}
