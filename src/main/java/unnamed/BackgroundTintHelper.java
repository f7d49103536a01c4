/*
 * Keeps the tint state for one View's background and applies it to the current background
 * drawable. Three bw records are held: an internal tint looked up from the background resource id
 * through the p8 drawable manager, a tint set through the support setters, and a scratch record
 * refilled from ViewCompat on each apply. Each setter ends by calling applySupportBackgroundTint.
 * That method picks one record and hands it to DrawableTintUtils.applyTint together with the
 * view's drawable state.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.WeakHashMap;

public final class BackgroundTintHelper {
    public final p8 drawableManager;
    /**
     * Tint found for backgroundResId. It is non-null only after setInternalBackgroundTint received
     * a non-null list, and its presence also switches on the ViewCompat check in
     * applySupportBackgroundTint.
     */
    public bw internalBackgroundTint;
    /**
     * Tint given through the support setters. It is created on the first set, and both getters
     * return null until then.
     */
    public bw backgroundTint;
    /**
     * Scratch record reused by applySupportBackgroundTint, so no new bw is built on each call.
     */
    public bw tmpInfo;
    public final View view;
    /**
     * -1 means no background resource is known.
     */
    public int backgroundResId = -1;

    public BackgroundTintHelper(View view) {
        this.view = view;
        this.drawableManager = p8.getInstance();
    }

    public final PorterDuff.Mode getSupportBackgroundTintMode() {
        bw tintInfo = this.backgroundTint;
        if (tintInfo != null) {
            return (PorterDuff.Mode) tintInfo.tintMode;
        }
        return null;
    }


    public final void setSupportBackgroundTintList(ColorStateList colorStateList) {
        bw tintInfo = this.backgroundTint;
        if (tintInfo == null) {
            // Created lazily on first use; hasTintList is set even when the given list is null.
            tintInfo = new bw(0);
            this.backgroundTint = tintInfo;
        }
        tintInfo.tintList = colorStateList;
        tintInfo.hasTintList = true;
        applySupportBackgroundTint();
    }

    public final void setSupportBackgroundTintMode(PorterDuff.Mode mode) {
        bw tintInfo = this.backgroundTint;
        if (tintInfo == null) {
            tintInfo = new bw(0);
            this.backgroundTint = tintInfo;
        }
        tintInfo.tintMode = mode;
        tintInfo.hasTintMode = true;
        applySupportBackgroundTint();
    }

    /**
     * Does nothing without a background. The order is: ViewCompat tint list or mode (checked only
     * when an internal tint exists), then the support tint, then the internal tint; the first that
     * applies returns. Example: with an internal tint set, no ViewCompat tint and no support tint,
     * the internal tint is applied.
     */
    public final void applySupportBackgroundTint() {
        View view = this.view;
        Drawable background = view.getBackground();
        if (background != null) {
            if (this.internalBackgroundTint != null) {
                bw tintInfo = this.tmpInfo;
                if (tintInfo == null) {
                    tintInfo = new bw(0);
                    this.tmpInfo = tintInfo;
                }
                // Reset on every call so a list or mode from an earlier call cannot carry over
                // when ViewCompat now reports none.
                tintInfo.tintList = null;
                tintInfo.hasTintList = false;
                tintInfo.tintMode = null;
                tintInfo.hasTintMode = false;
                WeakHashMap weakHashMap = r63.weakViews;
                ColorStateList colorStateListE = androidx.core.view.ViewCompat.getBackgroundTintList(view);
                if (colorStateListE != null) {
                    tintInfo.hasTintList = true;
                    tintInfo.tintList = colorStateListE;
                }
                PorterDuff.Mode modeR = androidx.core.view.ViewCompat.getBackgroundTintMode(view);
                if (modeR != null) {
                    tintInfo.hasTintMode = true;
                    tintInfo.tintMode = modeR;
                }
                // Either part alone is enough; with neither, control falls through to the support
                // and internal records.
                if (tintInfo.hasTintList || tintInfo.hasTintMode) {
                    int[] drawableState = view.getDrawableState();
                    PorterDuff.Mode defaultMode = p8.defaultTintMode;
                    DrawableTintUtils.applyTint(background, tintInfo, drawableState);
                    return;
                }
            }
            bw tintInfo2 = this.backgroundTint;
            if (tintInfo2 != null) {
                int[] drawableState = view.getDrawableState();
                PorterDuff.Mode defaultMode = p8.defaultTintMode;
                DrawableTintUtils.applyTint(background, tintInfo2, drawableState);
                return;
            }
            bw tintInfo3 = this.internalBackgroundTint;
            if (tintInfo3 != null) {
                int[] drawableState = view.getDrawableState();
                PorterDuff.Mode defaultMode = p8.defaultTintMode;
                DrawableTintUtils.applyTint(background, tintInfo3, drawableState);
            }
        }
    }

    /**
     * Reads index 0 as a background resource, 1 as a tint list and 2 as a tint mode from
     * AttrStyleables.backgroundAttrs. i is passed as the style argument to both obtain and
     * saveAttributeData. The tint list and mode go to ViewCompat, not to the support tint record.
     */
    public final void loadFromAttributes(AttributeSet attributeSet, int i) {
        View view = this.view;
        Context context = view.getContext();
        int[] iArr = AttrStyleables.backgroundAttrs;
        BitmapHolder bitmapHolderG = BitmapHolder.obtain(i, 0, context, attributeSet, iArr);
        TypedArray typedArray = (TypedArray) bitmapHolderG.typedArray;
        View view2 = this.view;
        r63.saveAttributeData(view2, view2.getContext(), iArr, attributeSet, (TypedArray) bitmapHolderG.typedArray, i);
        try {
            if (typedArray.hasValue(0)) {
                this.backgroundResId = typedArray.getResourceId(0, -1);
                p8 appCompatDrawableManager = this.drawableManager;
                Context context2 = view.getContext();
                int i2 = this.backgroundResId;
                ColorStateList colorStateListO;
                // The lookup runs while holding the manager's monitor, as it does in
                // setBackgroundResId.
                synchronized (appCompatDrawableManager) {
                    colorStateListO = appCompatDrawableManager.tintManager.lookupTintList(context2, i2);
                }
                // If the resource has no tint, any earlier internal tint is left as it was.
                if (colorStateListO != null) {
                    setInternalBackgroundTint(colorStateListO);
                }
            }
            if (typedArray.hasValue(1)) {
                androidx.core.view.ViewCompat.setBackgroundTintList(view, bitmapHolderG.getColorStateList(1));
            }
            if (typedArray.hasValue(2)) {
                // null is given as the fallback mode.
                androidx.core.view.ViewCompat.setBackgroundTintMode(view, TintModeParser.parseTintMode(typedArray.getInt(2, -1), null));
            }
        } finally {
            // Recycled in finally so the attributes are released even if a read throws.
            bitmapHolderG.recycle();
        }
    }

    /**
     * Forgets the resource id and drops the internal tint, so afterwards only a support tint, if
     * any, is applied.
     */
    public final void clear() {
        this.backgroundResId = -1;
        setInternalBackgroundTint(null);
        applySupportBackgroundTint();
    }

    public final void setInternalBackgroundTint(ColorStateList colorStateList) {
        if (colorStateList != null) {
            bw tintInfo = this.internalBackgroundTint;
            if (tintInfo == null) {
                tintInfo = new bw(0);
                this.internalBackgroundTint = tintInfo;
            }
            tintInfo.tintList = colorStateList;
            tintInfo.hasTintList = true;
        } else {
            // A null list removes the record instead of storing a null list, which also turns off
            // the ViewCompat branch when applying.
            this.internalBackgroundTint = null;
        }
        applySupportBackgroundTint();
    }

    public final ColorStateList getSupportBackgroundTintList() {
        bw tintInfo = this.backgroundTint;
        if (tintInfo != null) {
            return (ColorStateList) tintInfo.tintList;
        }
        return null;
    }

    public final void setBackgroundResId(int i) {
        this.backgroundResId = i;
        p8 appCompatDrawableManager = this.drawableManager;
        ColorStateList colorStateListO;
        // Without a manager the lookup is skipped, and the null result drops the internal tint.
        if (appCompatDrawableManager != null) {
            Context context = this.view.getContext();
            synchronized (appCompatDrawableManager) {
                colorStateListO = appCompatDrawableManager.tintManager.lookupTintList(context, i);
            }
        } else {
            colorStateListO = null;
        }
        // Unlike loadFromAttributes, a null lookup result here clears any earlier internal tint.
        setInternalBackgroundTint(colorStateListO);
        applySupportBackgroundTint();
    }
}
