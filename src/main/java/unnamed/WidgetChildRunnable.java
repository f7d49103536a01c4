/*
 * Runnable that updates a widget child's position and size, with the roles of the int fields
 * swapped by mode. Mode 0 places the child and fades it in; any other mode resizes, moves and
 * hides it.
 */
package unnamed;

import com.ixveza.widget3.base.BaseWidgetChild;

public final class WidgetChildRunnable implements Runnable {
    public final BaseWidgetChild child;
    public final int xOrWidth;
    public final int yOrHeight;
    public final int widthOrX;
    public final int heightOrY;
    public final byte mode;

    public WidgetChildRunnable(BaseWidgetChild baseWidgetChild, int i5, int i6, int i7, int i8, byte mode) {
        this.mode = mode;
        this.child = baseWidgetChild;
        this.xOrWidth = i5;
        this.yOrHeight = i6;
        this.widthOrX = i7;
        this.heightOrY = i8;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            // Mode 0 takes the position from xOrWidth and yOrHeight and the size from widthOrX and
            // heightOrY.
            case 0:
                BaseWidgetChild baseWidgetChild = this.child;
                int i5 = this.widthOrX;
                int i6 = this.heightOrY;
                int i7 = this.xOrWidth;
                int i8 = this.yOrHeight;
                baseWidgetChild.moveToX(i7);
                baseWidgetChild.moveToY(i8);
                // Alpha starts at 0 so the fade below begins from invisible.
                baseWidgetChild.applyAlpha(0.0f);
                baseWidgetChild.setSize(i5, i6);
                // Cancelling first keeps a running animation on the child from fighting the new
                // fade.
                baseWidgetChild.animate().cancel();
                // Fades to 1 over 220 ms with no delay; a WidgetChildTask in mode 8 runs when the
                // fade ends.
                baseWidgetChild.animate().alpha(1.0f).setStartDelay(0L).setDuration(220L).setInterpolator(Interpolators.fadeIn).withEndAction(new WidgetChildTask(baseWidgetChild, (byte) 8)).start();
                return;
            default:
                // Other modes take the size from xOrWidth and yOrHeight and the position from
                // widthOrX and heightOrY, then set visibility 8 and turn the highlight off.
                BaseWidgetChild baseWidgetChild2 = this.child;
                int i9 = this.widthOrX;
                int i10 = this.heightOrY;
                int i11 = this.xOrWidth;
                int i12 = this.yOrHeight;
                baseWidgetChild2.setSize(i11, i12);
                baseWidgetChild2.moveToX(i9);
                baseWidgetChild2.moveToY(i10);
                baseWidgetChild2.applyVisibility(8);
                baseWidgetChild2.onHighlightChanged(false);
                return;
        }
    }
}
