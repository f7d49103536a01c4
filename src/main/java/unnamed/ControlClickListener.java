/*
 * Turns a music-card button press into a media key action and sends it with the clicked view's
 * context.
 */
package unnamed;

import android.view.View;

/**
 * The controls of a music card: kind 0 previous, 1 play/pause, 2 next.
 */
public final class ControlClickListener implements View.OnClickListener {
    public final MusicCardHolder holder;
    public final byte kind;

    public ControlClickListener(MusicCardHolder holder, byte kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any kind other than 0 or 1 sends next, so kind 2 and an unexpected 5 both give
        // MUSIC_KEY_NEXT.
        KeyAction action = kind == 0 ? KeyAction.MUSIC_KEY_PREVIOUS
                : kind == 1 ? KeyAction.MUSIC_KEY_PLAY_PAUSE : KeyAction.MUSIC_KEY_NEXT;
        AppConfig2.sendAction(view.getContext(), action);
    }
}
