/*
 * Adds tick marks to an AppCompatSeekBar on top of the attribute handling in CodecCallback.
 * applyAttributes loads the thumb, the tick mark and its tint, applyTickTint tints a mutated tick
 * mark, and drawTickMarks paints one tick per step.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

public final class SeekBarTickHelper extends CodecCallback {
    /**
     * These flags separate an explicitly set tint, even a null one, from no tint at all;
     * applyTickTint touches only what was set.
     */
    public boolean hasTickTint = false;
    public boolean hasTickTintMode = false;
    public final AppCompatSeekBar seekBar;
    public Drawable tickMark;
    public ColorStateList tickTintList;
    public PorterDuff.Mode tickTintMode;

    public SeekBarTickHelper(AppCompatSeekBar appCompatSeekBar) {
        super(appCompatSeekBar);
        this.tickTintList = null;
        this.tickTintMode = null;
        this.seekBar = appCompatSeekBar;
    }

    @Override // unnamed.CodecCallback
    public final void applyAttributes(AttributeSet attributeSet, int i) {
        // Parent attributes are applied first. Then index 0 is the thumb, 1 the tick mark, 2 the
        // tick tint list and 3 the tick tint mode.
        super.applyAttributes(attributeSet, i);
        AppCompatSeekBar appCompatSeekBar = this.seekBar;
        Context context = appCompatSeekBar.getContext();
        int[] iArr = AttrStyleables.seekBarAttrs;
        BitmapHolder bitmapHolderG = BitmapHolder.obtain(i, 0, context, attributeSet, iArr);
        TypedArray typedArray = (TypedArray) bitmapHolderG.typedArray;
        r63.saveAttributeData(appCompatSeekBar, appCompatSeekBar.getContext(), iArr, attributeSet, (TypedArray) bitmapHolderG.typedArray, i);
        Drawable drawableD = bitmapHolderG.getDrawable(0);
        if (drawableD != null) {
            appCompatSeekBar.setThumb(drawableD);
        }
        Drawable drawableS = bitmapHolderG.getCachedDrawable(1);
        Drawable drawable = this.tickMark;
        if (drawable != null) {
            // The old tick mark's callback is cleared so that, once replaced, it no longer
            // invalidates the seek bar.
            drawable.setCallback(null);
        }
        this.tickMark = drawableS;
        if (drawableS != null) {
            drawableS.setCallback(appCompatSeekBar);
            drawableS.setLayoutDirection(appCompatSeekBar.getLayoutDirection());
            if (drawableS.isStateful()) {
                drawableS.setState(appCompatSeekBar.getDrawableState());
            }
            // This early call uses tint values already stored; the call after recycle applies the
            // values read below.
            applyTickTint();
        }
        appCompatSeekBar.invalidate();
        if (typedArray.hasValue(3)) {
            // The current mode is given as the fallback argument.
            this.tickTintMode = TintModeParser.parseTintMode(typedArray.getInt(3, -1), this.tickTintMode);
            this.hasTickTintMode = true;
        }
        if (typedArray.hasValue(2)) {
            this.tickTintList = bitmapHolderG.getColorStateList(2);
            this.hasTickTint = true;
        }
        bitmapHolderG.recycle();
        applyTickTint();
    }

    public final void drawTickMarks(Canvas canvas) {
        if (this.tickMark != null) {
            AppCompatSeekBar appCompatSeekBar = this.seekBar;
            int max = appCompatSeekBar.getMax();
            // With max 0 or 1, no ticks are drawn.
            if (max > 1) {
                int iIntrinsicWidth = this.tickMark.getIntrinsicWidth();
                int iIntrinsicHeight = this.tickMark.getIntrinsicHeight();
                int i = 1;
                // Each half size falls back to 1 when the drawable reports a negative intrinsic
                // size, and the bounds are centred on the origin.
                int i2 = iIntrinsicWidth >= 0 ? iIntrinsicWidth / 2 : 1;
                if (iIntrinsicHeight >= 0) {
                    i = iIntrinsicHeight / 2;
                }
                this.tickMark.setBounds(-i2, -i, i2, i);
                // Spacing is the track width divided by max, and max + 1 ticks are drawn from the
                // left padding at mid height. Example: width 210 with padding 5 on each side and
                // max 4 gives spacing 50 and ticks at 0, 50, 100, 150 and 200.
                float width = (appCompatSeekBar.getWidth() - appCompatSeekBar.getPaddingLeft()) - appCompatSeekBar.getPaddingRight();
                float f = max;
                float f2 = width / f;
                int iSave = canvas.save();
                canvas.translate(appCompatSeekBar.getPaddingLeft(), appCompatSeekBar.getHeight() / 2);
                int i3 = 0;
                while (true) {
                    if (i3 > max) {
                        break;
                    }
                    this.tickMark.draw(canvas);
                    canvas.translate(f2, 0.0f);
                    i3++;
                }
                canvas.restoreToCount(iSave);
            }
        }
    }

    public final void applyTickTint() {
        Drawable drawable = this.tickMark;
        if (drawable != null && (this.hasTickTint || this.hasTickTintMode)) {
            // mutate keeps the tint from reaching other drawables that share the same constant
            // state, and the mutated drawable replaces the stored one.
            Drawable drawableMutate = drawable.mutate();
            this.tickMark = drawableMutate;
            if (this.hasTickTint) {
                drawableMutate.setTintList(this.tickTintList);
            }
            if (this.hasTickTintMode) {
                this.tickMark.setTintMode(this.tickTintMode);
            }
            if (this.tickMark.isStateful()) {
                // State is re-applied so a stateful tint list shows the colour for the seek bar's
                // current state.
                this.tickMark.setState(this.seekBar.getDrawableState());
            }
        }
    }
}
