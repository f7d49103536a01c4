/*
 * Static factories for Android graphics and window objects: render nodes tagged with fixed debug
 * names, surface builders and transactions, and window-insets builders, either empty or copied
 * from existing insets.
 */
package unnamed;

import android.graphics.RenderNode;
import android.view.SurfaceControl;
import android.view.WindowInsets;

public abstract class BlurApi {

    public static RenderNode createBlurNode() {
        return new RenderNode("BlurView node");
    }

    public static RenderNode createHostNode() {
        return new RenderNode("BlurViewHost node");
    }

    /**
     * Both blur hooks have empty bodies, so calling them has no effect.
     */
    public static void skipBlurTeardown() {
    }

    public static void skipBlurSetup() {
    }

    public static SurfaceControl.Builder newSurfaceBuilder() {
        return new SurfaceControl.Builder();
    }

    public static SurfaceControl.Transaction newSurfaceTransaction() {
        return new SurfaceControl.Transaction();
    }

    public static WindowInsets.Builder newInsetsBuilder() {
        return new WindowInsets.Builder();
    }

    public static WindowInsets.Builder newInsetsBuilderFrom(WindowInsets insets) {
        return new WindowInsets.Builder(insets);
    }
}
