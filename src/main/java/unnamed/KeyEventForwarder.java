/*
 * Forwards each key event to the wrapped target and returns that target's result as the handled
 * flag.
 */
package unnamed;

import android.view.KeyEvent;

public final class KeyEventForwarder implements KeyListener2 {
    public final KeyEventTarget handler;

    public KeyEventForwarder(KeyEventTarget handler) {
        this.handler = handler;
    }

    @Override
    public final boolean onKeyEvent(KeyEvent keyEvent) {
        return this.handler.handleKeyEvent(keyEvent);
    }
}
