/*
 * Base listener whose onViewBound does nothing, so subclasses override only what they use.
 */
package unnamed;

import android.view.View;

public abstract class EmptyViewCallback implements ViewEventListener {
    @Override
    public void onViewBound(View view) {
    }
}
