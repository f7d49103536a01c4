/*
 * Delivers a font-load outcome to a FontLoadCallback. On success it passes the retrieved typeface,
 * and on failure the typeface given at construction.
 */
package unnamed;

import android.graphics.Typeface;

public final class TypefaceCallback extends ArgumentChecks {
    /**
     * When true, both outcomes are dropped and the owner is never called.
     */
    public boolean cancelled;
    public final Typeface typeface;
    public final FontLoadCallback owner;

    public TypefaceCallback(FontLoadCallback weakRef, Typeface typeface) {
        this.typeface = typeface;
        this.owner = weakRef;
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean fromCache) {
        if (!this.cancelled) {
            owner.onFontLoaded(typeface);
        }
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        // 加载失败时使用备用字体
        if (!this.cancelled) {
            owner.onFontLoaded(this.typeface);
        }
    }
}
