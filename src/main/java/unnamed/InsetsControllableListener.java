/*
 * Mirrors into an AtomicBoolean, supplied by the creator, whether the IME is among the insets the
 * window can currently control; the creator keeps the same instance and reads the flag from it.
 */
package unnamed;

import android.view.WindowInsets;
import android.view.WindowInsetsController;

import java.util.concurrent.atomic.AtomicBoolean;

public final class InsetsControllableListener implements WindowInsetsController.OnControllableInsetsChangedListener {
    public final AtomicBoolean imeVisible;

    public InsetsControllableListener(AtomicBoolean imeVisible) {
        this.imeVisible = imeVisible;
    }

    @Override
    public void onControllableInsetsChanged(WindowInsetsController windowInsetsController, int controllableInsetMask) {
        AtomicBoolean atomicBoolean = this.imeVisible;
        // Only the IME bit of the mask is tested, so a mask holding other types but not the IME
        // stores false.
        if ((controllableInsetMask & WindowInsets.Type.ime()) != 0) {
            atomicBoolean.set(true);
            return;
        }
        atomicBoolean.set(false);
    }
}
