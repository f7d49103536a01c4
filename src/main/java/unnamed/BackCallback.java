/*
 * Routes a back gesture to one of four owner types, chosen by the kind byte fixed at construction.
 * The owner must be of the type that its kind expects, or the cast throws ClassCastException.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

public final class BackCallback implements OnBackInvokedCallback {
    public final byte kind;
    public final Object owner;

    public BackCallback(Object owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onBackInvoked() {
        byte b = kind;
        Object obj = owner;
        // Kind 2 calls getValue and discards the result. Any kind outside 0 to 2, including
        // negatives, treats the owner as a BackAction.
        switch (b) {
            case 0:
                ((ActivityDelegate) obj).handleBackPressed();
                break;
            case 1:
                ((ListenerRegistry) obj).onReset();
                break;
            case 2:
                ((ValueProvider3) obj).getValue();
                break;
            default:
                ((BackAction) obj).run();
                break;
        }
    }
}
