package unnamed;

import android.view.View;

/**
 * A pending visibility for a view: DispatchRunnable2 kind 17 applies it once, while the record is
 * still in its list.
 */
public final class ViewRecord {
    public final View view;
    public final int visibility;

    public ViewRecord(View view, int visibility) {
        this.view = view;
        this.visibility = visibility;
    }
}
