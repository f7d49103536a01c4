/*
 * Wraps an AnimatedImageDrawable as a decode result that hands it out as a Drawable, estimates its
 * memory cost and stops it on recycle.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

public final class AnimatedDrawableResource implements DecodeResult2 {
    public final AnimatedImageDrawable drawable;

    public AnimatedDrawableResource(AnimatedImageDrawable animatedImageDrawable) {
        super();
        this.drawable = animatedImageDrawable;
    }

    @Override // unnamed.DecodeResult2
    public Class getResourceClass() {
        return Drawable.class;
    }

    @Override // unnamed.DecodeResult2
    public Object get() {
        return this.drawable;
    }

    @Override // unnamed.DecodeResult2
    public int getSize() {
        // Counted as two full frames: intrinsic width times height times the ARGB_8888 bytes per
        // pixel, doubled, so a 100x50 image costs 100*50*2 times that per-pixel figure.
        return (this.drawable.getIntrinsicWidth() * this.drawable.getIntrinsicHeight() * 2
                * CurveFit.getBytesPerPixel(Bitmap.Config.ARGB_8888));
    }

    @Override // unnamed.DecodeResult2
    public void recycle() {
        this.drawable.stop();
        this.drawable.clearAnimationCallbacks();
    }
}
