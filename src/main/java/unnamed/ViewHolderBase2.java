/*
 * A LayoutDialogContent subclass that records a kind byte. The int constructor fixes it at 2, and
 * the view constructor takes it from the caller.
 */
package unnamed;

import android.view.View;

public final class ViewHolderBase2 extends LayoutDialogContent {

    /**
     * The value is 2 for the int constructor and is passed by the caller for the view constructor.
     */
    public final byte type;

    public ViewHolderBase2(int i) {
        super(i);
        this.type = (byte) 2;
    }

    private void onDragStart(View v) {
    }

    private void onDragEnd(View v) {
    }

    private void onDragMove(View v) {
    }

    @Override // unnamed.LayoutDialogContent
    public final void bindView(View v) {
        byte b = this.type;
    }

    public ViewHolderBase2(View view, byte type) {
        super(view);
        this.type = type;
    }
}
