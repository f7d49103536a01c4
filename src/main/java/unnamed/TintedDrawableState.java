/*
 * Holds the shared state of a tinted bitmap drawable. Both newDrawable variants pass this same
 * instance to a new TintedDrawable, and the Resources argument goes unused.
 * getChangingConfigurations returns the stored changingConfigs mask.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public final class TintedDrawableState extends Drawable.ConstantState {
    public boolean autoMirrored;
    public int alpha;
    public PorterDuff.Mode tintMode;
    public ColorStateList tint;
    public Bitmap bitmap;
    public boolean isLoaded;
    public RenderState bitmapState;
    public boolean dither;
    public int changingConfigs;
    public ColorStateList tintList;
    public PorterDuff.Mode tintModeCompat;
    public Paint paint;

    @Override
    public Drawable newDrawable() {
        return new TintedDrawable(this);
    }

    @Override
    public Drawable newDrawable(Resources res) {
        return new TintedDrawable(this);
    }

    @Override
    public int getChangingConfigurations() {
        return changingConfigs;
    }
}
