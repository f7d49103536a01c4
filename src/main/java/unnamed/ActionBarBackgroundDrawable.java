/*
 * Paints an ActionBarContainer's background by drawing the container's own drawables instead of an
 * image of its own, and reports an outline taken from the same source. The container's flag L
 * picks the mode. When L is set only K is used. Otherwise H is drawn, with J layered above it when
 * C is also set.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ActionBarContainer;

public final class ActionBarBackgroundDrawable extends Drawable {
    public final ActionBarContainer container;

    public ActionBarBackgroundDrawable(final ActionBarContainer container) {
        this.container = container;
    }

    @Override
    public final void draw(final Canvas canvas) {
        final ActionBarContainer container = this.container;
        // When L is set and K is null, nothing is drawn; there is no fallback to H.
        if (container.L) {
            final Drawable splitBackground = container.K;
            if (splitBackground != null) {
                splitBackground.draw(canvas);
                return;
            }
        }
        else {
            final Drawable background = container.H;
            if (background != null) {
                background.draw(canvas);
            }
            final Drawable stackedBackground = container.J;
            // J is drawn after H so it lands on top, and only while C is true.
            if (stackedBackground != null && container.C) {
                stackedBackground.draw(canvas);
            }
        }
    }

    @Override
    public final int getOpacity() {
        // 0 is PixelFormat.UNKNOWN, so the drawable makes no opacity claim.
        return 0;
    }

    @Override
    public final void getOutline(final Outline outline) {
        final ActionBarContainer container = this.container;
        if (container.L) {
            if (container.K != null) {
                container.K.getOutline(outline);
                return;
            }
        }
        else {
            // The outline comes from H alone; J never contributes, even when it is drawn.
            final Drawable background = container.H;
            if (background != null) {
                background.getOutline(outline);
            }
        }
    }

    /**
     * Alpha is ignored; draw paints the container's drawables at their own alpha.
     */
    @Override
    public final void setAlpha(final int alpha) {
    }

    @Override
    public final void setColorFilter(final ColorFilter colorFilter) {
    }
}
