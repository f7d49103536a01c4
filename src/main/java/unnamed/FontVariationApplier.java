/*
 * Turns a font-variation-settings string into a Typeface for a TextView and hands it to a
 * ValueConsumer. On API 31 and up, the system font weight adjustment shifts the wght axis. Results
 * go into the shared FontCache.typefaces LruCache, and new ones are built on the shared
 * FontCache.paint.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.fonts.FontVariationAxis;
import android.os.Build;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.Objects;
import android.util.LruCache;

public final class FontVariationApplier {
    public final ValueConsumer listener;
    public Typeface lastTypeface;
    public Typeface defaultTypeface;
    public String settings;
    public final TextView view;

    public FontVariationApplier(TextView textView, ValueConsumer consumer) {
        this.view = textView;
        this.listener = consumer;
    }

    public final boolean applySettings(String settings) {
        String variationSettings = settings;
        Typeface typeface = this.defaultTypeface;
        TextView view = this.view;
        Paint paint = view.getPaint();
        // If the paint still holds lastTypeface, the base stays defaultTypeface, so settings go
        // onto that base rather than onto a previous result; otherwise the paint's current
        // typeface is the base.
        if (this.lastTypeface != paint.getTypeface()) {
            typeface = paint.getTypeface();
        }
        int value = Build.VERSION.SDK_INT >= 31 ? ConfigHelper.fontWeightAdjustment(view.getContext().getResources().getConfiguration()) : 0;
        // An adjustment of Integer.MAX_VALUE is treated as no adjustment.
        if (value == Integer.MAX_VALUE) {
            value = 0;
        }
        // The adjustment is part of the key, so one settings string under two adjustments caches
        // two typefaces.
        VariationKey key = new VariationKey(typeface, settings, value);
        LruCache cache = FontCache.typefaces;
        Typeface typefaceK = (Typeface) cache.get(key);
        if (typefaceK == null) {
            Paint paint2 = FontCache.paint;
            if (paint2 == null) {
                paint2 = new Paint();
                FontCache.paint = paint2;
            }
            if (value != 0) {
                FontVariationAxis[] axisArr = TextUtils.isEmpty(settings) ? new FontVariationAxis[0] : FontVariationAxis.fromFontVariationSettings(settings);
                if (axisArr != null) {
                    int i2 = 0;
                    for (int i3 = 0; i3 < axisArr.length; i3++) {
                        FontVariationAxis fontVariationAxis = axisArr[i3];
                        if ("wght".equals(fontVariationAxis.getTag())) {
                            i2 = 1;
                            // The shifted weight is clamped to 1..1000: wght 500 with adjustment
                            // 300 gives 800, and wght 900 with it gives 1000.
                            float styleValue = fontVariationAxis.getStyleValue() + value;
                            axisArr[i3] = new FontVariationAxis("wght", styleValue < 1.0f ? 1.0f : Math.min(styleValue, 1000.0f));
                        }
                    }
                    // No weight axis yet: append one based on the regular weight
                    if (i2 == 0) {
                        FontVariationAxis[] extended = new FontVariationAxis[axisArr.length + 1];
                        System.arraycopy(axisArr, 0, extended, 0, axisArr.length);
                        // A missing wght axis starts from 400, so an adjustment of 300 appends
                        // wght 700.
                        float weight = value + 400;
                        extended[axisArr.length] = new FontVariationAxis("wght", weight < 1.0f ? 1.0f : Math.min(weight, 1000.0f));
                        axisArr = extended;
                    }
                    variationSettings = FontVariationAxis.toFontVariationSettings(axisArr);
                }
            }
            // A matching string is cleared first, so the call below is never given settings the
            // paint already holds.
            if (Objects.equals(paint2.getFontVariationSettings(), variationSettings)) {
                paint2.setFontVariationSettings(null);
            }
            paint2.setTypeface(typeface);
            // False means no axis took effect: nothing is cached, and the method returns false
            // without touching lastTypeface, settings or the listener.
            if (paint2.setFontVariationSettings(variationSettings)) {
                typefaceK = paint2.getTypeface();
                cache.put(key, typefaceK);
            } else {
                typefaceK = null;
            }
        }
        if (typefaceK == null) {
            return false;
        }
        this.lastTypeface = typefaceK;
        this.listener.accept(typefaceK);
        // Stores the caller's string, not the weight-adjusted one.
        this.settings = settings;
        return true;
    }
}
