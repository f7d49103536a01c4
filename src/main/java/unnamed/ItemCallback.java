package unnamed;

import android.view.View;

/** The owner of a list that a drag helper or a settings list reports to. */
public interface ItemCallback {
    View getOwnerView();
}
