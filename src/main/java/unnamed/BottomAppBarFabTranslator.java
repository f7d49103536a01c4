/*
 * Positions a floating action button for a slot: its X translation becomes what the bottom app
 * bar's e returns for slotIndex, then the button's S is called with a new BottomAppBarSync and
 * true.
 */
package unnamed;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class BottomAppBarFabTranslator extends CarPlateValidator {
    public final BottomAppBar bottomAppBar;
    public final int slotIndex;

    public BottomAppBarFabTranslator(BottomAppBar bottomAppBar, int i) {
        this.bottomAppBar = bottomAppBar;
        this.slotIndex = i;
    }

    @Override
    public final void applyTo(FloatingActionButton fab) {
        int i = BottomAppBar.B0;
        fab.setTranslationX(this.bottomAppBar.e(slotIndex));
        fab.S(new BottomAppBarSync(), true);
    }
}
