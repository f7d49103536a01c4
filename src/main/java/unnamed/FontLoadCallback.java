/*
 * Receives the Typeface once a font load completes.
 */
package unnamed;

import android.graphics.Typeface;

public interface FontLoadCallback {
    void onFontLoaded(Typeface typeface);
}
