/*
 * Caches the width and ascent of text drawn with a TextPaint, re-measuring only after the dirty
 * flag is set. setStyle applies a font style to the paint and notifies a view held through a weak
 * reference; getTextWidth measures lazily and measure clears the flag.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;

import java.lang.ref.WeakReference;

public final class TextMeasurer {
    public final PaintCallback paintCallback;
    public final TextPaint paint;
    public WeakReference<Stateful> viewRef;
    public FontStyleLoader style;
    public float ascent, width;
    public boolean dirty;

    public TextMeasurer(Stateful view) {
        paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paintCallback = new PaintCallback(this, (byte) 1);
        dirty = true;
        viewRef = new WeakReference<Stateful>(null);

        // Only a weak reference is kept, so the view may be collected and later get() calls return
        // null.
        viewRef = new WeakReference<Stateful>(view);
    }

    public final void setStyle(FontStyleLoader fontStyle, Context context) {
        // The same style instance does nothing; a null style still notifies the view but leaves
        // the paint and dirty flag as they were.
        if (style != fontStyle) {
            style = fontStyle;
            WeakReference<Stateful> weakReference = viewRef;

            if (fontStyle != null) {
                fontStyle.applyFontToPaint(context, paint, paintCallback);
                Stateful view = weakReference.get();
                if (view != null) {
                    paint.drawableState = view.getState();
                }

                fontStyle.applyFallback(context, paint, paintCallback);
                dirty = true;
            }

            Stateful view = weakReference.get();
            if (view != null) {
                view.refreshState();
                view.onStateChange(view.getState());
            }
        }
    }

    public final float getTextWidth(String text) {
        // While clean, the cached width is returned whatever text is passed, so new text needs
        // dirty set first.
        if (!dirty) {
            return width;
        }
        measure(text);
        return width;
    }

    public final void measure(String text) {
        Paint paint1 = paint;
        width = (text == null) ? 0.0F : paint1.measureText((CharSequence) text, 0, text.length());
        ascent = (text == null) ? 0.0F : Math.abs(paint1.getFontMetrics().ascent);
        dirty = false;
    }
}
