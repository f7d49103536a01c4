/*
 * Passes a content velocity to a view and ignores platforms where the call fails to link.
 */
package unnamed;

import android.view.View;

public abstract class FrameVelocityHelper {
    public static void setFrameVelocity(View view, float frameRate) {
        try {
            view.setFrameContentVelocity(frameRate);
        } catch (LinkageError e) {
            // the platform may lack setFrameContentVelocity
        }
    }
}
