/*
 * Photo view holder whose tap setup attaches a ViewTapListener, built with this holder and byte
 * 22, to photoView.
 */
package unnamed;

import android.view.View;

public final class TapViewHolder extends PhotoViewHolder {

    @Override
    public final void setupTapListener() {
        ViewTapListener listener = new ViewTapListener(this, (byte) 22);
        photoView.setOnViewTapListener(listener);

    }

    public TapViewHolder(View view) {
        super(view);
    }
}
