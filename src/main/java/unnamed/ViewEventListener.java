/*
 * Callbacks for a view being bound, recycled or unbound.
 */
package unnamed;

import android.view.View;

public interface ViewEventListener {
    void onViewBound(View view);

    void onViewRecycled(View view);

    void onViewUnbound(View view);
}
