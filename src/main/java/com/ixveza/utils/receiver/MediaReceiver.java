/*
 * Turns media-button broadcasts into play/pause, next or previous key actions sent through
 * AppConfig2.sendAction. Only key-down events are handled, so a press and release yields one
 * action rather than two.
 */
package com.ixveza.utils.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;

import unnamed.AppConfig2;
import unnamed.KeyAction;

public class MediaReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        String action = intent.getAction();
        if (action == null || !action.equals(Intent.ACTION_MEDIA_BUTTON)) {
            return;
        }
        KeyEvent keyEvent;
        // The typed getParcelableExtra overload exists only from TIRAMISU on, so older releases
        // use the untyped call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT, KeyEvent.class);
        } else {
            keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        }
        // A missing key event or any action other than ACTION_DOWN ends the call, which drops the
        // matching key-up.
        if (keyEvent == null || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
            return;
        }
        switch (keyEvent.getKeyCode()) {
            // The play, pause and play/pause keys all map to one toggle action. Any other key code
            // is ignored.
            case KeyEvent.KEYCODE_MEDIA_PLAY:
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                AppConfig2.sendAction(context, KeyAction.MUSIC_KEY_PLAY_PAUSE);
                break;
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                AppConfig2.sendAction(context, KeyAction.MUSIC_KEY_NEXT);
                break;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                AppConfig2.sendAction(context, KeyAction.MUSIC_KEY_PREVIOUS);
                break;
            default:
                break;
        }
    }
}
